/*
 * Binds the error screen to the activity-scoped ConnectViewModel. Both buttons forward their
 * clicks to it, and while the view is at least STARTED the fragment collects errorInfo and redraws
 * the image, texts and button label for each value. The binding exists only from onCreateView
 * until onDestroyView.
 */
package com.quabenor.solvera.bondtouchcommon.connect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.connect.FragmentConnectErrorBinding
import com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ConnectViewModel
import kotlinx.coroutines.launch

/**
 * Shows the error the wizard stopped on (image, texts and button from ConnectViewModel.errorInfo);
 * the main button retries or enables Bluetooth, the second one offers the legacy scanner.
 */
class ConnectErrorFragment : ConnectErrorFragmentBase() {

    private var _binding: FragmentConnectErrorBinding? = null
    /**
     * Reading this outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * activityViewModels gives every wizard fragment of the same activity one shared instance.
     */
    private val viewModel: ConnectViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentConnectErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonError.setOnClickListener { viewModel.onErrorMainButton() }
        binding.buttonTryLegacyScanner.setOnClickListener { viewModel.onTryLegacyScannerButton() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when it returns,
            // so a hidden view is never updated.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errorInfo.collect { showError(it) }
            }
        }
    }

    private fun showError(info: ConnectViewModel.ErrorInfo) {
        binding.imageViewConnectError.setImageResource(info.imageDrawable)
        binding.textErrorMain.setText(info.title)
        binding.textErrorSub.setText(info.subtitle)
        binding.buttonError.setText(info.buttonText)
        // GONE also removes the legacy scanner button from the layout when allowBleScanner is
        // false.
        binding.buttonTryLegacyScanner.visibility = if (info.allowBleScanner) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        _binding = null
    }
}
