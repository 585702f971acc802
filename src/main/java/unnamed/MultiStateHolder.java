package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * One object serves several interfaces. `kind` selects the role and `state` holds the object that
 * role works on. Each method casts `state` to the type its own role expects, so calling a method
 * meant for another kind throws ClassCastException.
 */
public final class MultiStateHolder
    implements LiveDataObserver,
        HtmlNodeVisitor,
        DfsNeighbors,
        FunctionCopyBuilder,
        HardwareBitmapService,
        HardwareBitmapSizeCheck,
        StrongMemoryCache,
        dm1,
        vo2
{
    public final int kind;
    public Object state;

    public MultiStateHolder(int kind) {
        this.kind = kind;
        // Kind 29 gets an empty HashMap. Every other kind built here gets a new RetainedValuesStore. Its setup
        // runs only while `isDisposed` is false, and `isContentComposed` is set afterwards. Reaching this block with `isContentComposed`
        // already set reports the "enter composition twice" error.
        switch (kind) {
            case 29:
                new rm(0);
                this.state = new HashMap();
                break;
            default:
                RetainedValuesStore store = new RetainedValuesStore();

                this.state = store;

                if (!store.isDisposed) {
                    if (store.isContentComposed) {
                        RuntimeErrors.composeRuntimeError(
                                "ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }

                    store.a();
                    store.isContentComposed = true;
                }
        }
    }

    /**
     * Reads `f` between ScreenHeaderAndSnapshot.makeCurrentNonObservable and ScreenHeaderAndSnapshot.restoreNonObservable. restoreNonObservable runs in finally, so `saved` is restored even when
     * getValue or the cast throws.
     */
    public static ItemPrefetchHandle createEntry(MultiStateHolder holder, int index) {
        LazyListState store = (LazyListState) holder.state;

        Snapshot token = ScreenHeaderAndSnapshot.currentThreadSnapshot();
        Function1 action = token != null ? token.getReadObserver() : null;
        Snapshot saved = ScreenHeaderAndSnapshot.makeCurrentNonObservable(token);

        LazyListMeasureResult value;
        try {
            value = (LazyListMeasureResult) store.f.getValue();;
        } finally {
            ScreenHeaderAndSnapshot.restoreNonObservable(token, saved, action);
        }

        return store.p.schedulePrecompositionAndPremeasure(index, value.childConstraints, store.d, new ListPremeasureCallback(index, value));
    }

    @Override
    public FunctionCopyBuilder A() {
        return this;
    }

    public void release() {
        ((RetainedValuesStoreHolder) this.state).retainedValuesStore.J();;
    }

    /**
     * Resolves a nested class by first resolving its declaring class and then looking it up by
     * name in that context. Recursion depth equals nesting depth. The `key` lookup is used only
     * when there is no declaring class. If neither path yields a ContainerNode, the result is null.
     */
    public ContainerNode findDescriptor(ReflectJavaClass reference) {
        LazyJavaPackageFragment fragment;
        reference.getClass();
        FqName key = reference.getFqName();
        Class declaringClass = reference.klass.getDeclaringClass();
        ReflectJavaClass parent;

        if (declaringClass != null) {
            parent = new ReflectJavaClass(declaringClass);
        } else {
            parent = null;
        }

        if (parent != null) {
            ContainerNode parentDescriptor = this.findDescriptor(parent);
            MemberScope parentContext;

            if (parentDescriptor != null) {
                parentContext = parentDescriptor.getUnsubstitutedInnerClassesScope();
            } else {
                parentContext = null;
            }

            ClassifierDescriptor classifier;

            if (parentContext != null) {
                classifier = parentContext.getContributedClassifier(reference.getName(), NoLookupLocation.FROM_JAVA_LOADER);
            } else {
                classifier = null;
            }

            if (classifier instanceof ContainerNode) {
                return (ContainerNode) classifier;
            }
        }

        else if (key != null) {
            fragment = (LazyJavaPackageFragment) CollectionsKt.firstOrNull(CollectionsKt.listOfNotNull(((LazyJavaPackageFragmentProvider) this.state).getPackageFragment(key.parent())));

            if (fragment != null) {
                LazyJavaPackageScope packageScope = fragment.scope.javaScope;

                packageScope.getClass();
                return  packageScope.findClassifierByJavaClass(reference.getName(), reference);
            }
        }

        return null;
    }

    /**
     * Uses the same restore-in-finally scope as createEntry. When `b` is set, the stored `c` is
     * used and `e` is not read. A null config gives an empty list. A single Ref.IntRef with element = 1 is
     * shared by every entry built.
     */
    public ArrayList getItems(int index) {
        ArrayList list = new ArrayList();
        LazyGridState store = (LazyGridState) this.state;

        Snapshot token = ScreenHeaderAndSnapshot.currentThreadSnapshot();
        Function1 action;

        if (token != null) {
            action = token.getReadObserver();
        } else {
            action = null;
        }

        Snapshot saved = ScreenHeaderAndSnapshot.makeCurrentNonObservable(token);

        try {
            LazyGridMeasureResult config;

            if (store.b) {
                config = store.c;
            } else {
                config = (LazyGridMeasureResult) store.e.getValue();
            }

            if (config != null) {
                Ref.IntRef sum = new Ref.IntRef();

                sum.element = 1;
                List items = (List) config.prefetchInfoRetriever.invoke(index);
                int size = items.size();

                for (int i1 = 0; i1 < size; ++i1) {
                    Pair item = (Pair) items.get(i1);
                    ItemPrefetchState wrapper = store.o;
                    int intValue = ((Number) item.getFirst()).intValue();
                    long ratio = ((PackedConstraints) item.getSecond()).value;
                    StateSaver key = LazyGridState.w;

                    list.add(wrapper.schedulePrecompositionAndPremeasure(
                            intValue, ratio, false, new GridPremeasureCallback(null, sum = sum, items, index, config)));
                }
            }
        } finally {
            ScreenHeaderAndSnapshot.restoreNonObservable(token, saved, action);
        }

        return list;
    }

    /**
     * Always returns null.
     */
    @Override
    public MemoryCacheValue get(MemoryCacheKey request) {
        return null;
    }

    @Override
    public FunctionCopyBuilder b(or0 config) {
        config.getClass();
        return this;
    }

    @Override
    public FunctionNode build() {
        return (ErrorFunctionDescriptor) this.state;
    }

    @Override
    public void trimMemory(int position) {}

    @Override
    public FunctionCopyBuilder d() {
        return this;
    }

    /**
     * Adds at most one separating space after an element.
     */
    @Override
    public void tail(HtmlNode node, int position) {
        int childIndex;
        StringBuilder builder = (StringBuilder) this.state;

        if (node instanceof HtmlElement) {
            HtmlElement element = (HtmlElement)node;
            HtmlTag flags = element.tag;
            HtmlNode parent = node.nextSibling();

            // Without flag 1024 and without bit 4 in `options`, the space is added only if a direct
            // child is a HtmlElement whose isBlock() is true. Such an element with no children adds nothing.
            if (!flags.hasOption(1024) && (flags.options & 4) == 0) {
                childIndex = 0;
                
                while (true) {
                    if (childIndex >= element.childNodes.size()) {
                        return;
                    }

                    HtmlNode child = element.childNode(childIndex);

                    if (child instanceof HtmlElement && ((HtmlElement) child).isBlock()) {
                        break;
                    }

                    ++childIndex;
                }
            }

            // The node from nextSibling() must be a HtmlTextNode, or a HtmlElement without bit 4 in `options`. Anything else, null
            // included, adds nothing.
            if (!(parent instanceof HtmlTextNode)) {
                if (!(parent instanceof HtmlElement)) {
                    return;
                }

                if ((((HtmlElement) parent).tag.options & 4) != 0) {
                    return;
                }
            }

            if (HtmlTextNode.lastCharIsWhitespace(builder)) {
                return;
            }

            builder.append(' ');
        }
    }

    @Override
    public FunctionCopyBuilder f(List list) {
        return this;
    }

    /**
     * Keeps only items whose getConstructor().getDeclarationDescriptor().getOriginal() is a ContainerNode. The resolver's match replaces it when there is one;
     * otherwise the ContainerNode itself is kept. Input order is preserved.
     */
    @Override
    public Iterable getNeighbors(Object o) {
        ContainerNode descriptor = (ContainerNode) o;
        JavaAnalogueMap resolver = (JavaAnalogueMap) this.state;
        Collection collection = descriptor.getTypeConstructor()
                .getSupertypes();
        collection.getClass();
        Iterable iterable = (Iterable) collection;
        ArrayList list = new ArrayList();

        for (KotlinType item : (Iterable<KotlinType>) iterable) {
            ClassifierDescriptor classifier = item.getConstructor().getDeclarationDescriptor();
            ContainerNode found = null;
            ClassifierDescriptor owner;

            if (classifier != null) {
                owner = classifier.getOriginal();
            } else {
                owner = null;
            }

            ContainerNode type;

            if (owner instanceof ContainerNode) {
                type = (ContainerNode) owner;
            } else {
                type = null;
            }

            if (type != null) {
                found = resolver.findAnalogue(type);

                if (found == null) {
                    found = type;
                }
            }

            if (found != null) {
                list.add(found);
            }
        }

        return list;
    }

    @Override
    public FunctionCopyBuilder h(mt2 target) {
        return this;
    }

    @Override
    public FunctionCopyBuilder i() {
        return this;
    }

    /**
     * Counting the entries of FileDescriptorCounterState.fileDescriptorList is throttled. A recount happens once FileDescriptorCounterState.decodesSinceLastFileDescriptorCheck reaches 30 (every
     * 31st call) or once more than 30000 ms have passed since the last count. All other calls
     * return the cached FileDescriptorCounterState.hasAvailableFileDescriptors. All state is static under FileDescriptorCounterState.lock, so it is shared by every holder.
     */
    @Override
    public boolean allowHardwareWorkerThread() {
        FileDescriptorCounterState lock = FileDescriptorCounterState.lock;
        CoilLogger logger = (CoilLogger) this.state;

        boolean allowed;
        synchronized (lock) {
            if (FileDescriptorCounterState.decodesSinceLastFileDescriptorCheck++ >= 30 || SystemClock.uptimeMillis() > FileDescriptorCounterState.lastFileDescriptorCheckTimestamp + 30000L) {
                FileDescriptorCounterState.decodesSinceLastFileDescriptorCheck = 0;
                FileDescriptorCounterState.lastFileDescriptorCheckTimestamp = SystemClock.uptimeMillis();
                String[] files = FileDescriptorCounterState.fileDescriptorList.list();
                // A null listing counts as 0 entries and so allows. Example: 799 entries allow;
                // 800 refuse and log a warning when a logger is present.
                int count = (files == null ? new String[0] : files).length;

                boolean ok = false;

                if (count < 800) {
                    ok = true;
                }

                FileDescriptorCounterState.hasAvailableFileDescriptors = ok;

                if (!ok && logger != null) {
                    CoilLogger.log("FileDescriptorCounter", 5, "Unable to allocate more hardware bitmaps. Number of used file descriptors: " + count, null);
                }
            }
            allowed = FileDescriptorCounterState.hasAvailableFileDescriptors;
        }
        return allowed;
    }

    @Override
    public FunctionCopyBuilder setReturnType(KotlinType result) {
        result.getClass();
        return this;
    }

    @Override
    public FunctionCopyBuilder m() {
        return this;
    }

    @Override
    public void set(MemoryCacheKey request, Bitmap bitmap, Map map) {
        ((WeakMemoryCache) this.state).set(
                request, bitmap, map, BitmapSizes.allocationByteCountCompat(bitmap)
        );;
    }

    @Override
    public FunctionCopyBuilder p(lm0 filter) {
        filter.getClass();
        return this;
    }

    /**
     * Mode 0 throws NullPointerException; any other mode returns this.
     */
    @Override
    public FunctionCopyBuilder setKind(int mode) {
        if (mode == 0) {
            throw null;
        }

        return this;
    }

    @Override
    public FunctionCopyBuilder r(sa2 source) {
        return this;
    }

    @Override
    public FunctionCopyBuilder s(zx2 transform) {
        transform.getClass();
        return this;
    }

    @Override
    public FunctionCopyBuilder t() {
        return this;
    }

    public MultiStateHolder(TextView view) {
        this.kind = 5;
        this.state = new EmojiTextViewHelperInternal(view);
    }

    public MultiStateHolder(EditText text) {
        this.kind = 4;
        this.state = new MergedEmojiHelper(text, 27);
    }

    /**
     * Kind 17 prints the holder followed by the key set of the map read from its lazy delegate.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 17:
                LazyJavaPackageFragment holder = (LazyJavaPackageFragment) this.state;

                return holder + ": " + ((Map) holder.binaryClassesDelegate.getValue())
                        .keySet();

            default:
                return super.toString();
        }
    }

    /**
     * Each side counts as large when it is not a PixelDimension, or is a PixelDimension with px > 100. Example: px = 100
     * on either side gives false.
     */
    @Override
    public boolean allowHardwareMainThread(CoilSize pair) {
        CoilDimension first = pair.width;

        boolean firstLarge = first instanceof PixelDimension;
        int limit = Integer.MAX_VALUE;
        if ((firstLarge ? ((PixelDimension) first).px : Integer.MAX_VALUE) > 100) {
            CoilDimension second = pair.height;

            if ((second instanceof PixelDimension ? ((PixelDimension) second).px : limit) > 100) {
                return true;
            }
        }

        return false;
    }

    @Override
    public FunctionCopyBuilder v() {
        return this;
    }

    @Override
    public FunctionCopyBuilder w() {
        return this;
    }

    /**
     * HtmlTextNode nodes are written through HtmlElement.appendNormalisedText. Elements add at most one space, and only when the
     * builder is not empty.
     */
    @Override
    public void head(HtmlNode node, int position) {
        int depth;
        HtmlNode current;
        StringBuilder builder = (StringBuilder) this.state;

        if (node instanceof HtmlTextNode) {
            HtmlElement.appendNormalisedText(builder, (HtmlTextNode) node);
            return;
        }

        if (!(node instanceof HtmlElement)) {
            return;
        }

        HtmlElement element = (HtmlElement)node;

        if (builder.length() > 0) {
            // For an element that is neither isBlock() nor "br", the space requires flag 1024, at least
            // one child, and a descendant HtmlTextNode whose text() fails StringUtil.isBlank.
            if (!element.isBlock() && !element.nameIs("br")) {
                if (!element.tag.hasOption(1024) || element.childNodes.size() <= 0) {
                    return;
                }

                AtomicBoolean hit = new AtomicBoolean(false);
                current = element;
                depth = 0;

                // The walk descends through childNode(0), climbs through `parentNode` while nextSibling() is null, and
                // otherwise moves to nextSibling(). It stops at the first such HtmlTextNode or on returning to
                // `element`.
                while (current != null) {
                    boolean textNode = current instanceof HtmlTextNode;
                    int step = 1;
                    int action;
                    if (textNode && !StringUtil.isBlank(((HtmlTextNode) current).text())) {
                        hit.set(true);
                        action = 5;
                    } else {
                        action = 1;
                    }

                    if (action == 5) {
                        break;
                    }
                    if (action == 1 && current.childNodeSize() > 0) {
                        current = current.childNode(0);
                        ++depth;
                        continue;
                    }

                    HtmlNode next;
                    for (; current.nextSibling() == null && depth > 0; current = next) {
                        if (action == 1 || action == 2) {
                            action = 1;
                        }
                        next = current.parentNode;
                        --depth;

                        if (action == 4) {
                            current.remove();
                        }

                        action = 1;
                    }

                    if (action != 1 && action != 2) {
                        step = action;
                    }

                    if (current == element) {
                        break;
                    }

                    HtmlNode parentNode = current.nextSibling();

                    if (step == 4) {
                        current.remove();
                    }

                    current = parentNode;
                }

                if (!hit.get()) {
                    return;
                }
            }

            if (!HtmlTextNode.lastCharIsWhitespace(builder)) {
                builder.append(' ');
            }
        }
    }

    @Override
    public FunctionCopyBuilder y(wh listener) {
        listener.getClass();
        return this;
    }

    /**
     * Acts only for a non-null argument while `showsDialog` is set. A view that already has a parent is
     * reported through Errors.illegalState. With no `dialog`, nothing is attached.
     */
    @Override
    public void onChanged(Object o) {
        Launcher viewHolder = (Launcher) o;
        DialogFragment fragment = (DialogFragment) this.state;

        if (viewHolder != null && fragment.showsDialog) {
            View dialogView = fragment.requireView();
            if (dialogView.getParent() == null) {
                if (fragment.dialog != null) {
                    if (FragmentManager.isLoggingEnabled(3)) {
                        Objects.toString(fragment.dialog);
                    }

                    fragment.dialog.setContentView(dialogView);;
                }
            } else {
                Errors.illegalState("DialogFragment can not be attached to a container view");
            }
        }
    }

    /**
     * getClass() throws NullPointerException when the connectivity service is unavailable.
     */
    public MultiStateHolder(Context context) {
        this.kind = 27;
        Object systemService = context.getSystemService("connectivity");
        systemService.getClass();
        this.state = (ConnectivityManager) systemService;
    }

    public MultiStateHolder(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    /**
     * `state` stays null, so any method that reads it fails for this kind.
     */
    public MultiStateHolder(int kind, boolean flag) {
        this.kind = kind;
    }
}
