/*
 * Stand-in for AndroidX lifecycle's ViewModel: the base class of the app's view models.
 */
package unnamed

abstract class PreferencesBase {
    /** viewModelScope: on the main thread, as long as the view model. */
    val viewModelScope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Main.immediate)
}
