/*
 * Carries the partnerNumber navigation argument into and out of a Bundle. Both directions use the
 * same "partnerNumber" key, so toBundle followed by fromBundle gives an equal object.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditPartnerIconFragmentArgs(
    val partnerNumber: String
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("partnerNumber", this.partnerNumber)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditPartnerIconFragmentArgs {
      bundle.classLoader = EditPartnerIconFragmentArgs::class.java.classLoader
      val __partnerNumber : String?
      if (bundle.containsKey("partnerNumber")) {
        __partnerNumber = bundle.getString("partnerNumber")
        if (__partnerNumber == null) {
          throw IllegalArgumentException("Argument \"partnerNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"partnerNumber\" is missing and does not have an android:defaultValue")
      }
      return EditPartnerIconFragmentArgs(__partnerNumber)
    }
  }
}
