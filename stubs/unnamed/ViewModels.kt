/*
 * Stand-in for AndroidX lifecycle's view model store and provider and for Hilt's view model factory: view models
 * are kept per owner by key, and made from the app's own dependency graph (AppServices).
 */
package unnamed

import kotlin.reflect.KClass

/** A ViewModelStoreOwner: keeps its view models by key. */
interface ViewModelOwner {
    val viewModelStore: MutableMap<String, Any>
}

open class ViewModelExtras

class EmptyCreationExtras private constructor() : ViewModelExtras() {
    companion object {
        @JvmField
        val INSTANCE = EmptyCreationExtras()
    }
}

interface HasDefaultViewModelProviderFactory {
    val defaultViewModelCreationExtras: ViewModelExtras
}

fun interface ViewModelFactory {
    fun create(modelClass: KClass<*>, extras: ViewModelExtras): Any
}

object ViewModelFactories {
    /** Hilt's factory: the app's graph builds the view model. */
    @JvmStatic
    fun create(owner: ViewModelOwner, composer: ComposerImpl) =
        ViewModelFactory { modelClass, _ -> AppServices.create(composer.context).viewModel(modelClass) }
}

object ScreenHelpers {
    @JvmStatic
    fun stringResource(id: Int, composer: ComposerImpl): String = composer.context.getString(id)

    /** The owner's view model of this class, made by factory the first time. */
    @JvmStatic
    fun viewModel(modelClass: KClass<*>, owner: ViewModelOwner, factory: ViewModelFactory, extras: ViewModelExtras, composer: ComposerImpl): Any =
        owner.viewModelStore.getOrPut("androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.qualifiedName) {
            factory.create(modelClass, extras)
        }
}
