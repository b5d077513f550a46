/*
 * Shows a preview of one heartbeat whose id, name and colour come from navigation arguments, with
 * live values streamed from the view model. Collection of the view model flow runs only while the
 * view is at least started, and each emission redraws the name, colours, animation rate and
 * recording time. The Done button reports confirmation to the previous screen and then closes this
 * one.
 */
package com.quabenor.heart.ui.heartbeat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import args.HeartbeatEditPreviewArgs
import com.quabenor.solvera.R
import com.quabenor.solvera.databinding.HeartbeatEditPreviewBinding
import com.quabenor.solvera.heartcommon.extensions.HeartColorHelper
import com.quabenor.solvera.bondcommon.helpers.DateUtils
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import viewmodel.HeartbeatEditPreviewViewModel
import kotlinx.coroutines.launch

class HeartbeatEditPreviewFragment : DaggerFragment() {

    private var _binding: HeartbeatEditPreviewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws on
     * the null backing field.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var heartColorHelper: HeartColorHelper

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private val args by navArgs<HeartbeatEditPreviewArgs>()

    private val viewModel by viewModels<HeartbeatEditPreviewViewModel> { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = HeartbeatEditPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding a destroyed view hierarchy while it
        // sits on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarted on each return, so observe is
            // called again with the same id.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.observe(args.preview.id).collect { data ->
                    val color = args.preview.color ?: data.fallbackColor

                    binding.apply {
                        heartbeatName.setText(args.preview.name ?: data.fallbackName)
                        heartbeatName.setTextColor(heartColorHelper.getLatestNormalColor(color))
                        heartView.updateColor(heartColorHelper.getLatestDarkerColor(color))
                        heartView.startPlaying(data.bpm)
                        recordedOn.text = getString(R.string.hb_recorded_on, DateUtils.getDateTimeString(data.timestamp))
                    }
                }
            }
        }

        binding.btnHeartDone.setOnClickListener { onConfirmClick(it) }
    }

    companion object
    private fun onConfirmClick(v: View) {
        val navController = findNavController()
        // Report the confirmation back to the previous destination
        navController.previousBackStackEntry
            ?.savedStateHandle
            ?.set("HEARTBEAT_EDIT_CONFIRMED", true)
        // The flag is written before popping so the previous destination finds it when it comes
        // back to the front.
        navController.popBackStack()
    }

}
