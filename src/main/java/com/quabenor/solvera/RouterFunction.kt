/*
 * A one-argument function that uses kind to choose one of nine branches. Kinds 0 to 7 cast target
 * and value and call a static handler on an activity, device, DAO or fragment, and any other kind
 * runs a lookup on a navigator. A cast that does not match the stored target or the passed value
 * throws ClassCastException, so each kind must be created together with matching objects.
 */
package com.quabenor.solvera

import androidx.navigation.NavDestination
import androidx.activity.OnBackPressedCallback
import com.quabenor.solvera.bondtouchble.bluetooth.BleMessage
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BtmSolveRaDevice
import com.quabenor.solvera.database.ReceivedMessageDaoImpl
import com.quabenor.solvera.database.UserDao_Impl
import com.quabenor.solvera.fragments.InvitationSuccessFragment
import com.quabenor.solvera.heartcommon.ui.recording.RecordingCompletedFragment
import com.quabenor.solvera.viewmodels.ProfileSetupViewModel
import com.quabenor.heart.ui.count.HeartbeatCountShareFragment
import com.quabenor.heart.ui.dashboard.pager.HeartbeatPagerFragment

class RouterFunction(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> ProfileSetupActivity.handleStep(
                target as ProfileSetupActivity,
                value as ProfileSetupViewModel.OnboardingStep
            )
            1 -> BtmSolveRaDevice.BleCommandListener.sendMessageOnFailure(
                target as BtmSolveRaDevice,
                value as BleMessage
            )
            2 -> ReceivedMessageDaoImpl.runGetAll(target as ReceivedMessageDaoImpl, value as J1.a_2)
            // Unlike kind 2, target here is a String rather than the DAO instance.
            3 -> UserDao_Impl.runUpdateEmail(target as String, value as J1.a_2)
            4 -> InvitationSuccessFragment.handleBackPressed(target as InvitationSuccessFragment, value as OnBackPressedCallback)
            5 -> RecordingCompletedFragment.handleBackPressed(target as RecordingCompletedFragment, value as OnBackPressedCallback)
            6 -> HeartbeatCountShareFragment.onEmail2Changed(target as HeartbeatCountShareFragment, value as String)
            7 -> HeartbeatPagerFragment.onPageChanged(target as HeartbeatPagerFragment, value as Int)
            else -> {
                // Returns true when the navigator's l map has no key equal to destination.b.e;
                // this branch also catches negative kinds.
                val navigator = target as o1.i_2
                val destination = value as NavDestination
                navigator.l.containsKey(destination.b.e).not()
            }
        }
    }
}
