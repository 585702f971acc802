/*
 * Stand-in for AndroidX lifecycle's and Compose's helpers around a lifecycle: the observer that resumes a
 * coroutine waiting for STARTED, and a remembered callback holder that is live while its effect is in the
 * composition.
 */
package unnamed

/** Resumes continuation once its lifecycle is at STARTED or later. */
class Lookup(private val continuation: CancellableContinuationImpl<kotlin.Unit>) : LifecycleWatcher {
    override fun onStateChanged(owner: Launcher, state: LifecycleState) {
        if (state >= LifecycleState.STARTED && continuation.isActive) continuation.resumeWith(Result.success(kotlin.Unit))
    }
}

/** Holds a composable callback; it is active from its DisposableEffect's start until that effect is disposed. */
class CallbackHolder(@JvmField val content: ComposableLambdaImpl) {
    @JvmField
    var active = false
}

/** A DisposableEffect body over a CallbackHolder. Kind 4: activates the holder, and deactivates it on dispose. */
class DisposeCallbackLambda(private val kind: Int, private val holder: CallbackHolder) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        require(kind == 4) { "DisposeCallbackLambda kind $kind" }
        holder.active = true
        return object : DisposeHandle {
            override fun dispose() {
                holder.active = false
            }
        }
    }
}
