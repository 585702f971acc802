/*
 * Stand-in for AndroidX lifecycle: a lifecycle's state, its observers and its owners.
 */
package unnamed

enum class LifecycleState { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

/** A LifecycleObserver: told each state its lifecycle moves to. */
fun interface LifecycleWatcher {
    fun onStateChanged(owner: Launcher, state: LifecycleState)
}

/** A LifecycleOwner. */
interface Launcher {
    val lifecycle: LifecycleHandle
}

/** A Lifecycle: its current state and the observers told of each move. */
class LifecycleHandle(private val owner: Launcher) {
    private val observers = ArrayList<LifecycleWatcher>()

    var currentState = LifecycleState.INITIALIZED
        private set

    fun addObserver(observer: LifecycleWatcher) {
        observers.add(observer)
        observer.onStateChanged(owner, currentState)
    }

    fun removeObserver(observer: LifecycleWatcher) {
        observers.remove(observer)
    }

    fun moveTo(state: LifecycleState) {
        if (state == currentState) return
        currentState = state
        observers.toList().forEach { it.onStateChanged(owner, state) }
    }
}
