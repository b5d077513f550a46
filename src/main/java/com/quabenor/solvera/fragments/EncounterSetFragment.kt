/*
 * Shows a screen for picking, displaying and removing the date of an upcoming encounter for one
 * partner bond. onViewCreated binds the layout, passes the "bondId" argument to
 * EncountersViewModel, and collects three flows while the view is at least STARTED. The status
 * flow drives the activity-wide loading indicator and a failure snackbar. The partner flow
 * switches between a day countdown and the date picker. Each true value from pendingEncounterFlow
 * calls setEncounterDateSeen. The popup menu opens the picker or a delete confirmation, and the
 * set button sends the picked date to the view model.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.DateUtils
import com.quabenor.solvera.bondcommon.helpers.createWithZoomAnimation
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.viewmodels.DashboardActivityViewModel
import com.quabenor.solvera.viewmodels.EncountersViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SetEncounterBinding
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.google.android.material.snackbar.Snackbar

@AndroidEntryPoint
class EncounterSetFragment :
    InjectableEncounterSetFragment(R.layout.set_encounter),
    PopupMenu.OnMenuItemClickListener {

    @Inject
    lateinit var bondAppPrefs: BondAppPrefs

    private var _binding: SetEncounterBinding? = null

    /**
     * Throws outside the window between onViewCreated and onDestroyView, so a late call shows up
     * as an error instead of touching a stale view.
     */
    val binding get() =
        _binding ?: throw IllegalStateException("Cannot access View (before OnCreateView or after OnViewDestroyed)")

    private val activityViewModel: DashboardActivityViewModel by activityViewModels()
    internal val viewModel: EncountersViewModel by viewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view be collected while the fragment instance
        // lives on, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = SetEncounterBinding.bind(view)

        // The key must match the one written by newInstance; when the argument is missing, no bond
        // id is passed.
        arguments?.getString("bondId")?.let { viewModel.setPartnerBondId(it) }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled when the view drops below STARTED and relaunched on return,
            // so no UI update reaches a stopped or destroyed view.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.map { it.status }.distinctUntilChanged().collect {
                        updateEncounterStatus(it)
                    }
                }
                launch {
                    viewModel.uiState.map { it.partnerInfo }.distinctUntilChanged().collect {
                        setPartner(it)
                    }
                }
                launch {
                    viewModel.pendingEncounterFlow.filter { it }.collect {
                        viewModel.setEncounterDateSeen()
                    }
                }
            }
        }

        with(binding) {
            editEncounterDateButton.setOnClickListener { showPopup(it) }
            setEncounterButton.setOnClickListener {
                val picker = encounterDatePicker
                // DatePicker months are zero-based (January is 0) and are passed on unchanged.
                viewModel.setEncounterDate(picker.year, picker.month, picker.dayOfMonth)
            }
        }
    }

    private fun openCalendar() {
        binding.editEncounterDateButton.visibility = View.GONE
        binding.setEncounterButton.visibility = View.VISIBLE

        binding.encounterDatePicker.apply {
            visibility = View.VISIBLE

            // Earliest selectable date is the start of tomorrow
            minDate = Calendar.getInstance().apply {
                // With the clock at 15:30 on day 10, this yields 00:00:00.000 on day 11, so today
                // and earlier days cannot be picked.
                add(Calendar.DAY_OF_YEAR, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }
    }

    private fun closeCalendar() {
        binding.editEncounterDateButton.visibility = View.VISIBLE
        binding.setEncounterButton.visibility = View.GONE

        binding.encounterDatePicker.visibility = View.GONE
    }

    private fun showPopup(v: View) {
        // Returns without a menu when the fragment is not attached to a context.
        PopupMenu(context ?: return, v).apply {
            setOnMenuItemClickListener(this@EncounterSetFragment)
            inflate(R.menu.set_encounter_more_menu)
            show()
        }
    }

    /**
     * Returning true marks the item as handled; other ids return false and are left to other
     * handlers.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.encounter_more_options_set_date -> {
                openCalendar()
                true
            }

            R.id.encounter_more_options_delete -> {
                showRemoveEncounterAlert()
                true
            }

            else -> false
        }
    }

    private fun removeEncounterDate() {
        viewModel.removeEncounterDate()
    }

    private fun showRemoveEncounterAlert() {
        activity?.let {
            AlertDialog.Builder(it).apply {
                setTitle(it.getString(R.string.encounter_delete_confirmation))
                // Only the positive button removes the date; the negative button just closes the
                // dialog.
                setPositiveButton(R.string.yes) { _, _ -> removeEncounterDate() }
                setNegativeButton(R.string.no, null)
            }.createWithZoomAnimation().show()
        }
    }

    private fun setPartner(partnerInfo: EncountersViewModel.PartnerInfo) {
        // Nothing is drawn until the view model has a partner bond id.
        if (partnerInfo.partnerBondId == null) return

        // Any state other than Encounter becomes 0L, the epoch. It then takes the no-date branch
        // whenever isBeforeToday reports the epoch as before today.
        val encounterTime =
            (partnerInfo.partnerEncounter as? EncountersViewModel.EncounterState.Encounter)
                ?.encounterMillis ?: 0L

        // A past or missing date hides the countdown, shows the title and opens the picker. Any
        // later date shows the countdown and closes the picker.
        if (DateUtils.isBeforeToday(encounterTime)) {
            binding.nextEncounterDay.visibility = View.GONE
            binding.nextEncounterLabel.visibility = View.GONE
            binding.encounterDaysLeftCounter.visibility = View.GONE
            binding.encounterDaysLeftLabel.visibility = View.GONE
            binding.textSetEncounterTitle.visibility = View.VISIBLE

            binding.imageEncounters.setImageResource(R.drawable.encounter_day_01)

            openCalendar()
        } else {
            binding.nextEncounterDay.visibility = View.VISIBLE
            binding.nextEncounterLabel.visibility = View.VISIBLE
            binding.encounterDaysLeftCounter.visibility = View.VISIBLE
            binding.encounterDaysLeftLabel.visibility = View.VISIBLE
            binding.textSetEncounterTitle.visibility = View.GONE

            binding.imageEncounters.setImageResource(R.drawable.encounter_day_02)

            val daysTill = DateUtils.daysUntil(encounterTime)

            // With 0 days left, the day-zero text replaces the date and the days label keeps its
            // previous text. For example, 1 day gives the singular label and 3 days give the
            // plural.
            if (daysTill == 0L) {
                binding.nextEncounterDay.text = getString(R.string.day_zero_now)
            } else {
                binding.nextEncounterDay.text = DateUtils.encounterDateFromTimestamp(encounterTime)
                binding.encounterDaysLeftLabel.text =
                    if (daysTill == 1L) getString(R.string.day_between_day) else getString(R.string.day_between_days)
            }
            // The counter is written in every non-past case, including 0, with digits formatted
            // for the default locale.
            binding.encounterDaysLeftCounter.text = String.format(Locale.getDefault(), "%d", daysTill)
            closeCalendar()
        }
    }

    companion object {
        val TAG: String = EncounterSetFragment::class.java.simpleName

        /**
         * Stores bondId under the same key that onViewCreated reads.
         */
        fun newInstance(bondId: String) =
            EncounterSetFragment().apply {
                arguments = Bundle().apply {
                    putString("bondId", bondId)
                }
            }
    }

    internal fun updateEncounterStatus(status: EncountersViewModel.EncounterStatus) {
        // A failure shows the snackbar first and then also falls into the branch below that turns
        // loading off.
        if (status == EncountersViewModel.EncounterStatus.SETTING_ENCOUNTER_FAILED) {
            Snackbar.make(binding.snackbarContainer, R.string.failed, Snackbar.LENGTH_LONG).show()
        }
        when (status) {
            // Only SETTING_ENCOUNTER turns the shared loading state on. Each status listed below
            // turns it off.
            EncountersViewModel.EncounterStatus.SETTING_ENCOUNTER -> activityViewModel.isLoading(true)

            EncountersViewModel.EncounterStatus.NONE,
            EncountersViewModel.EncounterStatus.SETTING_ENCOUNTER_FAILED,
            EncountersViewModel.EncounterStatus.SETTING_ENCOUNTER_SUCCEEDED,
            EncountersViewModel.EncounterStatus.REMOVING_ENCOUNTER_SUCCEEDED,
            -> activityViewModel.isLoading(false)
        }
    }
}
