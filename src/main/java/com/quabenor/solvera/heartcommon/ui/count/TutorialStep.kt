/*
 * Names four tutorial pages; `@Parcelize` lets them travel inside navigation bundles.
 */
package com.quabenor.solvera.heartcommon.ui.count

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class TutorialStep : Parcelable {
  STEP1,
  STEP2,
  STEP3,
  STEP4,
}
