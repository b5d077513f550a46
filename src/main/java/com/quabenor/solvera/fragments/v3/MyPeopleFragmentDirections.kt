/*
 * Builds navigation actions from the my-people screen to the partner color and icon editors: each
 * companion factory wraps a partner number in a private NavDirections that pairs a fixed action id
 * with a bundle holding that number.
 */
package com.quabenor.solvera.fragments.v3

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quabenor.solvera.R

/**
 * The private constructor leaves the companion factories as the only way to get these directions.
 */
class MyPeopleFragmentDirections private constructor() {
  private data class ActionMyPeopleFragmentToEditPartnerColorFragment(
    val partnerNumber: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_myPeopleFragment_to_editPartnerColorFragment

    /**
     * The getter builds a fresh Bundle on every read, so editing one returned bundle does not
     * change later ones.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("partnerNumber", this.partnerNumber)
        return result
      }
  }

  private data class ActionMyPeopleFragmentToEditPartnerIconFragment(
    val partnerNumber: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_myPeopleFragment_to_editPartnerIconFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("partnerNumber", this.partnerNumber)
        return result
      }
  }

  companion object {
    /**
     * Callers get only the NavDirections type, so the concrete class stays hidden.
     */
    fun actionMyPeopleFragmentToEditPartnerColorFragment(partnerNumber: String): NavDirections =
        ActionMyPeopleFragmentToEditPartnerColorFragment(partnerNumber)

    fun actionMyPeopleFragmentToEditPartnerIconFragment(partnerNumber: String): NavDirections =
        ActionMyPeopleFragmentToEditPartnerIconFragment(partnerNumber)
  }
}
