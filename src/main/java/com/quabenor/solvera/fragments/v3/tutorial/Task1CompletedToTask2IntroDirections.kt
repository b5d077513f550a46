/*
 * Wraps the argument-free action action_task1Completed_to_task2Intro in a NavDirections value; the
 * private constructor leaves the companion factory as the only entry.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quabenor.solvera.R

class Task1CompletedToTask2IntroDirections private constructor() {
  companion object {
    fun actionTask1CompletedToTask2Intro(): NavDirections = ActionOnlyNavDirections(R.id.action_task1Completed_to_task2Intro)
  }
}
