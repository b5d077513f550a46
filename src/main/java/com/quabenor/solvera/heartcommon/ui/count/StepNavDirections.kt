/*
 * Builds the `NavDirections` for the `to_next_step` action, which packs the target step into a
 * `Bundle` under `step`, the key that `HeartbeatCountTutorialFragmentArgs.fromBundle` expects. The
 * private constructor leaves `toNextStep` as the only way to create directions.
 */
package com.quabenor.solvera.heartcommon.ui.count

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import heartcommon.R
import java.io.Serializable

class StepNavDirections private constructor() {
  data class ToNextStep(
    val step: TutorialStep
  ) : NavDirections {
    override val actionId: Int = R.id.to_next_step

    /**
     * The bundle is rebuilt on every read, using the same Parcelable/Serializable choice as
     * `toBundle`.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TutorialStep::class.java)) {
          result.putParcelable("step", this.step as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TutorialStep::class.java)) {
          result.putSerializable("step", this.step as Serializable)
        } else {
          throw UnsupportedOperationException(TutorialStep::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun toNextStep(step: TutorialStep): NavDirections = ToNextStep(step)
  }
}
