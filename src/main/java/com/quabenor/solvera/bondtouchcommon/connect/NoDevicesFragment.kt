/*
 * Shows a bottom sheet after a scan finds nothing, with one button that asks the activity-scoped
 * ConnectViewModel to search again. The binding is held only between onCreateView and
 * onDestroyView, and the view model is shared with the scanning screen through the activity.
 */
package com.quabenor.solvera.bondtouchcommon.connect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ConnectViewModel
import app.ui.connect.FragmentConnectSetupBottomBinding

class NoDevicesFragment : HiltConnectBottomSheetBase() {

    private val binding get() = _binding!!

    private val viewModel: ConnectViewModel by activityViewModels()

    private var _binding: FragmentConnectSetupBottomBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentConnectSetupBottomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet only reports the tap; the view model decides what happens next.
        binding.buttonSearchAgain.setOnClickListener { viewModel.onSearchAgainButton() }
    }

    companion object {
        /**
         * Holds the class's simple name, usable as a fragment transaction tag.
         */
        val TAG = NoDevicesFragment::class.java.simpleName
    }
}
