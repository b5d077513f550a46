/*
 * Shows the user's library of heartbeat items as a list, with an informational snackbar pinned to
 * a container view. Two collectors run only while the view is at least STARTED. One turns the
 * selected item into either a share prompt or a no-local-heartbeats message. The other toggles the
 * empty placeholder against the list and installs a fresh adapter. The prompt's dismissal is
 * stored in HeartStateManager so it stays hidden, while the binding and snackbar exist only
 * between onCreateView and onDestroyView.
 */
package com.quabenor.heart.ui.library

import app.heart.ui.LibraryHeartAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper
import com.quabenor.heart.R
import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.heart.extensions.SnackType
import com.quabenor.heart.extensions.snack
import com.quabenor.heart.ui.library.viewmodels.HeartbeatsLibraryViewModel
import com.quabenor.heart.utils.HeartStateManager
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.HeartbeatsListBinding
import heartbeat.items.HeartItem
import heartbeat.items.HeartItemClickListener
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HeartbeatsLibraryFragment : HeartbeatsLibraryFragmentHiltBase() {

    @Inject
    lateinit var heartAppPrefs: HeartStateManager

    @Inject
    lateinit var heartColorHelper: HeartColorMapper

    private var _binding: HeartbeatsListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it must only be used while the
     * view exists.
     */
    private val binding: HeartbeatsListBinding
        get() = _binding!!

    private val heartbeatViewModel: HeartbeatsLibraryViewModel by viewModels()

    private var notificationsSnackbar: Snackbar? = null

    /**
     * True when the current snackbar is the share prompt, false when it is the no-local-heartbeats
     * message, which tells updateSnackBar whether a non-null emission must replace it.
     */
    private var shareSnackbarShown = false


    // [dismissedCallback] monitors when the shareHeartbeat snackbar
    // is swiped away or replaced by another snackbar, and records
    // that event as a dismissal of the message.
    private val dismissedCallback = object : Snackbar.Callback() {
        override fun onDismissed(snackbar: Snackbar, event: Int) {
            when (event) {
                // Timeout, action and manual dismissals are not recorded here, so the dismiss()
                // calls when the view is destroyed or a snackbar is replaced never mark the prompt
                // as declined; the action button sets the flag directly.
                DISMISS_EVENT_SWIPE,
                DISMISS_EVENT_CONSECUTIVE ->
                    // The message went away, so we set the flag
                    shareHeartbeatSnackbarDismissed()
            }
        }
    }

    private fun shareHeartbeatSnackbarDismissed() {
        heartAppPrefs.shareHeartbeatSnackbarDismissed = true
    }

    /**
     * Trace: null shows the no-local message; an item then replaces it with the share prompt;
     * further items keep that prompt; a later null leaves the prompt showing, because the null
     * branch only builds a snackbar when none exists.
     */
    private fun updateSnackBar(libraryItem: HeartbeatItem?) {
        libraryItem?.let {
            if (heartAppPrefs.shareHeartbeatSnackbarDismissed) {
                // The user has dismissed this message so remove this snackbar
                notificationsSnackbar?.dismiss()
                // Clearing the reference lets a later null emission show the no-local message
                // again.
                notificationsSnackbar = null
                return
            }

            // Only one share snackbar is created. Later non-null emissions keep the one already
            // shown instead of stacking new ones.
            if (notificationsSnackbar == null || !shareSnackbarShown) {
                notificationsSnackbar?.dismiss()
                shareSnackbarShown = true
                notificationsSnackbar = binding.snackbarContainer.snack(
                    getString(R.string.snackbar_share_heartbeat_message),
                    SnackType.INFO_SNACK,
                    duration = SNACK_INFINITY_DURATION
                )
                // Only the share prompt gets the callback, so closing the informational message
                // never sets the persisted flag.
                notificationsSnackbar!!.apply {
                    setAction(R.string.snackbar_share_heartbeat_dismiss) { shareHeartbeatSnackbarDismissed() }
                    addCallback(dismissedCallback) // monitor the dismissed action
                }
            }

        } ?: kotlin.run {
            // Nothing is selected, so we display an informational message
            if (notificationsSnackbar == null) {
                // Resetting the flag makes the next non-null emission replace this message with
                // the share prompt.
                shareSnackbarShown = false
                notificationsSnackbar = binding.snackbarContainer.snack(
                    getString(R.string.snackbar_no_local_heartbeats_message),
                    SnackType.INFO_SNACK,
                    duration = SNACK_INFINITY_DURATION
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = HeartbeatsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The snackbar hangs off the binding's container, so it is dismissed and forgotten before
        // the binding is released, and a recreated view builds a new one.
        notificationsSnackbar?.dismiss()
        notificationsSnackbar = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnAddHeartbeat.setOnClickListener {
            // Opens the heartbeat pager to add a heartbeat.
            findNavController().navigate(LibraryGlobalDirections.actionGlobalHeartbeatPagerFragment())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarted each time the view returns to
            // STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                heartbeatViewModel.getSelected().collect(::updateSnackBar)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                heartbeatViewModel.getLibraryItems().collect { items ->
                    if (items.isEmpty()) {
                        binding.apply {
                            emptyContent.visibility = View.VISIBLE
                            heartbeatsList.visibility = View.GONE
                        }
                    } else {
                        binding.apply {
                            emptyContent.visibility = View.GONE
                            heartbeatsList.visibility = View.VISIBLE
                        }
                    }

                    // Each emission builds a new adapter over that exact list. Only
                    // HeartItemHolder clicks react, opening the detail screen with the item's
                    // localId and an empty second argument.
                    binding.heartbeatsList.adapter = LibraryHeartAdapter(requireContext(), items, heartColorHelper, object : HeartItemClickListener {
                        override fun onClicked(clicked: HeartItem) {
                            when(clicked) {
                                is HeartItem.HeartItemHolder -> {
                                    findNavController().navigate(
                                        LibraryGlobalDirections.actionGlobalHeartbeatDetail(clicked.item.localId, "")
                                    )
                                }
                            }
                        }
                    })
                }
            }
        }
    }
}

// Same value as Snackbar.LENGTH_INDEFINITE
internal const val SNACK_INFINITY_DURATION = -2
