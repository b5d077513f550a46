/*
 * Exposes one argument-free NavDirections for action_task2Completed_to_task3Intro through a
 * companion function; the private constructor blocks creating the holder class.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quabenor.solvera.R

class TutorialV3SendTouchTask2CompletedFragmentDirections private constructor() {
  companion object {
    fun actionTask2CompletedToTask3Intro(): NavDirections = ActionOnlyNavDirections(R.id.action_task2Completed_to_task3Intro)
  }
}
