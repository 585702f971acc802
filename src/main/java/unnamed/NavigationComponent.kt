/*
 * Registered under the navigator name "navigation", it builds each nested graph destination as a
 * NavigationGraph bound to this navigator and inherits navigation from NavGraphNavigator.
 */
package unnamed

import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider

/** Navigator for nested graphs, creating [NavigationGraph] destinations. */
@Navigator.Name(value = "navigation")
class NavigationComponent(context: NavigatorProvider) : NavGraphNavigator(context) {

    override fun createDestination(): NavGraph {
        return NavigationGraph(this)
    }

}
