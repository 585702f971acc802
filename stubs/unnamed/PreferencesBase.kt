/*
 * Stand-in for AndroidX lifecycle's ViewModel: the base class of the app's view models.
 */
package unnamed

abstract class PreferencesBase
