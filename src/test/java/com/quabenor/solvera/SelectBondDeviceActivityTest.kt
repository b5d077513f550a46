package com.quabenor.solvera

import android.Manifest
import android.view.MotionEvent
import android.view.View
import com.quabenor.solvera.bondtouchcommon.connect.ConnectActivity
import com.quabenor.solvera.bondtouchcommon.connect.ConnectPermissionsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The device choice after profile set-up: the bracelet leads through the permission screen to the
 * pairing wizard (ConnectActivity).
 */
@RunWith(RobolectricTestRunner::class)
class SelectBondDeviceActivityTest {

    @Test
    fun choosingTheBraceletLeadsToPairing() {
        val permissions = Robolectric.buildActivity(SelectBondDeviceActivity::class.java).setup().use { controller ->
            // A tap on the bracelet choice's title, where the user taps it.
            val activity = controller.get()
            val title = activity.findViewById<View>(R.id.text_connect_bond_title)
            val at = IntArray(2).also(title::getLocationInWindow)
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                activity.window.decorView.dispatchTouchEvent(
                    MotionEvent.obtain(0, 0, action, at[0] + title.width / 2f, at[1] + title.height / 2f, 0))
            }
            ShadowLooper.idleMainLooper()
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(ConnectPermissionsActivity::class.java.name, permissions.component?.className)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN
        )
        Robolectric.buildActivity(ConnectPermissionsActivity::class.java, permissions).setup().use { controller ->
            ShadowLooper.idleMainLooper()
            val pairing = shadowOf(controller.get()).nextStartedActivity
            assertEquals(ConnectActivity::class.java.name, pairing?.component?.className)
        }
    }
}
