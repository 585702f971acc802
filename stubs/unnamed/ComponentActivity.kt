/*
 * Stand-in for the AndroidX activity, core and Hilt pieces ReaderActivity calls: the ComponentActivity base with its
 * context-available listeners and view model store, the view model provider (y) and its ViewModelLazy, Hilt's
 * component managers (ActivityComponentManager), retained view model (ActivityRetainedComponentViewModel), saved-state
 * holder (SavedStateHandleHolder), activity view model factory (DefaultViewModelFactories) and injection listener,
 * WindowCompat, the insets controllers (InsetsControllerImpl, InsetsControllerImpl35, InsetsControllerImpl30,
 * InsetsControllerImplLegacy, over SoftwareKeyboardControllerCompat) and the display-cutout helper
 * (DisplayCutoutHelper). They work on Android's real Activity, Window and View.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import com.norrovex.myne.ui.screens.reader.main.activities.ReaderActivity
import kotlin.reflect.KClass

fun interface OnContextAvailableListener {
    fun onContextAvailable(context: Context)
}

/** ComponentActivity: a view model store, a lifecycle, and listeners told when the context is there (in onCreate). */
open class ComponentActivity : Activity(), ViewModelOwner, Launcher {
    override val viewModelStore = HashMap<String, Any>()
    override val lifecycle = LifecycleHandle(this)
    private val contextListeners = ArrayList<OnContextAvailableListener>()

    fun addOnContextAvailableListener(listener: OnContextAvailableListener) {
        contextListeners.add(listener)
    }

    /** The default factory: a view model made by its constructor without arguments. */
    open fun getDefaultViewModelProviderFactory() = ViewModelFactory { modelClass, _ -> modelClass.java.getDeclaredConstructor().newInstance() }

    open fun getDefaultViewModelCreationExtras() = ViewModelExtras()

    override fun onCreate(savedInstanceState: Bundle?) {
        contextListeners.forEach { it.onContextAvailable(this) }
        super.onCreate(savedInstanceState)
        lifecycle.moveTo(LifecycleState.CREATED)
    }

    override fun onStart() {
        super.onStart()
        lifecycle.moveTo(LifecycleState.STARTED)
    }

    override fun onResume() {
        super.onResume()
        lifecycle.moveTo(LifecycleState.RESUMED)
    }

    override fun onPause() {
        super.onPause()
        lifecycle.moveTo(LifecycleState.STARTED)
    }

    override fun onStop() {
        super.onStop()
        lifecycle.moveTo(LifecycleState.CREATED)
    }

    /** Runs what the open dialog, sheet or back handler does on back, as their windows and the back dispatcher would; false without one. */
    fun dismissOnBack(): Boolean {
        val dismiss = Composition.of(this)?.root?.all()?.lastOrNull { it.kind in setOf("Dialog", "BottomSheet", "BackHandler") }?.onAction
        dismiss?.invoke()
        return dismiss != null
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!dismissOnBack()) super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.moveTo(LifecycleState.DESTROYED)
        Composition.of(this)?.dispose()
        if (isChangingConfigurations) return
        viewModelStore.values.forEach { (it as? AutoCloseable)?.close() }
        viewModelStore.clear()
    }
}

interface GeneratedComponentManagerHolder {
    fun generatedComponent(): Any
}

/** ViewModelProvider: the store's view model under a key, made by factory with extras the first time. */
class ViewModelProvider(private val store: MutableMap<String, Any>, private val factory: ViewModelFactory, private val extras: ViewModelExtras) {
    fun get(modelClass: KClass<*>, key: String): Any = store.getOrPut(key) { factory.create(modelClass, extras) }

    /** get(modelClass), under the default key. */
    fun get(modelClass: KClass<*>) = get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.qualifiedName)
}

/** ViewModelLazy: the view model, asked of its provider on first use. */
class ViewModelLazy<VM : Any>(
    private val modelClass: KClass<VM>, private val store: () -> MutableMap<String, Any>,
    private val factory: () -> ViewModelFactory, private val extras: () -> ViewModelExtras
) : Lazy<VM> {
    private var cached: VM? = null

    @Suppress("UNCHECKED_CAST")
    override val value: VM
        get() = cached ?: (ViewModelProvider(store(), factory(), extras()).get(modelClass) as VM).also { cached = it }

    override fun isInitialized() = cached != null
}

/**
 * Hilt's component managers: kind 0 the activity's (m its retained manager), kind 1 the retained one (k the view
 * model store owner, m the context). The component they hand out is the app's dependency graph.
 */
class ActivityComponentManager(activity: ComponentActivity, kind: Int) {
    @JvmField val k: Any = activity
    @JvmField val m: Any = if (kind == 0) ActivityComponentManager(activity, 1) else activity

    fun generatedComponent(): Any = AppServices.create(k as Context)

    companion object {
        /** The provider of owner's retained component, whose saved-state holder gets context's extras. */
        @JvmStatic
        fun getViewModelProvider(owner: Any, context: ComponentActivity) =
            ViewModelProvider((owner as ViewModelOwner).viewModelStore, ViewModelFactory { _, extras -> ActivityRetainedComponentViewModel(SavedStateHandleHolder(extras)) }, context.getDefaultViewModelCreationExtras())
    }
}

class ActivityRetainedComponentViewModel(@JvmField val savedStateHandleHolder: SavedStateHandleHolder)

/** SavedStateHandleHolder: whether it was made for a ComponentActivity, and the creation extras (null once cleared). */
class SavedStateHandleHolder(extras: ViewModelExtras?) {
    @JvmField val isComponentActivity = extras != null
    @JvmField var extras: ViewModelExtras? = extras
}

object DefaultViewModelFactories {
    /** Hilt's activity factory: view models of the app's graph come from it, others from delegate. */
    @JvmStatic
    fun getActivityFactory(activity: Activity, delegate: ViewModelFactory) = ViewModelFactory { modelClass, extras ->
        try {
            AppServices.create(activity).viewModel(modelClass)
        } catch (e: IllegalArgumentException) {
            delegate.create(modelClass, extras)
        }
    }
}

/** Hilt's inject-on-context-available listener; kind 2 injects a ReaderActivity once from its component. */
class ActivityInjectionListener(private val activity: Any, val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        val reader = activity as ReaderActivity
        if (!reader.injected) {
            reader.injected = true
            reader.zenModeManager = (reader.generatedComponent() as AppServices).zenModeManager
        }
    }
}

object WindowCompat {
    /** False lets content draw behind the system bars. */
    @JvmStatic
    fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
        if (Build.VERSION.SDK_INT >= 30) return window.setDecorFitsSystemWindows(decorFitsSystemWindows)
        @Suppress("DEPRECATION")
        val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        val view = window.decorView
        @Suppress("DEPRECATION")
        view.systemUiVisibility = if (decorFitsSystemWindows) view.systemUiVisibility and flags.inv() else view.systemUiVisibility or flags
    }
}

/** SoftwareKeyboardControllerCompat over a view. */
class SoftwareKeyboardControllerCompat(val view: View)

/** WindowInsetsControllerCompat's implementation: swiped-in bars show for a while; hide hides insets types. */
abstract class InsetsControllerImpl {
    abstract fun showTransientBarsBySwipe()

    abstract fun hide(types: Int)
}

/** From API 30, on the window's insets controller (the compat types are the platform's bits). */
open class InsetsControllerImpl30(private val window: Window, keyboard: SoftwareKeyboardControllerCompat) : InsetsControllerImpl() {
    override fun showTransientBarsBySwipe() {
        window.insetsController!!.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    override fun hide(types: Int) = window.insetsController!!.hide(types)
}

class InsetsControllerImpl35(window: Window, keyboard: SoftwareKeyboardControllerCompat) : InsetsControllerImpl30(window, keyboard)

/** Before API 30, through the decor view's system UI flags: status bars (1) and navigation bars (2). */
@Suppress("DEPRECATION")
class InsetsControllerImplLegacy(private val window: Window, keyboard: SoftwareKeyboardControllerCompat) : InsetsControllerImpl() {
    private val view get() = window.decorView

    override fun showTransientBarsBySwipe() {
        view.systemUiVisibility = view.systemUiVisibility and View.SYSTEM_UI_FLAG_IMMERSIVE.inv() or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    override fun hide(types: Int) {
        if (types and 1 != 0) view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN
        if (types and 2 != 0) view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }
}

object DisplayCutoutHelper {
    /** Lets the window lay out into the display cutout on the short edges (API 28). */
    @JvmStatic
    fun layoutInShortEdgesCutout(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
