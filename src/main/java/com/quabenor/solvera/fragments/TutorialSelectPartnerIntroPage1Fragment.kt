/*
 * Shows one tutorial page by inflating a fixed placeholder layout, with no state or logic of its
 * own.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quabenor.solvera.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Placeholder fragment without data or content.
 */
@AndroidEntryPoint
class TutorialSelectPartnerIntroPage1Fragment : HiltTutorialSelectPartnerIntroPage1FragmentBase() {
    /**
     * The view is inflated without attaching, because the fragment manager adds it to the
     * container.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_placeholder, container, false)
    }
}
