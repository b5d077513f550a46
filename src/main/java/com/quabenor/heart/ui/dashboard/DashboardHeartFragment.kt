/*
 * Builds the dashboard screen that shows the loved one's heart, their tap count and the actions
 * around them. The fragment's view model feeds a UiState flow, and the screen redraws itself from
 * it each time the view is started. An activity-scoped view model supplies notification flags and
 * decides which one-off dialog appears. Each onStart reloads the count, may redirect to the
 * walkthrough, and then offers either the photo-feature dialog or a campaign dialog. Each onStop
 * asks the view model to disconnect. Navigation requests can also arrive as fragment results and
 * through saved-state keys on the back stack.
 */
package com.quabenor.heart.ui.dashboard

import android.annotation.SuppressLint
import android.animation.Animator
import android.content.Intent
import android.graphics.ColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.google.android.material.snackbar.Snackbar
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.fragments.CampaignDialogFragment
import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper
import com.quabenor.solvera.helpers.CampaignHelper
import com.quabenor.solvera.helpers.HeartSurveyHelper
import com.quabenor.heart.R
import com.quabenor.heart.components.HeartTooltipView
import com.quabenor.heart.extensions.SnackType
import com.quabenor.heart.extensions.snack
import com.quabenor.heart.ui.dashboard.pager.PagerDirections
import com.quabenor.heart.ui.dashboard.viewmodels.DashboardHeartbeatViewModel
import com.quabenor.heart.ui.dashboard.viewmodels.HeartMainViewModel
import com.quabenor.heart.utils.HeartStateManager
import app.ui.binding.HeartbeatBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Screen controller whose injected helpers must be set before onStart, because onStart already
 * reads heartAppPrefs.
 */
class DashboardHeartFragment : DashboardHeartFragmentBase() {

    /**
     * Backing field for the view binding. It is non-null only between onCreateView and
     * onDestroyView.
     */
    private var _binding: HeartbeatBinding? = null
    /**
     * Throws if read outside the view's lifetime, so code that runs after onDestroyView must not
     * touch it.
     */
    private val binding get() = _binding!!

    /**
     * viewModel is scoped to this fragment. heartMainViewModel is shared with the host activity,
     * so its flags survive moving between this screen and others.
     */
    private val viewModel: DashboardHeartbeatViewModel by viewModels()
    private val heartMainViewModel: HeartMainViewModel by activityViewModels()

    @Inject
    lateinit var heartColorHelper: HeartColorMapper

    @Inject
    lateinit var bleBondPrefs: BleBondPrefs

    @Inject
    lateinit var heartAppPrefs: HeartStateManager

    @Inject
    lateinit var surveyHelper: HeartSurveyHelper

    /**
     * Holds the snackbar on screen now, so a later call can dismiss it before showing another.
     */
    private var notificationsSnackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, not in the view callbacks, so a result sent while the view is
        // being recreated is still delivered. A bundle without the key reads as false and is
        // ignored.
        setFragmentResultListener(DASHBOARD_RESULT_BUNDLE) { _, result ->
            if (result.getBoolean(SHOW_TOTAL_SHARE_ANIMATION)) viewModel.showAnimation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HeartbeatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener registered in onCreate, keyed by the same request key.
        clearFragmentResultListener(DASHBOARD_RESULT_BUNDLE)
    }

    override fun onDestroyView() {
        // Dropped before super so nothing holds the old view hierarchy once the view is gone.
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the count is fresh each time the user comes back to the
        // dashboard.
        viewModel.readCount()

        // IGNORE_CONNECTION is a compile-time false, so this check always runs as the code stands.
        if (!IGNORE_CONNECTION) {
            // Until the walkthrough is completed the user is sent away, and the return skips the
            // dialog checks below.
            if (!heartAppPrefs.heartWalkthrough.walkthroughCompleted ) {
                findNavController().navigate(DashboardHeartFragmentDirections.toGoToBuyHeartFragment())
                return
            }
        }

        // The work runs in the view's lifecycle scope, so it is cancelled with the view. At most
        // one of the two dialogs is offered per start.
        viewLifecycleOwner.lifecycleScope.launch {
            if (heartMainViewModel.showNewImageFeatureDialog()) {
                showHeartMemoryFeatureDialog()
            } else {
                checkCampaign()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.disconnect()
    }

    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // register the options menu through a MenuProvider
        val menuHost: MenuHost = requireActivity()
        // Passing the view lifecycle and RESUMED means the menu shows only while the view is
        // resumed and is removed with the view.
        menuHost.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // open the heart settings when [GO_TO_HEART_SETTINGS] is set on the current back stack entry
        findNavController().currentBackStackEntry?.savedStateHandle?.let { savedStateHandle: SavedStateHandle ->
            savedStateHandle.getLiveData<Boolean>("GO_TO_HEART_SETTINGS").observe(viewLifecycleOwner) { showShareAnimation: Boolean ->
                val goToHeartSettings =
                    findNavController().currentBackStackEntry?.savedStateHandle?.get<Boolean>("GO_TO_HEART_SETTINGS")
                // The observed value is what decides; a true value sends the user to settings.
                if (showShareAnimation) {
                    findNavController().run {
                        // Pops back to the graph's start without removing the graph itself, so
                        // settings opens on a short back stack.
                        navigate(
                            PagerDirections.actionGlobalSettings(),
                            NavOptions.Builder().setPopUpTo(graph.id, false).build()
                        )
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors start when the view starts and are cancelled when it stops. They
            // restart on the next start, so the UI is rebuilt from the latest state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // collect viewModel [UiState] stateFlow
                    viewModel.uiState.collect { uiState ->
                        menuHost.invalidateMenu()

                        when (uiState) {
                            // Empty state: accent colour, an invitation text, a button that opens
                            // the tutorial, and all count views hidden.
                            DashboardHeartbeatViewModel.UiState.HasNoHeartbeat -> {
                                binding.run {
                                    heartbeatName.text = getText(R.string.Label_add_your_loved_one)
                                    val color = ContextCompat.getColor(
                                        requireContext(),
                                        R.color.colorAccentLatest
                                    )
                                    heartbeatName.setTextColor(color)
                                    heartView.updateColor(color)
                                    heartView.setDotVisibility(false)
                                    btnAction.text = getString(R.string.Button_ADD_HEARTBEAT)
                                    btnAction.setOnClickListener {
                                        findNavController().navigate(DashboardHeartFragmentDirections.actionGlobalTutorial())
                                    }
                                    btnAddHeartbeat.isVisible = true
                                    heartbeatCount.isVisible = false
                                    heartbeatCountStartDrawable.isVisible = false
                                    heartbeatCountEndDrawable.isVisible = false
                                    heartbeatCountSince.isVisible = false
                                }
                            }
                            is DashboardHeartbeatViewModel.UiState.HasHeartbeat -> {
                                binding.run {
                                    // The darker shade of the state's colour tints the name, the
                                    // heart and the count views alike.
                                    val darkerColor =
                                        heartColorHelper.getLatestDarkerColor(uiState.color)

                                    heartbeatName.text = uiState.name
                                    heartbeatName.setTextColor(darkerColor)
                                    heartView.updateColor(darkerColor)

                                    // setup memory related things
                                    uiState.memoryStorageInfo.also { memoryStorageInfo ->
                                        if (memoryStorageInfo.hasMemory) {
                                            // A local image URI wins. Otherwise a remote storage
                                            // reference is used together with its timestamp. With
                                            // neither, the photo is left untouched.
                                            if (memoryStorageInfo.imageUri != Uri.EMPTY) heartView.setPhoto(
                                                memoryStorageInfo.imageUri
                                            ) else if (memoryStorageInfo.storageReference != null) heartView.setPhoto(
                                                memoryStorageInfo.storageReference,
                                                memoryStorageInfo.imageTimestamp
                                            )
                                        }
                                        // update dot based on photo
                                        if (memoryStorageInfo.hasValidImage()) heartView.setDotVisibility(
                                            false
                                        ) else heartView.setDotVisibility(true)
                                    }

                                    btnAction.text = getString(R.string.Button_PRESS)
                                    btnAction.setOnClickListener {
                                        findNavController().navigate(DashboardHeartFragmentDirections.toFeelingHeartbeatTutorial())
                                    }
                                    btnAddHeartbeat.isVisible = false
                                    heartbeatCount.apply {
                                        setTextColor(darkerColor)
                                        // Picks the singular text only for exactly one tap. For
                                        // example, count 0 gives the formatted total with 0, count
                                        // 1 gives the single-tap label, and count 5 gives the
                                        // formatted total with 5.
                                        text =
                                            if (uiState.count > 1 || uiState.count == 0) String.format(
                                                getString(R.string.Label_total_taps_count),
                                                uiState.count
                                            ) else getString(R.string.Label_tap)
                                        isVisible = true
                                    }
                                    heartbeatCountStartDrawable.run {
                                        isVisible = true
                                        drawable.setTint(darkerColor)
                                    }
                                    heartbeatCountEndDrawable.run {
                                        isVisible = true
                                        drawable.setTint(darkerColor)
                                    }
                                    heartbeatCountSince.run {
                                        isVisible = true
                                        // The date pattern comes from resources, but Locale.US
                                        // fixes month names and digits whatever the device
                                        // language.
                                        text = String.format(
                                            getString(R.string.Label_sent_date),
                                            SimpleDateFormat(
                                                getString(R.string.dash_tap_count_date_format),
                                                Locale.US
                                            ).format(uiState.countTimestamp)
                                        )
                                        setTextColor(darkerColor)
                                    }
                                    // Opens the count detail for this heartbeat's localId.
                                    heartbeatCountClickArea.setOnClickListener {
                                        findNavController().navigate(
                                            DashboardHeartFragmentDirections.toHeartbeatCountFragment(
                                                uiState.localId
                                            )
                                        )
                                    }

                                    // Starts the count animation in the raw state colour, then
                                    // reports the start to the view model.
                                    if (uiState.animate) {
                                        animateHeartbeatCount(uiState.color)
                                        viewModel.onAnimationStarted()
                                    }
                                }
                            }
                        }
                    }
                }
                // collect notification state from the activity view model
                launch {
                    // Shares the STARTED window with the UiState collector above and runs
                    // alongside it.
                    heartMainViewModel.uiStateFlow.collect { uiState ->
                        updateNotifications(
                            uiState.showWornNotification, uiState.showSavedNotification
                        )
                    }
                }
            }
        }
        // open the heartbeat pager
        binding.btnAddHeartbeat.setOnClickListener {
            findNavController().navigate(DashboardHeartFragmentDirections.actionGlobalHeartbeatPagerFragment())
        }
    }

    /**
     * The worn notice takes priority. It shows an indefinite snackbar, tells the view model it was
     * shown, and returns without touching the tooltip. Otherwise any current snackbar is
     * dismissed, including a count-sent one, and the saved tooltip is shown or hidden.
     */
    fun updateNotifications(showWornNotification: Boolean, showSavedNotification: Boolean) {
        if (showWornNotification) {
            notificationsSnackbar =
                binding.snackbarContainer.snack(
                    getString(R.string.dash_notify_worn_for_long_text),
                    SnackType.INFO_SNACK,
                    duration = Snackbar.LENGTH_INDEFINITE
                )
            heartMainViewModel.wornNotificationShown()
            return
        } else {
            // dismiss old snackbar
            notificationsSnackbar?.dismiss()
        }
        if (showSavedNotification) {
            // The saved tooltip is marked as shown at once, so a later false value from the flow
            // hides it again.
            binding.heartTooltip.showToolTip(
                getString(R.string.save_image_success_toast),
                HeartTooltipView.TooltipAlignment.AT_MIDDLE
            )
            heartMainViewModel.savedNotificationShown()
        } else {
            binding.heartTooltip.hideToolTip()
        }
    }

    /**
     * Tints every layer of the Lottie animation with the given colour, makes it visible, and plays
     * it. When it finishes, it hides itself, reports the end to the view model and shows the sent
     * snackbar.
     */
    fun animateHeartbeatCount(animationColor: Int) {
        binding.heartCountAnimation.run {
            // The path "**" matches all layers, so the colour filter covers the whole animation.
            addValueCallback(
                KeyPath("**"), LottieProperty.COLOR_FILTER,
                LottieValueCallback<ColorFilter>(SimpleColorFilter(animationColor))
            )
            isVisible = true
            addAnimatorListener(object : Animator.AnimatorListener {
                // Cancelling only hides the view. It neither reports an end nor shows the
                // snackbar.
                override fun onAnimationCancel(animation: Animator) {
                    // stop heart beat
                    this@run.isVisible = false
                }

                override fun onAnimationStart(animation: Animator) {}
                // Reached after the last repeat. This is the only place that reports the end to
                // the view model.
                override fun onAnimationEnd(animation: Animator) {
                    this@run.isVisible = false
                    viewModel.onAnimationEnded()
                    showHeartCountSentSnackbar()
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            // Two repeats after the first pass, so the animation plays three times in all.
            repeatCount = 2
            playAnimation()
        }
    }

    private fun showHeartCountSentSnackbar() {
        // Dismisses any worn notice or earlier sent notice first, so only one snackbar is kept in
        // the field.
        notificationsSnackbar?.dismiss()
        notificationsSnackbar =
            binding.snackbarContainer.snack(
                getString(R.string.count_tap_sent_success_toast),
                SnackType.INFO_SNACK,
                duration = Snackbar.LENGTH_LONG
            )
    }

    /**
     * Supplies the dashboard menu. Its history item is visible only while a heartbeat exists.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_dashboard, menu)
        }

        override fun onPrepareMenu(menu: Menu) {
            // The first value from the flow is read in a coroutine, so the visibility is set
            // shortly after the menu is prepared rather than during the call.
            viewLifecycleOwner.lifecycleScope.launch {
                val hasHeartbeat = viewModel.uiState.first() is DashboardHeartbeatViewModel.UiState.HasHeartbeat
                menu.findItem(R.id.action_history)?.isVisible = hasHeartbeat
            }
        }

        // Only the history item is handled here. Returning false for other items leaves them to
        // the activity or to other providers.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                R.id.action_history -> {
                    findNavController().navigate(DashboardHeartFragmentDirections.actionGlobalHeartbeatPagerFragment())
                    return true
                }
            }
            return false
        }

        override fun onMenuClosed(menu: Menu) {
        }
    }

    /**
     * Shows nothing if the drawable cannot be loaded. Otherwise it tells the view model before
     * showing the dialog. The dialog's action turns on the new-photo tooltips and opens the
     * library.
     */
    private fun showHeartMemoryFeatureDialog() {
        ContextCompat.getDrawable(requireContext(), R.drawable.share_memories_postcards)?.let {
            heartMainViewModel.onShowNewPhotoFeatureDialog()
            CampaignDialogFragment().apply {
                setCampaignUI(
                    CampaignDialogFragment.CampaignDialogUiData(
                        backgroundDrawable = it,
                        title = this@DashboardHeartFragment.getString(R.string.share_memory_dialog_title),
                        body = this@DashboardHeartFragment.getString(R.string.share_memory_dialog_message),
                        actionButtonText = this@DashboardHeartFragment.getString(R.string.share_memory_dialog_action),
                        actionButtonFunction = {
                            heartMainViewModel.showNewPhotoFeatureTooltips()
                            findNavController().navigate(DashboardHeartFragmentDirections.actionGlobalLibraryFragment())
                        },
                        closeButtonFunction = {})
                )
            }.show(parentFragmentManager, CampaignDialogFragment.TAG)
        } ?: return
    }

    /**
     * Uses a campaign flag read through CampaignHelper. Clearing the flag before showing the
     * dialog means it is offered only once, even if the drawable then fails to load and no dialog
     * appears.
     */
    private fun checkCampaign() {
        // check show campaign
        CampaignHelper(requireContext()).run {
            if (showCampaignAction) {
                // turn off show campaign action
                showCampaignAction = false
                // The dialog's action opens the campaign link from resources with an ACTION_VIEW
                // intent. Closing the dialog does nothing.
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_campaign_launch_icon)?.let {
                    CampaignDialogFragment().apply {
                        setCampaignUI(
                            CampaignDialogFragment.CampaignDialogUiData(
                                backgroundDrawable = it,
                                title = this@DashboardHeartFragment.getString(R.string.dashboard_campaign_title),
                                body = this@DashboardHeartFragment.getString(R.string.dashboard_campaign_message),
                                actionButtonText = this@DashboardHeartFragment.getString(R.string.dashboard_campaign_cta),
                                actionButtonFunction = {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(getString(R.string.dashboard_campaign_link))
                                        )
                                    )
                                },
                                closeButtonFunction = {}
                            )
                        )
                    }.show(parentFragmentManager, CampaignDialogFragment.TAG)
                } ?: return
            }
        }
    }

    companion object {
        /**
         * A compile-time switch read in onStart; while false, the walkthrough check runs.
         */
        const val IGNORE_CONNECTION = false
        /**
         * Key read from the result bundle; a true value asks the view model to show the animation.
         */
        const val SHOW_TOTAL_SHARE_ANIMATION = "SHOW_TOTAL_SHARE_ANIMATION"

        // fragment result request key
        const val DASHBOARD_RESULT_BUNDLE = "DASHBOARD_RESULT_BUNDLE"
    }
}
