/*
 * Groups zero-argument actions chosen by kind, each reading its input from target. Kind 0 returns
 * b() of the first type in a list, the thunk ClassTypeResolver passes on; kinds 1 to 3 forward to
 * static factories on an activity, a fragment and an application. The remaining kind turns the
 * query part of a deep link pattern into one regex per query parameter and returns them in a map
 * keyed by parameter name in insertion order.
 */
package app.dispatch

import android.app.Application
import android.net.Uri
import com.quabenor.solvera.DashboardActivity
import com.quabenor.heart.ui.recording.FinalPreviewHeartbeatFragment
import com.quabenor.heart.utils.HeartStateManager
import java.util.regex.Pattern
import l1.E_2

/** Runs one of several thunks on [target], chosen by [kind]. */
class UriPatternThunk(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // An empty list throws IndexOutOfBoundsException because index 0 is read.
                return ((target as List<*>)[0] as a8.o_2).b()
            }
            1 -> {
                val activity = target as DashboardActivity
                val menu = DashboardActivity.createMenu(activity)
                return menu
            }
            2 -> {
                val fragment = target as FinalPreviewHeartbeatFragment
                val previewDialog = FinalPreviewHeartbeatFragment.showPreviewDialog(fragment)
                return previewDialog
            }
            3 -> {
                val application = target as Application
                val preferences =
                    HeartStateManager.createHeartWalkthroughPreferences(
                        application,
                    )
                return preferences
            }
            else -> {
                // Builds a regex for every query parameter of the deep link pattern.
                val args = target as E_2
                val basePath = args.a
                val params = LinkedHashMap<String, E_2.a_2>()
                // The pattern is parsed only when the g flag's value is true; otherwise an empty
                // map is returned. basePath must be non-null on this path or the !! throws.
                if (args.g.value as Boolean) {
                    val runtimeBaseUri = Uri.parse(basePath!!)
                    val argumentsNames = runtimeBaseUri.queryParameterNames
                    for (argumentName in argumentsNames) {
                        val argRegex = StringBuilder()
                        val queryParams = runtimeBaseUri.getQueryParameters(argumentName)
                        // A name repeated in the pattern, such as ?id={a}&id={b}, fails this
                        // require with IllegalArgumentException.
                        require(queryParams.size <= 1) {
                            "Query parameter $argumentName must only" +
                                " be present once in $basePath. " +
                                "To support repeated query parameters, use an " +
                                "array type for your argument and the " +
                                "pattern provided in your URI will be used to " +
                                "parse each query parameter instance."
                        }

                        // When G7.w_2.g0 yields null for the values, the parameter name itself
                        // becomes the template and args.i is set to true.
                        var paramName: String? = G7.w_2.g0(queryParams)
                        if (paramName == null) {
                            args.i = true
                            paramName = argumentName
                        }
                        // Walks the matches of E_2.r over the template; for each one, the literal
                        // text before it is quoted, the name read from the match is appended to
                        // arg.b, and a capture group takes the match's place.
                        var matcher = l9.h_2.a(E_2.r, paramName)
                        val arg = E_2.a_2()
                        val queryArgsMatcher = run argRegex@{
                            var appendPos = 0
                            while (matcher != null) {
                                val name = matcher.c.g(1)!!.a
                                arg.b.add(name)

                                // Text between the previous match and this one goes through
                                // Pattern.quote so characters such as '.' or '?' match themselves.
                                if (matcher.b().a > appendPos) {
                                    val next =
                                        paramName.substring(appendPos, matcher.b().a)
                                    argRegex.append(Pattern.quote(next))
                                }
                                // The group is lazy and optional, so an empty or absent value
                                // still matches.
                                argRegex.append("([\\s\\S]+?)?")
                                // The code treats b().b as the last index of the match, so the
                                // next literal starts one position after it.
                                appendPos = matcher.b().b + 1
                                matcher = matcher.c()
                            }
                            if (appendPos < paramName.length) {
                                val next = paramName.substring(appendPos)
                                argRegex.append(Pattern.quote(next))
                            }
                            // Only the end is anchored; for example template {id} yields
                            // ([\s\S]+?)?$ and template v{n}.x yields \Qv\E([\s\S]+?)?\Q.x\E$.
                            return@argRegex argRegex.append("$").toString()
                        }
                        arg.a = E_2.h(queryArgsMatcher)
                        // The key is the query name from the pattern, not the placeholder names
                        // inside its value.
                        params.put(argumentName, arg)
                    }
                }
                return params
            }
        }
    }
}
