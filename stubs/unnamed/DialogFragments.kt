/*
 * Stand-in for androidx.fragment's DialogFragment as the observer of its view's lifecycle owner reads it, for that
 * Observer, and for FragmentManager's logging switch.
 */
package unnamed

import android.app.Dialog
import android.util.Log
import android.view.View

/** An Observer: z is told each new value (onChanged). */
interface LiveDataObserver {
    fun z(value: Any?)
}

/** A DialogFragment: i0 whether it shows as a dialog, m0 its dialog, view what it made; D requires that view. */
open class DialogFragment {
    @JvmField var i0 = true
    @JvmField var m0: Dialog? = null
    @JvmField var view: View? = null

    fun D(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")
}

object FragmentManager {
    /** Whether FragmentManager logs at a level. */
    @JvmStatic
    fun D(level: Int) = Log.isLoggable("FragmentManager", level)
}
