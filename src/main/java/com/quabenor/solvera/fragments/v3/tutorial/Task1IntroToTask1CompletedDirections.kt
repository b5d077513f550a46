/*
 * Turns the action id action_task1Intro_to_task1Completed into a NavDirections with no arguments;
 * the holder class cannot be created, only its companion factory called.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quabenor.solvera.R

class Task1IntroToTask1CompletedDirections private constructor() {
  companion object {
    fun actionTask1IntroToTask1Completed(): NavDirections = ActionOnlyNavDirections(R.id.action_task1Intro_to_task1Completed)
  }
}
