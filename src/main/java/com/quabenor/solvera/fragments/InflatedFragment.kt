/*
 * Supplies this fragment's view by inflating the x_placeholder layout without attaching it,
 * leaving attachment to the fragment framework.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quabenor.solvera.R

class InflatedFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.x_placeholder, container, false)
    }
}
