/*
 * Shows the heart tutorial overview as up to five tappable section cards, and each card navigates
 * to its own tutorial screen. The layout depends on the pairing view model: when the device is
 * paired and always advertising, the first card is hidden and the step labels switch to their
 * new-firmware strings. Tutorial screens can post an OverviewDestination to this back stack
 * entry's saved state under GO_TO_NEXT_TUTORIAL, and handleOverviewDestination then chains to the
 * next tutorial or returns to the previous screen. The navigation argument fromConnection chooses
 * between the skip and close menus and is passed on to the battery tutorial.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.FragmentTutorialOverviewBinding
import app.ids.DrawableIds
import com.quabenor.solvera.R.string as HeartStringResources
import app.ids.MenuIds
import app.ids.ViewIds
import com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels.TutorialPairingViewModel

class TutorialOverviewFragment : TutorialOverviewFragmentBase() {

    /**
     * Values a tutorial can store under GO_TO_NEXT_TUTORIAL: RECORDING and BATTERY open those
     * tutorials from here, and SETTINGS pops this screen after flagging the previous entry.
     */
    enum class OverviewDestination {
        RECORDING,
        BATTERY,
        SETTINGS,
    }

    companion object {
        /**
         * Saved state keys: the first is read from this fragment's own back stack entry, and the
         * second is written to the entry below it.
         */
        const val GO_TO_NEXT_TUTORIAL = "GO_TO_NEXT_TUTORIAL"
        const val GO_TO_HEART_SETTINGS = "GO_TO_HEART_SETTINGS"
    }

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws because of the non-null assertion.
     */
    private var _binding: FragmentTutorialOverviewBinding? = null
    private val binding get() = _binding!!
    private val viewModel: TutorialPairingViewModel by viewModels()
    /**
     * fromConnection is read in three places: menu choice, the battery card and the BATTERY
     * destination.
     */
    private val args: TutorialOverviewFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTutorialOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because the provider is bound to viewLifecycleOwner at RESUMED, the menu is shown only
        // while the view is resumed and is removed when the view is destroyed, so recreating the
        // view does not add a second copy.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Opened from the connection flow the screen offers skip, and otherwise it
                    // offers close, but both items lead to the same action below.
                    menuInflater.inflate(
                        if (args.fromConnection) MenuIds.heart_skip_menu
                        else MenuIds.heart_close_menu,
                        menu
                    )
                }

                override fun onPrepareMenu(menu: Menu) = Unit

                // Close and skip both pop this overview off the back stack; returning false for
                // other ids lets the activity or other providers handle them.
                override fun onMenuItemSelected(menuItem: MenuItem) =
                    when (menuItem.itemId) {
                        ViewIds.action_close -> {
                            findNavController().popBackStack()
                            true
                        }
                        ViewIds.action_skip -> {
                            findNavController().popBackStack()
                            true
                        }
                        else -> false
                    }

                override fun onMenuClosed(menu: Menu) = Unit
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
        // If the current entry already holds a value for the key, the observer fires once it
        // starts, so a result posted while this screen was covered is handled on return.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<OverviewDestination>(GO_TO_NEXT_TUTORIAL)
            ?.observe(viewLifecycleOwner) { go ->
                handleOverviewDestination(go)
            }

        // Example: paired but not always advertising gives newFW false, so all five cards show and
        // the old-firmware labels are used; both true hides card one.
        val newFW = viewModel.isPaired() && viewModel.isAlwaysAdvertising()

        binding.apply {
            if (newFW) {
                // The spacer is hidden together with the card so no gap is left above section 2.
                section1.cardView.isVisible = false
                space1.isVisible = false
            } else {
                section1.sectionCountLabel.text =
                    getString(HeartStringResources.heart_tutorial_overview_tutorial_step1)
                section1.sectionTitle.text =
                    getString(HeartStringResources.heart_tutorial_overview_tutorial_step1_title)
                section1.sectionImage.setImageResource(DrawableIds.ic_tutorial_heart_wake_up_heart)
                // Only the first card leads to the connect tutorial, and it gets a listener only
                // when it is visible.
                section1.cardView.setOnClickListener {
                    openConnectTutorial()
                }
            }
            // Sections 2 to 5 are always shown, and only their count label changes with newFW;
            // titles and images are the same in both cases.
            section2.sectionCountLabel.text =
                if (newFW) {
                    getString(HeartStringResources.heart_tutorial_overview_tutorial_step2_new_fw)
                } else {
                    getString(HeartStringResources.heart_tutorial_overview_tutorial_step2)
                }
            section2.sectionTitle.text =
                getString(HeartStringResources.heart_tutorial_overview_tutorial_step2_title)
            section2.sectionImage.setImageResource(DrawableIds.ic_tutorial_heart_record_heartbeat)
            section2.cardView.setOnClickListener {
                openRecordTutorial()
            }
            section3.sectionCountLabel.text =
                if (newFW) {
                    getString(HeartStringResources.heart_tutorial_overview_tutorial_step3_new_fw)
                } else {
                    getString(HeartStringResources.heart_tutorial_overview_tutorial_step3)
                }
            section3.sectionTitle.text =
                getString(HeartStringResources.heart_tutorial_overview_tutorial_step3_title)
            section3.sectionImage.setImageResource(DrawableIds.ic_tutorial_heart_battery)
            section3.cardView.setOnClickListener {
                openBatteryTutorial()
            }
            section4.sectionCountLabel.text =
                if (newFW) {
                    getString(HeartStringResources.heart_tutorial_overview_tutorial_step4_new_fw)
                } else {
                    getString(HeartStringResources.heart_tutorial_overview_tutorial_step4)
                }
            section4.sectionTitle.text =
                getString(HeartStringResources.heart_tutorial_overview_tutorial_step4_title)
            section4.sectionImage.setImageResource(DrawableIds.ic_tutorial_heart_feeling_heartbeat)
            section4.cardView.setOnClickListener {
                openFeelingHeartbeatTutorial()
            }
            section5.sectionCountLabel.text =
                if (newFW) {
                    getString(HeartStringResources.heart_tutorial_overview_tutorial_useful_tip_new_fw)
                } else {
                    getString(HeartStringResources.heart_tutorial_overview_tutorial_useful_tip)
                }
            section5.sectionTitle.text =
                getString(HeartStringResources.heart_tutorial_overview_tutorial_useful_tip_title)
            section5.sectionImage.setImageResource(DrawableIds.ic_tutorial_heart_ask_send)
            section5.cardView.setOnClickListener {
                openSendAskForHeartbeatTutorial()
            }
        }
    }

    // Reacts to the destination a finished tutorial posted to this entry's saved state
    private fun handleOverviewDestination(dest: OverviewDestination?) {
        val previousSH = findNavController().currentBackStackEntry?.savedStateHandle
        // Clears the stored destination so a later observer of this key does not start with the
        // same value and navigate again after the view is recreated.
        val go = previousSH?.remove<OverviewDestination>(GO_TO_NEXT_TUTORIAL)
        // Branches on the value delivered to the observer, not on the one just removed from the
        // handle.
        when (dest) {
            OverviewDestination.RECORDING -> {
                findNavController().navigate(
                    TutorialOverviewFragmentDirections.toRecordTutorial()
                )
            }
            OverviewDestination.BATTERY -> {
                // As with the battery card, fromConnection is forwarded so the battery tutorial
                // gets the same flag this overview received.
                findNavController().navigate(
                    TutorialOverviewFragmentDirections.toBatteryTutorial(fromConnection = args.fromConnection)
                )
            }
            OverviewDestination.SETTINGS -> {
                // Sets the flag on the entry below before popping; once this entry is gone, only
                // that entry's saved state can still receive it.
                findNavController().previousBackStackEntry?.savedStateHandle
                    ?.set(GO_TO_HEART_SETTINGS, true)
                findNavController().popBackStack()
            }
            // A null value, such as one observed after the key was cleared, does nothing.
            null -> Unit
        }
    }

    private fun openConnectTutorial() = findNavController().navigate(
        TutorialOverviewFragmentDirections.toConnectTutorial()
    )

    private fun openRecordTutorial() = findNavController().navigate(
        TutorialOverviewFragmentDirections.toRecordTutorial()
    )

    private fun openBatteryTutorial() = findNavController().navigate(
        TutorialOverviewFragmentDirections.toBatteryTutorial(fromConnection = args.fromConnection)
    )

    private fun openFeelingHeartbeatTutorial() = findNavController().navigate(
        TutorialOverviewFragmentDirections.toFeelingHeartbeatTutorial()
    )

    private fun openSendAskForHeartbeatTutorial() = findNavController().navigate(
        TutorialOverviewFragmentDirections.toSendAskForHeartbeatTutorial()
    )
}
