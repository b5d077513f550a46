/*
 * Previews a just-recorded heartbeat with its name and color and lets the user save it, or save it
 * and wear it. The name arrives through the view model's nameFlow, while the color and local id
 * come from the navigation arguments via customizeInfo(). The binding exists only between
 * onCreateView and onDestroyView, so every binding!! access assumes the view is alive. Both save
 * buttons store the color first and then navigate with the back stack trimmed to the graph's start
 * destination.
 */
package com.quabenor.heart.ui.recording

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.DialogHelper
import com.quabenor.solvera.databinding.FragmentPreviewMyHeartbeatBinding
import com.quabenor.solvera.heartcommon.extensions.HeartColorHelper
import com.quabenor.solvera.heartcommon.extensions.addCloseMenu
import dagger.android.support.DaggerFragment
import de.s_2
import javax.inject.Inject
import jd.CustomizeHeartbeatViewModel
import kd.HeartbeatNameViewModel
import kotlinx.coroutines.launch

class PreviewMyHeartbeatFragment : DaggerFragment() {

    @Inject
    lateinit var heartColorHelper: HeartColorHelper

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private val recordingViewModel by navArgs<CustomizeHeartbeatViewModel>()

    private lateinit var viewModel: HeartbeatNameViewModel

    private var binding: FragmentPreviewMyHeartbeatBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, before any view exists, so the collector started in onViewCreated
        // always finds it initialised.
        viewModel = ViewModelProvider(this, viewModelFactory).get(HeartbeatNameViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPreviewMyHeartbeatBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! call throws, which is why name updates are tied to the view
        // lifecycle below.
        binding = null
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addCloseMenu {
            AlertDialog.Builder(requireActivity()).apply {
                setTitle(R.string.dialog_close_recording_heartbeat_title)
                setMessage(R.string.dialog_close_recording_heartbeat_description)
                setPositiveButton(R.string.delete) { _, _ ->
                    val navController = findNavController()
                    // The parent of the current destination is its enclosing nav graph; popping
                    // that id inclusively removes every screen of the recording flow, and a null
                    // parent leaves the stack untouched.
                    val navGraphId = navController.currentDestination?.parent?.id
                    if (navGraphId != null) {
                        navController.popBackStack(navGraphId, true)
                    }
                }
                setNegativeButton(R.string.cancel, null)
                DialogHelper.createWithZoomAnimation(this)
                show()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and restarts on return, so
            // updateHeartbeatName runs only while the binding is set.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.nameFlow.collect {
                    updateHeartbeatName(it)
                }
            }
        }

        binding!!.btnSaveProfile.setOnClickListener {
            saveCurrentColor()

            val navController = findNavController()
            // popUpTo with inclusive false keeps the start destination and drops everything above
            // it before the new screen is pushed.
            val navOptions = NavOptions.Builder()
                .setPopUpTo(navController.graph.startDestinationId, false)
                .build()
            navController.navigate(PreviewMyHeartbeatFragmentDirections.actionSaveProfile(), navOptions)
        }
        binding!!.btnSaveAndWear.setOnClickListener {
            saveCurrentColor()

            val navController = findNavController()
            val navOptions = NavOptions.Builder()
                .setPopUpTo(navController.graph.startDestinationId, false)
                .build()
            navController.navigate(PreviewMyHeartbeatFragmentDirections.actionSaveAndWear(), navOptions)
            // This second navigate runs right after the first, so the heartbeat screen lands on
            // top of the save-and-wear destination, keyed by the recording's local id.
            navController.navigate(PreviewMyHeartbeatFragmentDirections.actionHeartbeat(s_2.V0(recordingViewModel.customizeInfo().localId)))
        }
    }

    private fun saveCurrentColor() {
        val recordingInfo = recordingViewModel.customizeInfo()
        // With no color chosen nothing is stored, yet the callers still navigate away.
        recordingInfo.color?.let { viewModel.updateHeartbeat(recordingInfo.localId, it) }
    }

    private suspend fun updateHeartbeatName(name: String) {
        // Runs for each emitted name; text is set every time, while color and playback only change
        // when the recording has a color.
        binding!!.heartbeatName.setText(name)
        val recordingInfo = recordingViewModel.customizeInfo()
        recordingInfo.color?.let { color ->
            binding!!.heartbeatName.setTextColor(heartColorHelper.getLatestNormalColor(color))
            binding!!.heartView.updateColor(heartColorHelper.getLatestDarkerColor(color))
            binding!!.heartView.startPlaying(recordingInfo.localId)
        }
    }
}
