/*
 * Chooses the tutorial screen from the stored device generation: BTM opens TutorialsV3Activity
 * with a skip flag, while any other generation, or none, opens TutorialsActivity.
 */
package com.quabenor.solvera.helpers

import android.content.Context
import android.content.Intent
import com.quabenor.solvera.TutorialsActivity
import com.quabenor.solvera.TutorialsV3Activity
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration

object TutorialsIntentHelper {
    fun getTutorialsIntent(
        ctx: Context,
        enableSkip: Boolean = false
    ): Intent {
        return if (BleBondPrefs(ctx).solveRaDeviceType == SolveRaGeneration.BTM) {
            Intent(ctx, TutorialsV3Activity::class.java).also {
                // enableSkip is passed only on this branch; the other screen never receives it.
                it.putExtra("ARG_ENABLE_SKIP", enableSkip)
            }
        } else {
            Intent(ctx, TutorialsActivity::class.java)
        }
    }
}
