/*
 * Presents the do-not-disturb settings and keeps them in step with the stored preferences in both
 * directions. While the view is at least started, a preferences flow drives
 * onDndSharedPreferencesChanged, which sets the two switches, shows or hides the time group and
 * fills in the times. Switch changes write straight back to bondAppPrefs.dnd, and tapping or
 * focusing a time opens ScheduleTimeFragment. The chosen time comes back through a fragment result
 * registered in onCreate, and updateScheduleAndViews then stores it and displays it.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.BondAppPrefs.DndSharedPreferences
import com.quabenor.solvera.helpers.TimeUtils
import app.ui.binding.DoNotDisturbBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.google.android.material.transition.MaterialFadeThrough
import java.util.Locale

class SettingsDNDFragment : HiltSettingsDNDFragment() {

    companion object {
        // Fields
        val TAG = SettingsDNDFragment::class.simpleName
    }

    // Private backing property for viewBinding
    private var _binding: DoNotDisturbBinding? = null

    // For shorter reference of viewBinding
    private val binding get() = _binding!!

    // Dependency injected helper that deals with shared preferences
    @Inject
    lateinit var bondAppPrefs: BondAppPrefs

    // Scheduling defaults
    private var defaultScheduledFromHourValue: Int = 22
    /**
     * These start values are passed to the picker and never change in this class. The picker
     * therefore opens at 22:00 for FROM and 7:00 for TO, whatever time is stored.
     */
    private var defaultScheduledFromMinuteValue: Int = 0
    private var defaultScheduledToHourValue: Int = 7
    private var defaultScheduledToMinuteValue: Int = 0

    /**
     * Update the UI once presentation data model has changed
     */
    fun onDndSharedPreferencesChanged(sharedPrefs: DndSharedPreferences) {

        // Update switch
        binding.switchDnd.isChecked = sharedPrefs.active
        // Setting isChecked here fires the listeners from setupViewListeners when the state
        // differs, and those listeners write the same value back to the preferences.
        binding.switchSchedule.isChecked = sharedPrefs.scheduled

        // Display the schedule card only if schedule is checked
        updateScheduleTimeLayoutVisibility(sharedPrefs.scheduled)

        // Display scheduled times if schedule is checked
        if (sharedPrefs.scheduled) {
            // When the schedule is off, the old texts are kept but hidden inside groupDndTime.
            binding.scheduleFromText.text = formatScheduleTime(sharedPrefs.fromHour, sharedPrefs.fromMinute)
            binding.scheduleToText.text = formatScheduleTime(sharedPrefs.toHour, sharedPrefs.toMinute)
        }
    }

    /**
     * Set up the from limit on Schedule Layout
     */
    private fun setScheduleTimeFrom() {
        // The dialog is added to the same parentFragmentManager that holds this fragment's result
        // listener, so its result can reach this fragment.
        ScheduleTimeFragment
            .newInstance(
                ScheduleTimeFragment.SelectedScheduleLimit.FROM,
                defaultScheduledFromHourValue,
                defaultScheduledFromMinuteValue
            )
            .show(
                parentFragmentManager,
                ScheduleTimeFragment.TAG
            )
    }

    /**
     * Set up the to limit on Schedule Layout
     */
    private fun setScheduleTimeTo() {
        ScheduleTimeFragment
            .newInstance(
                ScheduleTimeFragment.SelectedScheduleLimit.TO,
                defaultScheduledToHourValue,
                defaultScheduledToMinuteValue
            )
            .show(
                parentFragmentManager,
                ScheduleTimeFragment.TAG
            )
    }

    /**
     * Setup listeners
     */
    private fun setupViewListeners() {

        // Dnd switch listener
        binding.switchDnd.setOnCheckedChangeListener { _, isChecked ->
            bondAppPrefs.dnd.dndActive = isChecked
        }

        // Dnd schedule switch listener
        binding.switchSchedule.setOnCheckedChangeListener { _, isChecked ->
            bondAppPrefs.dnd.dndScheduleActive = isChecked
            updateScheduleTimeLayoutVisibility(isChecked)
        }

        // Click listeners for from and to time layout
        binding.scheduleFromText.setOnClickListener {
            setScheduleTimeFrom()
        }
        binding.scheduleToText.setOnClickListener {
            setScheduleTimeTo()
        }
        // Gaining focus opens the picker as well as a click, which gives two routes to the same
        // dialog; both use ScheduleTimeFragment.TAG.
        binding.scheduleFromText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setScheduleTimeFrom()
            }
        }
        binding.scheduleToText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setScheduleTimeTo()
            }
        }
    }

    /**
     * Handle result of the schedule time fragment
     */
    private fun updateScheduleAndViews(
        limit: ScheduleTimeFragment.SelectedScheduleLimit,
        newHourValue: Int,
        newMinuteValue: Int
    ) {
        when (limit) {
            ScheduleTimeFragment.SelectedScheduleLimit.FROM -> {
                // Stores the new start before updating the text, so the stored and the shown times
                // match.
                bondAppPrefs.dnd.updateDndFrom(newHourValue, newMinuteValue)
                binding.scheduleFromText.text = formatScheduleTime(newHourValue, newMinuteValue)
            }
            ScheduleTimeFragment.SelectedScheduleLimit.TO -> {
                bondAppPrefs.dnd.updateDndTo(newHourValue, newMinuteValue)
                binding.scheduleToText.text = formatScheduleTime(newHourValue, newMinuteValue)
            }
        }
    }

    private fun formatScheduleTime(hour: Int, minute: Int): String {
        // Builds H:MM AM/PM text. The hour comes from TimeUtils.getAmPmHour, minutes below 10 get
        // a leading zero, and hours under 12 are AM. For hour 22 and minute 5, the minutes read 05
        // and the suffix is PM.
        return String.format(
            Locale.getDefault(),
            "%s:%s %s",
            TimeUtils.getAmPmHour(hour),
            if (minute < 10) "0".plus(minute) else "$minute",
            if (hour < 12) "AM" else "PM"
        )
    }

    /**
     * Hide or show the time picker layout
     */
    private fun updateScheduleTimeLayoutVisibility(checked: Boolean) {
        if (checked) {
            binding.groupDndTime.visibility = View.VISIBLE
        } else {
            binding.groupDndTime.visibility = View.GONE
        }
    }

    /**
     * On onCreate Fragment
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fade-through transitions run for 300 ms on entry and 100 ms when the fragment is popped
        // back.
        enterTransition = MaterialFadeThrough().apply {
            duration = 300
        }

        returnTransition = MaterialFadeThrough().apply {
            duration = 100
        }

        // Data retrieved from schedule time dialog that uses fragment results api
        setFragmentResultListener("SCHEDULE_TIME_RESULT") { _, bundle ->
            val selectedLimit =
                bundle.getSerializable("SCHEDULE_TIME_ARG_LIMIT") as ScheduleTimeFragment.SelectedScheduleLimit
            // The three keys must match those in the bundle the dialog sends. Results arrive only
            // while this fragment is started, so updateScheduleAndViews finds a live binding.
            val newHour = bundle.getInt("SCHEDULE_TIME_ARG_HOUR")
            val newMinute = bundle.getInt("SCHEDULE_TIME_ARG_MINUTE")
            updateScheduleAndViews(selectedLimit, newHour, newMinute)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate view and viewBinding
        _binding = DoNotDisturbBinding.inflate(layoutInflater, container, false)

        // The view is inflated with attachToParent set to false, and the container attaches the
        // root itself.
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to the destroyed views; binding throws if it is
        // used afterwards.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collect dnd preferences data
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and it restarts with a
            // fresh collect each time the view returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                bondAppPrefs.dnd.dndPreferencesFlow(true).collect {
                    onDndSharedPreferencesChanged(it)
                }
            }
        }

        // Setup listeners
        setupViewListeners()
    }
}
