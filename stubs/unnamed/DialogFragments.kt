/*
 * Stand-in for androidx.fragment's DialogFragment as the observer of its view's lifecycle owner reads it, for that
 * Observer, and for FragmentManager's logging switch.
 */
package unnamed

import android.app.Dialog
import android.util.Log
import android.view.View

/** An Observer: onChanged is told each new value. */
interface LiveDataObserver {
    fun onChanged(value: Any?)
}

/** A DialogFragment: showsDialog whether it shows as a dialog, dialog its dialog, view what it made; requireView requires that view. */
open class DialogFragment {
    @JvmField var showsDialog = true
    @JvmField var dialog: Dialog? = null
    @JvmField var view: View? = null

    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")
}

object FragmentManager {
    /** Whether FragmentManager logs at a level. */
    @JvmStatic
    fun isLoggingEnabled(level: Int) = Log.isLoggable("FragmentManager", level)
}
