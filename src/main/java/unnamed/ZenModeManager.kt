package unnamed

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norrovex.myne.ui.screens.reader.main.activities.ReaderActivity

/** Do Not Disturb while reading: the notification manager and the interruption filter to restore afterwards. */
class ZenModeManager(val notificationManager: NotificationManager) {
    var previousInterruptionFilter = NotificationManager.INTERRUPTION_FILTER_ALL
}

/**
 * Broadcast receivers by kind. Kind 1: while the reader (target) holds Do Not Disturb, a filter the user picks
 * instead is the one restored when the reader pauses.
 */
class ZenRestoreReceiver(val kind: Int, private val target: Any) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val zenModeManager = (target as ReaderActivity).zenModeManager
        val filter = zenModeManager.notificationManager.currentInterruptionFilter
        if (filter != NotificationManager.INTERRUPTION_FILTER_NONE) zenModeManager.previousInterruptionFilter = filter
    }
}
