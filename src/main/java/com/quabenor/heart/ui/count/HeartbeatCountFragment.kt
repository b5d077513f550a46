/*
 * Shows one heartbeat item's counts, chosen by the navigation argument's local id, and lets the
 * user share the total. Once the view exists, two coroutines collect view-model flows while the
 * view lifecycle is at least STARTED: one rebuilds the title, the last-run text, the total text,
 * the snackbars and the share button on each emission, and the other reacts to share outcomes. The
 * share click asks the view model to share, and the outcome comes back through the UI state flow.
 * The dashboard receives a fragment result whose animation flag is true only after a successful
 * share.
 */
package com.quabenor.heart.ui.count

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.HeartbeatCountBinding
import com.google.android.material.snackbar.Snackbar
import com.quabenor.solvera.heartcommon.ui.count.TutorialStep
import com.quabenor.heart.extensions.SnackType
import com.quabenor.heart.extensions.snack
import com.quabenor.heart.ui.count.viewmodels.HeartbeatCountViewModel
import com.quabenor.heart.ui.count.viewmodels.HeartbeatCountViewModel.ShareUiState.None
import com.quabenor.heart.ui.count.viewmodels.HeartbeatCountViewModel.ShareUiState.ShareError
import com.quabenor.heart.ui.count.viewmodels.HeartbeatCountViewModel.ShareUiState.ShareSuccess
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Screen for a single heartbeat item, reached with a local id and leaving either by popping to the
 * dashboard or by navigating up after a share.
 */
class HeartbeatCountFragment : HeartbeatCountFragmentBase() {

    // region View-handling private fields

    private var _binding: HeartbeatCountBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it at any other time throws
     * because the backing field is null.
     */
    val binding get() = _binding!!

    // endregion

    val viewModel by viewModels<HeartbeatCountViewModel>()
    /**
     * Supplies localId, which feeds the item flow, the share call and the choose-screen
     * navigation.
     */
    val args by navArgs<HeartbeatCountFragmentArgs>()

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dashboard starts without the total-share animation.
        setFragmentResult("DASHBOARD_RESULT_BUNDLE", bundleOf("SHOW_TOTAL_SHARE_ANIMATION" to false))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding belongs to the view, not the fragment, because the fragment can outlive its
        // view.
        _binding = HeartbeatCountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding here keeps the destroyed view hierarchy from being retained by the
        // fragment.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and start again on
            // return, so binding is only touched while the view exists.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.getByLocalIdFlow(args.localId).collect { heartbeatItem ->
                        when (heartbeatItem) {
                            // No item for this id anymore: leave the screen.
                            null -> findNavController().popBackStack(R.id.dashboard_heart, false)

                            // Update UI with fresh values.
                            else -> {
                                // 1) Setup Title
                                binding.heartbeatCountTitle.text =
                                    String.format(
                                        getString(R.string.heartbeat_count_title),
                                        heartbeatItem.name
                                    )

                                // 2) Setup subtext
                                val sdf = SimpleDateFormat(getString(R.string.heartbeat_date_format), Locale.US)
                                // The date is formatted even when the timestamp is 0, but in that
                                // case the next branch shows the "none" text and never uses it.
                                val lastGroupCountDate = sdf.format(heartbeatItem.latestPlayedCountSince)
                                // Branch order matters: a zero timestamp wins over the count. For
                                // example, a count of 1 with a real timestamp gives the singular
                                // text with the date, and a count of 3 gives the plural text
                                // formatted with 3 and the date.
                                val lastRunText = when {
                                    heartbeatItem.latestPlayedCountSince == 0L -> getString(R.string.latest_played_count_description_none)
                                    heartbeatItem.latestPlayedCount == 1 -> String.format(
                                        getString(R.string.latest_played_count_description_one),
                                        lastGroupCountDate
                                    )

                                    else -> String.format(
                                        getString(R.string.latest_played_count_description),
                                        heartbeatItem.latestPlayedCount,
                                        lastGroupCountDate
                                    )
                                }
                                // The prefix and the chosen last-run text are joined with a single
                                // space.
                                binding.heartbeatCountDescription.text =
                                    "${getString(R.string.latest_played_count_prefix)} $lastRunText"

                                // 3) Setup total text
                                val heartbeatsTotalString = when {
                                    // Only a total of exactly 1 uses the singular string; 0 or 5,
                                    // for example, use the plural format with that number.
                                    heartbeatItem.totalPlayedCount == 1 -> getString(R.string.total_played_count_description_one)
                                    else -> String.format(
                                        getString(R.string.total_played_count_description),
                                        heartbeatItem.totalPlayedCount
                                    )
                                }
                                // Builds "prefix <bold total>." so that only the count phrase is
                                // bold.
                                binding.heartbeatCountTotalDescription.text =
                                    SpannableStringBuilder()
                                        .append(getString(R.string.total_played_count_builder_prefix))
                                        .append(' ')
                                        .apply {
                                            // SPAN_INCLUSIVE_EXCLUSIVE stretches the bold span
                                            // over text inserted at its start but not at its end,
                                            // so the trailing period stays regular.
                                            append(
                                                heartbeatsTotalString,
                                                StyleSpan(Typeface.BOLD),
                                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                            )
                                        }
                                        .append(".")

                                // 4) Snack interactions
                                when {
                                    // No connections
                                    heartbeatItem.emails.isEmpty()  -> {
                                        // With no connections, the snackbar stays up until
                                        // dismissed and its action leads to the choose screen
                                        // where connections are added.
                                        binding.snackbarContainer.snack(
                                            getString(R.string.last_played_no_connections),
                                            SnackType.INFO_SNACK,
                                            actionLabel = getString(R.string.add_connection),
                                            action = { navigateToChooseScreen() },
                                            duration = Snackbar.LENGTH_INDEFINITE
                                        ).apply {
                                            // Tints the background of the returned snack's view
                                            // with the dark green colour resource.
                                            val actionColor = ContextCompat.getColor(requireContext(), R.color.green_dark_snack)
                                            view.backgroundTintList = ColorStateList.valueOf(actionColor)
                                        }
                                    }

                                    // Connections exist but user hasn't sent anything yet.
                                    heartbeatItem.totalPlayedCount == 0 -> binding.snackbarContainer.snack(
                                        getString(R.string.last_played_selected),
                                        SnackType.INFO_SNACK,
                                        duration = -2
                                    )
                                }

                                // 5) Setup action buttons
                                binding.btnShareCounts.isEnabled =
                                    heartbeatItem.emails.isNotEmpty() && heartbeatItem.totalPlayedCount > 0
                            }
                        }
                    }
                }

                // UI for sharing the overall heartbeat count
                launch {
                    // Runs alongside the item collector, inside the same repeatOnLifecycle block.
                    viewModel.uiState.collect { state ->
                        when (state) {
                            // The idle state needs no UI work.
                            None -> Unit
                            ShareSuccess -> {
                                // The share status is reset before acting on it, so the same
                                // outcome is not handled again when this collector restarts.
                                viewModel.resetShareStatus()
                                // Sets the flag to true so the dashboard plays the total-share
                                // animation after this screen closes.
                                setFragmentResult(
                                    "DASHBOARD_RESULT_BUNDLE",
                                    bundleOf("SHOW_TOTAL_SHARE_ANIMATION" to true)
                                )
                                // Navigation happens after the result is set, so the dashboard can
                                // read the true flag when it resumes.
                                findNavController().navigateUp()
                            }

                            // On failure the user stays on this screen and the share button keeps
                            // its current enabled state.
                            ShareError -> {
                                viewModel.resetShareStatus()
                                binding.snackbarContainer.snack(
                                    getString(R.string.snack_heartbeat_share_failure),
                                    SnackType.ERROR_SNACK,
                                    duration = 0
                                )
                            }
                        }
                    }
                }
            }
        }

        // region Setup click listeners
        binding.btnHowItWorks.setOnClickListener {
            // The tutorial always opens at its first step.
            findNavController().navigate(
                HeartbeatCountFragmentDirections
                    .toHeartbeatCountTutorial(step = TutorialStep.STEP1)
            )
        }

        // The button is enabled only when the item has at least one email and a total above zero,
        // so clicks come only in that state.
        binding.btnShareCounts.setOnClickListener {
            // Nothing is updated here; the result arrives later as ShareSuccess or ShareError on
            // uiState.
            viewModel.shareTotalCount(args.localId)
        }
        // endregion
    }
    // endregion

    private fun navigateToChooseScreen() {
        // Passes the same local id so the choose screen edits connections for this item.
        findNavController().navigate(
            HeartbeatCountFragmentDirections
                .toHeartbeatCountChoose(this.args.localId)
        )
    }
}
