/*
 * Watches the activity's decor view for added children and reacts to the first SplashScreenView:
 * it computes system window insets on that view's root against empty insets, then removes itself
 * as the decor view's hierarchy listener.
 */
package app.splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import com.quabenor.solvera.KickoffActivity

class SplashHierarchyListener(
    controller: SplashScreenController,
    val activity: KickoffActivity
) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        // Other children are ignored, and the listener stays installed until a splash view
        // arrives.
        val splashView = child as? SplashScreenView ?: return
        val emptyInsets = WindowInsets.Builder().build()

        val emptyRect = Rect(
            Int.MIN_VALUE,
            Int.MIN_VALUE,
            Int.MAX_VALUE,
            Int.MAX_VALUE
        )

        val rootWindowInsets =
            splashView.rootView.computeSystemWindowInsets(emptyInsets, emptyRect)

        if (emptyInsets === rootWindowInsets) {
            emptyRect.isEmpty()
        }

        (activity.window.decorView as ViewGroup)
            .setOnHierarchyChangeListener(null)
    }

    /**
     * Removals need no handling.
     */
    override fun onChildViewRemoved(parent: View?, child: View?) {

    }
}
