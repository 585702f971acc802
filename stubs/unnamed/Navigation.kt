/*
 * Stand-in for AndroidX navigation's runtime (NavHostController, its navigator state, back stack entries, the
 * graph builder and NavHost) as the app's compiled code calls it. The graph's composable destinations go through
 * ComposableNavigator; nested graphs would go through NavigationComponent, registered with the real
 * navigation-common NavigatorProvider.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavigatorProvider
import kotlinx.coroutines.flow.MutableStateFlow

annotation class NavigatorName(val value: String)

class NavigationOptions

/** A NavDestination: a route pattern with its named arguments. */
open class NavigationDestination(val navigatorName: String) {
    var route: String? = null
    var arguments: List<NamedArgument> = emptyList()

    /** The arguments this route fills, or null when it is not one of this destination's. */
    fun match(route: String): Bundle? {
        val pattern = this.route ?: return null
        val names = Regex("\\{([^}]+)}").findAll(pattern).map { it.groupValues[1] }.toList()
        val regex = Regex(pattern.split(Regex("\\{[^}]+}")).joinToString("([^/]+)") { Regex.escape(it) })
        val values = regex.matchEntire(route)?.groupValues?.drop(1) ?: return null
        val bundle = Bundle()
        names.zip(values).forEach { (name, value) ->
            (arguments.firstOrNull { it.name == name }?.config?.type ?: ArgumentTypes.DEFAULT).put(bundle, name, value)
        }
        return bundle
    }
}

class ComposableDestination(navigator: ComposableNavigator, val content: Any) : NavigationDestination("composable")

abstract class BaseNavigator<D : NavigationDestination> {
    private lateinit var navState: NavState

    fun attach(state: NavState) {
        navState = state
    }

    fun state(): NavState = navState

    abstract fun createDestination(): NavigationDestination

    abstract fun navigate(entries: List<Event>, navOptions: NavigationOptions)

    abstract fun popBackStack(backStackEntry: Event, popUpTo: Boolean)
}

/** A NavBackStackEntry: a destination with its arguments, its own view models and lifecycle. */
class Event(val destination: NavigationDestination, val arguments: Bundle) : ViewModelOwner, Launcher {
    override val viewModelStore = HashMap<String, Any>()
    override val lifecycle = LifecycleHandle(this)

    fun moveToState(state: LifecycleState) = lifecycle.moveTo(state)
}

/** The controller's back queue. */
class BackStackState {
    val entries = ArrayList<Event>()
}

/** The navigation controller: its back queue, and the lifecycle owner whose state its entries follow. */
class NavigationController {
    val backStackState = BackStackState()

    @JvmField
    var lifecycleOwner: Launcher? = null

    @JvmField
    val lifecycleObserver = LifecycleWatcher { _, state ->
        backStackState.entries.forEach { it.moveToState(minOf(state, LifecycleState.RESUMED)) }
    }

    /** Puts entry, the navigator's entry for destination with arguments, on the back queue; restored is unused. */
    fun addEntryToBackStack(destination: NavigationDestination, arguments: Bundle?, entry: Event, restored: List<Event>) {
        backStackState.entries.add(entry)
    }
}

class BackStack {
    val entries = MutableStateFlow(emptyList<Event>())
}

/** A NavigatorState: what a navigator pushes to and pops from. */
class NavState(val controller: NavigationController) {
    val backStack = BackStack()
    val transitionsInProgress = MutableStateFlow(emptySet<Event>())

    fun push(entry: Event) {
        controller.backStackState.entries.add(entry)
        backStack.entries.value = backStack.entries.value + entry
        Composition.invalidateAll()
    }

    /** Pops entry and everything above it. */
    fun pop(entry: Event, saveState: Boolean) {
        val entries = controller.backStackState.entries
        val index = entries.indexOf(entry)
        if (index < 0) return
        entries.subList(index, entries.size).apply { forEach { it.moveToState(LifecycleState.DESTROYED) } }.clear()
        backStack.entries.value = entries.toList()
        transitionsInProgress.value = transitionsInProgress.value - entry
        Composition.invalidateAll()
    }
}

/** A NavHostController. */
class Host {
    @JvmField
    val controller = NavigationController()
    val navigatorProvider = NavigatorProvider()
    val composableNavigator = ComposableNavigator()

    @JvmField
    val navigation = NavState(controller)
    val destinations = ArrayList<NavigationDestination>()

    init {
        navigatorProvider.addNavigator(NavigationComponent(navigatorProvider))
        composableNavigator.attach(navigation)
    }

    val currentEntry: Event?
        get() = controller.backStackState.entries.lastOrNull()

    /** Opens route; with popUpTo, first pops the entries down to and including that route's. */
    fun navigate(route: String, popUpTo: String? = null) {
        val popped = controller.backStackState.entries.firstOrNull { it.destination.route == popUpTo }
        for (destination in destinations) {
            val arguments = destination.match(route) ?: continue
            if (popped != null) composableNavigator.popBackStack(popped, false)
            composableNavigator.navigate(listOf(Event(destination, arguments)), NavigationOptions())
            return
        }
        throw IllegalArgumentException("Navigation destination that matches route $route cannot be found")
    }

    /** Pops the top entry; false when it is the only one. */
    fun popBackStack(): Boolean {
        val entries = controller.backStackState.entries
        if (entries.size < 2) return false
        composableNavigator.popBackStack(entries.last(), false)
        return true
    }
}

/** A NavGraphBuilder: the destinations of the graph being built. */
class GraphBuilder(val host: Host)

object ScreenRegistry {
    /** Adds a composable destination for route; its transitions are plain values here. */
    @JvmStatic
    fun addScreen(
        builder: GraphBuilder, route: String, arguments: List<NamedArgument>?, enter: Any?, exit: Any?,
        popEnter: Any?, popExit: Any?, content: ComposableLambdaImpl, mask: Int
    ) {
        val destination = ComposableDestination(builder.host.composableNavigator, content)
        destination.route = route
        destination.arguments = arguments.orEmpty()
        builder.host.destinations.add(destination)
    }
}

/** A NavType: how an argument's text goes into the entry's arguments. */
open class ArgumentType {
    open fun put(bundle: Bundle, name: String, value: String) = bundle.putString(name, value)
}

object ArgumentTypes {
    @JvmField
    val DEFAULT = ArgumentType()
}

class ArgumentConfig(val type: ArgumentType)

class NamedArgument(val name: String, val config: ArgumentConfig)

object DefaultContent {
    /** A destination's content before the graph gives it one: nothing. */
    @JvmField
    val content = ComposableLambdaImpl(0, { _: Any?, _: Any?, _: Any?, _: Any? -> kotlin.Unit }, false)
}

object NavHosts {
    /**
     * Builds the graph once, opens startRoute, and composes the top entry's content with the entry as its
     * arguments' holder, view model owner and lifecycle owner.
     */
    @JvmStatic
    fun NavHost(host: Host, startRoute: String, builder: (GraphBuilder) -> Any?, composer: ComposerImpl) {
        composer.startReplaceGroup(-1)
        if (host.destinations.isEmpty()) {
            builder(GraphBuilder(host))
            host.navigate(startRoute)
        }
        // The entries' lifecycles follow the activity's (DispatchLambda kind 2 moves the controller's observer to it).
        val owner = composer.context as? Launcher
        if (owner != null) EffectHelpers.DisposableEffect(owner, DispatchLambda(2, host, owner), composer)
        val entry = host.currentEntry!!
        composer.startMovableGroup(-2, System.identityHashCode(entry))
        composer.provide(listOf(LocalViewModelStoreOwners.LocalViewModelStoreOwner.provides(entry))) {
            ((entry.destination as ComposableDestination).content as ComposableLambdaImpl).invoke(null, entry, composer, 0)
        }
        if (entry.lifecycle.currentState < LifecycleState.STARTED) host.composableNavigator.markEntryStarted(entry)
        composer.end(false)
        composer.end(false)
    }
}

/** A nested graph destination of NavigationComponent. */
class NavigationGraph(navigator: androidx.navigation.NavGraphNavigator) : androidx.navigation.NavGraph(navigator)
