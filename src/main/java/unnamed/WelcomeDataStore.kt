package unnamed

import android.content.Context

/** Whether onboarding was completed, kept in the "on_boarding_pref" store. */
class WelcomeDataStore(context: Context) {
    private val store = PreferencesDataStore(AppActionTask(context, null as CallerTag?))

    fun readOnBoardingState(): Boolean = store.getBoolean("on_boarding_completed") ?: false

    suspend fun saveOnBoardingState(completed: Boolean) = store.edit("on_boarding_completed", completed)
}
