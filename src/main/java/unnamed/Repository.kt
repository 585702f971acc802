package unnamed

import android.content.Context

/** The app's repository for background work a screen starts with its context (TaskRunner kind 7, SuspendBlock kind 3). */
interface Repository {
    suspend fun refresh(context: Context)
}
