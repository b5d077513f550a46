/*
 * Holds a destination with an optional lazily built deep link and an argument map, and tests a
 * route string against that link. build puts a fixed android-app URI prefix in front of the route
 * and asks the link for arguments that match the actions map. On a match it returns a
 * DeepLinkMatch for the destination, carrying the link's exactness and matched path segments; with
 * no link or no match it returns null.
 */
package app.nav.routing

import android.net.Uri
import androidx.navigation.NavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavDestination

public class RouteBuilder(public val destination: NavDestination) {
    public var route: String? = null

    public var entryId: Int = 0

    public var uriPattern: String? = null

    public var deepLink: Lazy<NavDeepLink?>? = null

    public val arguments = mutableListOf<Any>()

    public val actions: MutableMap<String, NavArgument> = mutableMapOf()

    public fun build(route: String): NavDestination.DeepLinkMatch? {
        // Reading value builds the lazy link on the first call.
        deepLink?.value?.let { link ->
            val uri = Uri.parse("android-app://androidx.navigation/".plus(route))
            val matchingArguments = link.getMatchingArguments(uri, actions)
            if (matchingArguments != null) {
                val pathSegment = link.calculateMatchingPathSegments(uri)
                return NavDestination.DeepLinkMatch(
                    destination,
                    matchingArguments,
                    link.isExactDeepLink,
                    pathSegment,
                    false,
                    DEFAULT_MIME_TYPE_MATCH_LEVEL,
                )
            }
        }
        return null
    }

    private companion object {
        /**
         * Used as the MIME type match level because no MIME type is checked here.
         */
        private const val DEFAULT_MIME_TYPE_MATCH_LEVEL = -1
    }
}
