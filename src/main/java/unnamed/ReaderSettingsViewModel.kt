package unnamed

import kotlinx.coroutines.runBlocking

/** The welcome screen's view model: the reader setting and whether onboarding is done. */
class ReaderSettingsViewModel(val preferences: PreferencesHolder, private val welcomeDataStore: WelcomeDataStore) : PreferencesBase() {
    fun saveOnBoardingState(completed: Boolean) = runBlocking { welcomeDataStore.saveOnBoardingState(completed) }
}
