/*
 * Shows a bottom sheet for choosing the hour and minute of one schedule limit, either FROM or TO.
 * newInstance packs the limit and initial time into arguments, and onCreate reads them back,
 * keeping the defaults FROM, 0 and 0 for any missing key. The time picker is seeded from those
 * values, and its listener then overwrites hourValue and minuteValue on every change. The set
 * button returns the limit with the latest hour and minute as a fragment result under
 * SCHEDULE_TIME_RESULT, then dismisses. Both limits share that one result key, so the receiver
 * tells them apart by the limit inside the bundle.
 */
package com.quabenor.solvera.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import app.ui.binding.ScheduleTimeBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ScheduleTimeFragment : ScheduleTimeBaseBottomSheet() {
    private var _binding: ScheduleTimeBinding? = null
    /**
     * Fails with an explicit IllegalStateException instead of a bare null dereference when the
     * view does not exist.
     */
    private val binding: ScheduleTimeBinding
        get() = _binding ?: throw IllegalStateException("Cannot access View (before OnCreteView or after OnViewDestroyed)")

    /**
     * Defaults used when arguments are absent, e.g. a sheet created without newInstance opens at
     * 00:00 for FROM.
     */
    private var limit: SelectedScheduleLimit = SelectedScheduleLimit.FROM
    private var hourValue: Int = 0
    private var minuteValue: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            if (it.containsKey(SCHEDULE_TIME_LIMIT)) {
                // The cast holds for bundles written by newInstance, which stores a
                // SelectedScheduleLimit under this key.
                limit = it.getSerializable(SCHEDULE_TIME_LIMIT) as SelectedScheduleLimit
            }
            if (it.containsKey(SCHEDULE_TIME_HOUR)) {
                hourValue = it.getInt(SCHEDULE_TIME_HOUR)
            }
            if (it.containsKey(SCHEDULE_TIME_MINUTE)) {
                minuteValue = it.getInt(SCHEDULE_TIME_MINUTE)
            }
        }
    }

    // Show the bottom sheet fully expanded
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The expanded state is applied when the dialog is shown, so the whole picker is visible
        // without dragging the sheet up.
        dialog.setOnShowListener {
            // Refers to the fragment's dialog, which is the same instance returned below.
            val d = this@ScheduleTimeFragment.dialog as BottomSheetDialog

            d.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ScheduleTimeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            scheduleTimePicker.apply {
                // Seeded before the listener is attached, so hourValue and minuteValue still hold
                // the argument values when tracking begins.
                hour = hourValue
                minute = minuteValue
            }
            buttonSetScheduleTime.setOnClickListener {
                val result = Bundle()
                result.putSerializable(SCHEDULE_TIME_LIMIT, limit)
                // Sends the last values the picker reported. Opened at 7:30 and changed to 8:15,
                // the result carries hour 8 and minute 15; an untouched picker returns the initial
                // values.
                result.putInt(SCHEDULE_TIME_HOUR, hourValue)
                result.putInt(SCHEDULE_TIME_MINUTE, minuteValue)
                setFragmentResult(SCHEDULE_TIME_RESULT, result)
                dismiss()
            }
            scheduleTimePicker.setOnTimeChangedListener { _, hourOfDay, minute ->
                hourValue = hourOfDay
                minuteValue = minute
            }
        }
    }

    companion object {
        val TAG: String = ScheduleTimeFragment::class.java.simpleName

        /**
         * The limit, hour and minute keys serve both as argument keys and as result keys.
         */
        const val SCHEDULE_TIME_RESULT = "SCHEDULE_TIME_RESULT"
        const val SCHEDULE_TIME_LIMIT = "SCHEDULE_TIME_ARG_LIMIT"
        const val SCHEDULE_TIME_HOUR = "SCHEDULE_TIME_ARG_HOUR"
        const val SCHEDULE_TIME_MINUTE = "SCHEDULE_TIME_ARG_MINUTE"

        fun newInstance(
            limit: SelectedScheduleLimit,
            initialHour: Int,
            initialMinute: Int
        ): ScheduleTimeFragment {
            return ScheduleTimeFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(SCHEDULE_TIME_LIMIT, limit)
                    putInt(SCHEDULE_TIME_HOUR, initialHour)
                    putInt(SCHEDULE_TIME_MINUTE, initialMinute)
                }
            }
        }
    }

    enum class SelectedScheduleLimit {
        FROM,
        TO
    }
}
