/*
 * Shows a preview of a heartbeat before it is sent, and sends it from here. The view binding
 * exists only between onCreateView and onDestroyView. While the view is at least STARTED, two
 * collectors keep the screen current: one redraws the name, color and photo from the stored item,
 * the other passes the loading flag to the activity view model and navigates on the sharing
 * result. The continue button and a TRY_AGAIN state both send through shareHeartbeat. The close
 * menu asks for confirmation before leaving the whole share graph.
 */
package com.quabenor.heart.ui.share

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.HeartbeatBinding2
import com.quabenor.solvera.bondcommon.helpers.createWithZoomAnimation
import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper
import com.quabenor.solvera.heartcommon.extensions.addCloseMenu
import com.quabenor.heart.R
import com.quabenor.heart.ui.dashboard.viewmodels.HeartMainViewModel
import com.quabenor.heart.ui.share.viewmodels.ShareHeartbeatViewModel
import com.quabenor.heart.ui.share.viewmodels.SharingState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import heartbeat.items.HeartMemoryStorageInfo

@AndroidEntryPoint
class ShareHeartbeatPreviewFragment : BaseShareHeartbeatPreviewFragment() {

    @Inject
    lateinit var heartColorHelper: HeartColorMapper

    private var _binding: HeartbeatBinding2? = null
    /**
     * Throws if read outside the view's lifetime, so use it only between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    private val args: ShareHeartbeatPreviewFragmentArgs by navArgs()

    /**
     * Scoped to the share_info navigation graph, so every destination in that graph gets the same
     * instance and its state outlives moves between them.
     */
    private val viewModel: ShareHeartbeatViewModel by hiltNavGraphViewModels(R.id.share_info)

    private val mainActivityViewModel: HeartMainViewModel by activityViewModels()

    private fun buildCloseDialog() {
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setTitle(R.string.heart_close_dialog_title)
        dialogBuilder.setMessage(R.string.heart_close_dialog_message)
        // A null listener means cancel only dismisses the dialog.
        dialogBuilder.setNegativeButton(R.string.heart_close_dialog_cancel, null)
        dialogBuilder.setPositiveButton(R.string.heart_close_dialog_confirm, this::onDialogConfirmed)
        val dialog = dialogBuilder.createWithZoomAnimation()
        dialog.show()
    }

    /**
     * Pops the back stack up to and including the graph that holds the current destination,
     * leaving the share flow in one step. If there is no current destination or it has no parent
     * graph, nothing happens. The signature matches the dialog click listener, so it can be passed
     * as a method reference.
     */
    fun onDialogConfirmed(dialog: DialogInterface, which: Int) {
        val navController = findNavController()
        val destination = navController.currentDestination
        if (destination != null) {
            val parent = destination.parent
            parent?.let {
                navController.popBackStack(it.id, true)
            }
        }
    }

    private fun onShareClicked(view: View) {
        shareHeartbeat()
    }

    private fun shareHeartbeat() {
        val shareInfo = args.info

        // With no recipient the call returns quietly: nothing is sent, and no state or error is
        // shown.
        if (shareInfo.toUser == null) {
            return
        }
        viewModel.shareHeartbeat(shareInfo.toUser, shareInfo.localId, shareInfo.notify)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HeartbeatBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the reference is dropped here to
        // let the view be freed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addCloseMenu {
            buildCloseDialog()
        }

        binding.apply {
            heartbeatMessage.text = viewModel.message

            btnContinue.setOnClickListener {
                onShareClicked(view)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and restarted when
            // it returns, so the binding is never touched while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Null emissions are skipped, which leaves whatever the views last showed.
                    viewModel.getByLocalIdFlow(args.info.localId)
                        .filterNotNull()
                        .collect { item ->
                            val color = item.color
                            binding.heartbeatName.apply {
                                setTextColor(heartColorHelper.getLatestNormalColor(color))
                                text = resources.getString(
                                    R.string.generic_heart_name_placeholder,
                                    item.name
                                )
                            }

                            // Update image information
                            val photoInfo = HeartMemoryStorageInfo.fromHeartbeatItem(item)
                            // A local image URI takes precedence over a storage reference. If
                            // neither is present, or the item has no memory, the current photo is
                            // left unchanged.
                            if (photoInfo.hasMemory) {
                                if (photoInfo.imageUri != Uri.EMPTY) {
                                    binding.heartView.setPhoto(photoInfo.imageUri)
                                } else if (photoInfo.storageReference != null) {
                                    binding.heartView.setPhoto(
                                        photoInfo.storageReference,
                                        photoInfo.imageTimestamp
                                    )
                                }
                            }

                            // The color is applied on every emission, whether or not a photo was
                            // set.
                            binding.heartView.updateColor(heartColorHelper.getLatestDarkerColor(color))
                        }
                }
                launch {
                    // Each state first updates the activity-wide loading indicator, then acts on
                    // the sharing result.
                    viewModel.uiState.collect { state ->
                        mainActivityViewModel.isLoading(state.loading)

                        when (state.sharingState) {
                            SharingState.NONE -> {
                                // no-op
                            }

                            SharingState.ERROR -> {
                                findNavController().navigate(
                                    ShareFragmentDirections.toShareHeartbeatErrorFragment()
                                )
                                // Asks the view model to reset the sharing state right after
                                // navigating to the error screen.
                                viewModel.resetShareState()
                            }

                            SharingState.TRY_AGAIN -> {
                                // try again
                                shareHeartbeat()
                            }

                            SharingState.DONE -> {
                                // No reset follows this navigation, unlike the ERROR branch.
                                findNavController().navigate(
                                    ShareFragmentDirections.toShareHeartbeatSentFragment()
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
