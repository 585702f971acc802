/*
 * Stand-in for the composition locals of Compose UI and AndroidX lifecycle that the app reads.
 */
package unnamed

import android.content.Context
import android.view.View

object AndroidLocals {
    @JvmField val LocalContext = LocalKey { error("CompositionLocal LocalContext not present") }
    @JvmField val LocalView = LocalKey { error("CompositionLocal LocalView not present") }
}

object CompositionLocals {
    /** 0 left to right, 1 right to left. */
    @JvmField val LocalLayoutDirection = LocalKey { 0 }
}

object LocalViewModelStoreOwners {
    @JvmField val LocalViewModelStoreOwner = LocalKey { null }

    @JvmStatic
    fun current(composer: ComposerImpl) = composer.consume(LocalViewModelStoreOwner) as ViewModelOwner?
}

/** The Context the composition runs in. */
val ComposerImpl.context: Context
    get() = consume(AndroidLocals.LocalContext) as Context

val ComposerImpl.view: View
    get() = consume(AndroidLocals.LocalView) as View
