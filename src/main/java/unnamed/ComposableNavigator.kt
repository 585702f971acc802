/*
 * Keeps a back stack of composable entries in step with a list of transitioning entries and the
 * transitionInProgress flag. navigate pushes entries and clears the flag, popBackStack pops and
 * sets it, and markEntryStarted marks an entry as transitioning and moves it to STARTED. The back
 * stack and transition list come from state(), which is read again on every call and loop step.
 */
package unnamed

/**
 * Navigator for composable destinations.
 */
@NavigatorName("composable")
public class ComposableNavigator : BaseNavigator<ComposableDestination>() {
    /**
     * Set to true when an entry is popped and back to false after navigating.
     */
    public val transitionInProgress = RuntimeHelpers.mutableStateOf(false)

    override fun createDestination(): NavigationDestination =
        ComposableDestination(
            this,
            DefaultContent.content,
        )

    override fun navigate(
        entries: List<Event>,
        navOptions: NavigationOptions,
    ) {
        entries.forEach { entry ->
            val state = state()
            val backStack = state.backStack
            val transitions = state.transitionsInProgress
            // Entries that are already transitioning and still on the back stack are skipped.
            if (transitions.value.any { it === entry } &&
                backStack.entries.value.any { it === entry }
            ) {
                return@forEach
            }
            // The current top is added to the transitions before the push, so both the outgoing
            // and the incoming entry are marked. On an empty stack, only the new entry is marked.
            val lastEntry = backStack.entries.value.lastOrNull()
            if (lastEntry != null) {
                transitions.value = transitions.value + lastEntry
            }
            transitions.value = transitions.value + entry
            state.push(entry)
        }
        transitionInProgress.value = false
    }

    override fun popBackStack(
        backStackEntry: Event,
        popUpTo: Boolean,
    ) {
        val state = state()
        state.pop(backStackEntry, popUpTo)
        transitionInProgress.value = true
    }

    public fun markEntryStarted(entry: Event) {
        val state = state()
        val transitions = state.transitionsInProgress
        transitions.value = transitions.value + entry
        val backStackState = state.controller.backStackState
        // check throws IllegalStateException when the controller's back stack lacks the entry, so
        // the lifecycle move below only runs for entries on it.
        check(value = backStackState.entries.contains(entry)) {
            "Cannot transition entry that is not in the back stack"
        }
        entry.moveToState(LifecycleState.STARTED)
    }
}
