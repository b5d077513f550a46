/*
 * Supplies fragment_navigation as this fragment's view, inheriting everything else from its base
 * class.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quabenor.solvera.R

class LayoutFragment : TutorialAddPartnersIntroPage1FragmentBase() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Not attached here; the fragment manager adds the returned view.
    return inflater.inflate(R.layout.fragment_navigation, container, false)
  }
}
