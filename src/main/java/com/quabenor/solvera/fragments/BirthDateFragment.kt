/*
 * Lets the user pick a birth date and hands it back to the hosting activity. The picker opens on
 * the date fifteen years before today and cannot go past today. Each change stores the picked date
 * and enables the next button. On click, the date is sent to analytics as yyyy-MM-dd and returned
 * in a RESULT_OK intent, and then the activity finishes.
 */
package com.quabenor.solvera.fragments

import analytics.BondAnalytics
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import com.quabenor.solvera.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatterBuilder
import java.util.Calendar
import java.util.Date

@AndroidEntryPoint
class BirthDateFragment : BirthdayFragmentBase(R.layout.fragment_birth_date) {
    companion object {
        val TAG = BirthDateFragment::class.java.simpleName
    }

    private lateinit var datePicker: DatePicker
    private var birthDate: LocalDate? = null
    private lateinit var buttonNext: Button
    private var dialog: DatePickerDialog? = null

    @Inject
    lateinit var bondAnalytics: BondAnalytics

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.cancel()
        dialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        datePicker = view.findViewById(R.id.date_picker)
        buttonNext = view.findViewById(R.id.button_next)
        val calendar = Calendar.getInstance()
        // Moves the initial date back fifteen years from the current date.
        calendar.add(Calendar.YEAR, -15)

        datePicker.init(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ) { _, year, month, day ->
            Timber.d("year: $year, month ${month}, day: $day")
            // DatePicker months are zero-based, so month 0 (January) becomes 1 for LocalDate.
            birthDate = LocalDate.of(year, month+1, day)
            buttonNext.isEnabled = true
        }
        // Setting the limit to now keeps future dates out of the picker.
        datePicker.maxDate = Date().time
        buttonNext.setOnClickListener {
            // The birth date stays null until the change listener fires, so a click before any
            // change throws.
            val birthDate = birthDate ?: throw IllegalStateException("Birth date not defined!")
            // For example, March 7, 2008 is formatted as "2008-03-07".
            val value = DateTimeFormatterBuilder().apply { appendPattern("yyyy-MM-dd") }.toFormatter().format(birthDate)
            bondAnalytics.updateProfile(mapOf("date_of_birth" to value))
            val intent = Intent()
            // The LocalDate goes into the intent as a Serializable extra under "birthdayDate".
            intent.putExtra("birthdayDate", birthDate)
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
    }
}
