/*
 * Puts a fixed set of single-argument functions behind one Function1 and picks the target by the
 * integer given at construction. Each instance therefore always makes the same call. invoke casts
 * its argument to the type the chosen target expects and returns that target's result unchanged.
 * The last two branches are computed inline instead of delegating.
 */
package com.quabenor.solvera.database

import android.view.View
import com.quabenor.solvera.R
import com.quabenor.solvera.adapters.TrainTouchAdapter.TrainTouchItem
import com.quabenor.solvera.fragments.InvitationFragment
import com.quabenor.solvera.fragments.InvitationSuccessFragment
import com.quabenor.solvera.fragments.ResetPasscodeValidatorFragment
import com.quabenor.solvera.fragments.mypeople.MyPeopleFragment
import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3TrainingCompletedFragment
import com.quabenor.solvera.helpers.appVersion
import com.quabenor.solvera.heartble.bluetooth.utils.FirmwareVersion
import com.quabenor.solvera.viewmodels.TutorialViewModel
import java.lang.ref.WeakReference

// Dispatches to one of several single-argument lambdas, selected by id.
class SwitchFunction(
    val `$id`: Int,
) : Function1<Any?, Any?> {
    /**
     * An argument of the wrong type throws a cast exception here rather than returning null.
     */
    override operator fun invoke(arg0: Any?): Any? {
        return when (`$id`) {
            0 -> ChatMessageDaoImpl.`queryAllChatMessages$lambda$11`(arg0 as J1.a_2)
            1 -> PrivateSpaceDaoImpl.`queryAllSignedPreKeys$lambda$15`(arg0 as J1.a_2)
            2 -> SentMessageDaoImpl.`deleteAllQuery$lambda$56`(arg0 as J1.a_2)
            3 -> InvitationFragment.`buildSuccessNavigation$lambda$21`(arg0 as l1.S_2)
            4 -> InvitationSuccessFragment.`buildNavigation$lambda$1`(arg0 as l1.S_2)
            5 -> ResetPasscodeValidatorFragment.`popUpToInclusiveForValidated$lambda$0`(arg0 as l1.a0_2)
            6 -> MyPeopleFragment.`onViewCreated$lambda$8`(arg0 as e.x_2)
            7 -> TutorialV3TrainingCompletedFragment.`isNotTouchMessage$lambda$0`(arg0 as TrainTouchItem)
            8 -> FirmwareVersion.`patchSelector$lambda$0`(arg0 as FirmwareVersion)
            9 -> appVersion.`ignoreActivityResult$lambda$0`(arg0 as Long)
            10 -> TutorialViewModel.`lastOf$lambda$0`(arg0 as List<*>)
            11 -> {
                // The controller is kept in the view's tag, either directly or weakly referenced.
                val view = arg0 as View
                // A missing tag or a tag of another type falls through to the safe cast and yields
                // null. A weak reference whose referent has been collected also yields null.
                val tag = view.getTag(R.id.nav_controller_view_tag)
                if (tag is WeakReference<*>) tag.get() as l1.A_2? else tag as? l1.A_2
            }
            else -> {
                // Parent graph, only when this destination is its start destination.
                val destination = arg0 as l1.I_2
                // Ids outside 0 to 11, negatives included, land in this branch. A null parent
                // short-circuits before its members are read.
                val parent = destination.c
                if (parent == null || parent.g.c != destination.b.e) null else parent
            }
        }
    }
}
