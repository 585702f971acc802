/*
 * Exercises the many forms of MultiStateHolder, each picked by a leading number or by the type of
 * its argument. They cover descriptor lookups, a text-gathering visitor, lazy list and grid
 * prefetch, stored helpers, hardware bitmap checks, a memory cache and a dialog view observer. The
 * Enclosed runner runs the nested classes as separate suites. Plain runs on the JVM alone, while
 * OnAndroid runs under Robolectric for views, bitmaps and the main looper.
 */
package unnamed

import android.app.Dialog
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.*
import org.junit.Test
import org.junit.experimental.runners.Enclosed
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.nio.file.Files
import java.time.Duration

@RunWith(Enclosed::class)
class MultiStateHolderTest {
    class Plain {
        @Test
        fun reflectionLookups() {
            val plain = object : ContainerNode {}
            val outer = object : ContainerNode {
                override fun getUnsubstitutedInnerClassesScope() = MemberScope(mapOf("Plain" to plain, "OnAndroid" to object : ClassifierDescriptor {}))
            }
            val fragment = LazyJavaPackageFragment(FqName("unnamed"), mapOf("MultiStateHolderTest" to outer))
            // Lookups go through the provider keyed by package name. A top-level class is found in
            // the fragment's map, and a nested class in its outer descriptor's inner classes
            // scope.
            val finder = MultiStateHolder(3, LazyJavaPackageFragmentProvider(mapOf("unnamed" to fragment)))
            assertSame(outer, finder.findDescriptor(ReflectJavaClass(MultiStateHolderTest::class.java)))
            assertSame(plain, finder.findDescriptor(ReflectJavaClass(Plain::class.java)))
            // OnAndroid's entry is a classifier that is not a ContainerNode, and String's package
            // is not provided, so both resolve to null.
            assertNull(finder.findDescriptor(ReflectJavaClass(OnAndroid::class.java)))
            assertNull(finder.findDescriptor(ReflectJavaClass(String::class.java)))
            assertEquals("Lazy Java package fragment: unnamed: [MultiStateHolderTest]", MultiStateHolder(17, fragment).toString())

            val analogue = object : ContainerNode {}
            val types = listOf(outer, object : ClassifierDescriptor {}, null, plain).map { KotlinType(TypeConstructorNode(it, emptyList())) }
            val child = object : ContainerNode {
                override fun getTypeConstructor() = TypeConstructorNode(this, types)
            }
            // The supertypes are outer, a plain classifier, null and plain. Outer is swapped for
            // its analogue, the two that are not ContainerNode are dropped, and plain is kept.
            assertEquals(listOf(analogue, plain), MultiStateHolder(4, JavaAnalogueMap(mapOf(outer to analogue))).getNeighbors(child))

            val error = ErrorFunctionDescriptor()
            val builder = MultiStateHolder(5, error)
            // Each chained builder call yields a value on which build returns the very same error
            // descriptor.
            assertSame(error, builder.b(object : or0 {}).setReturnType(types[0]).setKind(1).f(emptyList<Any>()).t().build())
            // The test expects setKind(0) on the holder itself to throw.
            assertThrows(NullPointerException::class.java) { builder.setKind(0) }
        }

        private fun el(name: String, options: Int, vararg children: HtmlNode) = HtmlElement(HtmlTag(name, options), children.toMutableList())

        private fun t(text: String) = HtmlTextNode(text)

        /** The text the holder's visitor gathers in a depth-first walk. */
        private fun text(root: HtmlNode): String {
            val visitor = MultiStateHolder(6, StringBuilder())
            // Calls head before a node's children and tail after them, one level deeper per child.
            fun walk(node: HtmlNode, depth: Int) {
                visitor.head(node, depth)
                for (i in 0 until node.childNodeSize()) walk(node.childNode(i), depth + 1)
                visitor.tail(node, depth)
            }
            walk(root, 0)
            return visitor.state.toString()
        }

        @Test
        fun textVisitorSpacing() {
            // The div's One and the later Two get one space between them. The br and the spaces
            // and newline around b become single spaces. A span's text joins with no space.
            assertEquals("One Two", text(el("body", 4, el("div", 4, t("One")), t("Two"))))
            assertEquals("a b c", text(el("p", 4, t("a"), el("br", 0), t(" b \n c"))))
            assertEquals("ab", text(el("p", 4, t("a"), el("span", 0, t("b")))))
            // Inside the 1024-option td, the empty span and the lone space add only one space
            // before y. With just an empty span, no trailing space is left.
            assertEquals("a y", text(el("p", 4, t("a"), el("td", 1024, el("span", 0), t(" "), el("i", 0, t("y"))))))
            assertEquals("a", text(el("p", 4, t("a"), el("td", 1024, el("span", 0)))))
            assertEquals("x y", text(el("body", 4, el("span", 0, el("div", 4, t("x"))), t("y"))))
        }
    }

    @RunWith(RobolectricTestRunner::class)
    class OnAndroid {
        private val context = RuntimeEnvironment.getApplication()

        @Test
        fun listAndGridPrefetch() {
            // Sets the latest measure result and the flag d before an entry is built.
            val list = LazyListState().apply { f.value = LazyListMeasureResult(7L); d = true }
            // The entry for item 4 carries index 4, the result's 7 as constraints, d as its high
            // priority, and a callback for the same index. It is the only entry scheduled.
            val handle = MultiStateHolder.createEntry(MultiStateHolder(1, list), 4)
            assertEquals(listOf(4, 7L, true, 4), listOf(handle.index, handle.constraints, handle.highPriority, (handle.onPremeasured as ListPremeasureCallback).index))
            assertSame(handle, list.p.scheduled.single())

            val grid = LazyGridState()
            val holder = MultiStateHolder(2, grid)
            assertTrue(holder.getItems(0).isEmpty())
            grid.e.value = LazyGridMeasureResult { line -> listOf(Pair(line * 2, PackedConstraints(10L)), Pair(line * 2 + 1, PackedConstraints(20L))) }
            val line = holder.getItems(3).map { it as ItemPrefetchHandle }
            assertEquals(listOf(6 to 10L, 7 to 20L), line.map { it.index to it.constraints })
            val premeasured = line.map { it.onPremeasured as GridPremeasureCallback }
            // Both callbacks of a line share one completion holder, expected at 1, and keep the
            // line index 3. Grid items are not high priority.
            assertSame(premeasured[0].completed, premeasured[1].completed)
            assertEquals(listOf(1, 3, false), listOf(premeasured[0].completed.element, premeasured[0].lineIndex, line[0].highPriority))
            grid.b = true
            grid.c = LazyGridMeasureResult { listOf(Pair(0, PackedConstraints(1L))) }
            assertEquals(listOf(0), holder.getItems(5).map { (it as ItemPrefetchHandle).index })
        }

        @Test
        fun storesHelpersAndServices() {
            assertTrue(MultiStateHolder(29).state is HashMap<*, *>)
            // A new store starts composed and retaining, and release through a holder clears both
            // flags.
            val store = MultiStateHolder(3).state as RetainedValuesStore
            assertTrue(store.isContentComposed && store.retaining)
            MultiStateHolder(8, RetainedValuesStoreHolder(store)).release()
            assertFalse(store.isContentComposed || store.retaining)
            val view = TextView(context)
            val edit = EditText(context)
            assertEquals(listOf(view, edit), listOf((MultiStateHolder(view).state as EmojiTextViewHelperInternal).textView, (MultiStateHolder(edit).state as MergedEmojiHelper).view))
            assertTrue(MultiStateHolder(context).state is ConnectivityManager)
        }

        @Test
        fun hardwareBitmapsAndWeakCache() {
            val sizes = MultiStateHolder(10, null)
            val cases = listOf(CoilSize(PixelDimension(100), PixelDimension(500)), CoilSize(CoilDimension.Undefined, PixelDimension(100)), CoilSize(PixelDimension(101), CoilDimension.Undefined), CoilSize(CoilDimension.Undefined, CoilDimension.Undefined))
            // Expected answers, in order, for 100 by 500, undefined by 100, 101 by undefined, and
            // undefined by undefined.
            assertEquals(listOf(false, false, true, true), cases.map { sizes.allowHardwareMainThread(it) })

            val dir = Files.createTempDirectory("fd").toFile()
            repeat(800) { File(dir, "$it").createNewFile() }
            FileDescriptorCounterState.fileDescriptorList = dir
            // With 800 files in the listed directory and the decode count set to 30, the next call
            // is expected to refuse hardware bitmaps and log the count 800.
            FileDescriptorCounterState.decodesSinceLastFileDescriptorCheck = 30
            val counter = MultiStateHolder(11, CoilLogger())
            assertFalse(counter.allowHardwareWorkerThread())
            assertTrue(ShadowLog.getLogsForTag("FileDescriptorCounter").single().msg.endsWith(": 800"))
            File(dir, "0").delete()
            // Removing a file does not change the answer right away. After 31 seconds of main
            // looper time, hardware bitmaps are allowed again.
            assertFalse(counter.allowHardwareWorkerThread())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
            assertTrue(counter.allowHardwareWorkerThread())

            val weak = WeakMemoryCache()
            val cache = MultiStateHolder(13, weak)
            val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
            cache.set(MemoryCacheKey("k"), bitmap, mapOf("x" to 1))
            // After trimMemory(80) the holder returns nothing for the key, yet the weak cache
            // still holds the bitmap and its extras.
            cache.trimMemory(80)
            assertNull(cache.get(MemoryCacheKey("k")))
            assertEquals(listOf(bitmap, mapOf("x" to 1)), weak.get(MemoryCacheKey("k"))!!.let { listOf(it.bitmap, it.extras) })
            bitmap.recycle()
            // Storing a recycled bitmap is expected to throw.
            assertThrows(IllegalStateException::class.java) { cache.set(MemoryCacheKey("r"), bitmap, emptyMap<Any, Any>()) }
        }

        @Test
        fun dialogTakesTheFragmentsView() {
            val fragment = DialogFragment().apply { view = View(context) }
            val observer = MultiStateHolder(14, fragment)
            val owner = object : Launcher {
                override val lifecycle = LifecycleHandle(this)
            }
            observer.onChanged(owner)
            fragment.dialog = Dialog(context)
            observer.onChanged(null)
            fragment.showsDialog = false
            observer.onChanged(owner)
            // Without showsDialog, a change leaves the view without a parent. With it and a dialog
            // set, the view gets a parent.
            assertNull(fragment.view!!.parent)
            fragment.showsDialog = true
            observer.onChanged(owner)
            assertNotNull(fragment.view!!.parent)
            fragment.view = View(context).also { FrameLayout(context).addView(it) }
            // A view already inside another parent makes the change throw.
            assertThrows(IllegalStateException::class.java) { observer.onChanged(owner) }
        }
    }
}
