/*
 * Shows the user's pending heartbeat items and the screen's actions on them. Once the view is
 * created, it collects viewModel.pendingLibraryItems while the view is at least STARTED. Each
 * emission toggles between an empty placeholder and the list, then installs a fresh adapter. That
 * adapter's click listener navigates to a different destination for each kind of
 * PendingItemAction. Separately, every onStart tells the view model to mark pending items as seen.
 * The ask button opens the request-heartbeat screen.
 */
package com.quabenor.heart.ui.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper
import com.quabenor.heart.ui.library.viewmodels.PendingLibraryViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PendingHeartbeatsBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.heart.ui.PendingItemAction
import app.heart.ui.PendingItemClickListener
import app.heart.ui.PendingItemsAdapter

@AndroidEntryPoint
class HeartbeatsPendingFragment : HeartbeatsPendingFragmentHiltBase() {

    /**
     * Set only between onCreateView and onDestroyView. Outside that window it is null.
     */
    private var _binding: PendingHeartbeatsBinding? = null

    /**
     * Throws NullPointerException if read while _binding is null, so it must only be used while
     * the view exists.
     */
    private val binding: PendingHeartbeatsBinding
        get() = _binding!!

    @Inject
    lateinit var heartColorHelper: HeartColorMapper

    private val viewModel: PendingLibraryViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment framework adds the returned root to
        // container itself.
        _binding = PendingHeartbeatsBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment does not keep the destroyed view hierarchy
        // reachable.
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen also marks items that arrived while it
        // was stopped.
        viewModel.markPendingItemsAsSeen()
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        binding.buttonAskHeartbeat.apply {
            setOnClickListener {
                findNavController().navigate(LibraryNavDirections.toRequestHeartbeat())
            }
        }

        // Scoping to viewLifecycleOwner ties collection to the view. repeatOnLifecycle cancels the
        // collector on STOPPED and starts a new collection on each return to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pendingLibraryItems.collect { items ->
                    if (items.isEmpty()) {
                        binding.emptyContent.isVisible = true
                        binding.pendingList.isGone = true
                    } else {
                        binding.emptyContent.isGone = true
                        binding.pendingList.isVisible = true
                    }


                    // A new adapter is built for every emission, including an empty list, so the
                    // list always reflects the latest items.
                    binding.pendingList.adapter = PendingItemsAdapter(
                        items,
                        heartColorHelper,
                        object : PendingItemClickListener {
                            override fun onClicked(clicked: PendingItemAction) {
                                when (clicked) {
                                    is PendingItemAction.HeartbeatReceivedItem -> {
                                        // Received heartbeats with a null id are ignored on click,
                                        // and no navigation happens.
                                        clicked.item.id?.let { libraryHeartbeatId ->
                                            findNavController().navigate(
                                                LibraryDirections.actionGlobalReceiveHeartbeat(
                                                    libraryHeartbeatId
                                                )
                                            )
                                        }
                                    }

                                    is PendingItemAction.RequestSentItem -> {
                                        // Sent requests are opened by their localId, which is
                                        // passed as is.
                                        findNavController().navigate(
                                            LibraryDirections.toWaitingHeartbeat(clicked.request.localId)
                                        )
                                    }

                                    is PendingItemAction.RequestReceivedItem -> {
                                        // Received requests with a null id are ignored on click,
                                        // the same as heartbeats above.
                                        clicked.request.id?.let { requestId ->
                                            findNavController().navigate(
                                                LibraryDirections.toRequestReceivedFragment(
                                                    requestId
                                                )
                                            )
                                        }
                                    }

                                }
                            }
                        }
                    )
                }
            }
        }
    }
}
