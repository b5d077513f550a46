/*
 * Screen controller for the splash phase: setup applies the activity's theme, then installs the
 * hierarchy listener on the decor view so it can catch the splash view.
 */
package app.splash

import app.screen.ScreenController
import android.util.TypedValue
import android.view.ViewGroup
import com.quabenor.solvera.KickoffActivity

class SplashScreenController(
    activity: KickoffActivity
) : ScreenController(
    activity,
    6
) {
    val hierarchyListener = SplashHierarchyListener(this, activity)

    override fun setup() {
        val activity = activity as KickoffActivity
        applyTheme(activity.theme, TypedValue())

        (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(
            hierarchyListener
        )
    }
}
