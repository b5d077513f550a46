/*
 * Builds the argument-free NavDirections for action_receiveReplyTask1_to_task2; the private
 * constructor prevents instances.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quabenor.solvera.R

class TutorialTask1Directions private constructor() {
  companion object {
    fun actionReceiveReplyTask1ToTask2(): NavDirections = ActionOnlyNavDirections(R.id.action_receiveReplyTask1_to_task2)
  }
}
