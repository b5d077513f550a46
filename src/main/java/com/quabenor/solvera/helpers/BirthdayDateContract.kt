/*
 * Launches the birthday screen with no input and converts the activity result into a LocalDate, or
 * null when none is returned.
 */
package com.quabenor.solvera.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.quabenor.solvera.BirthdayActivity
import org.threeten.bp.LocalDate

class BirthdayDateContract : ActivityResultContract<Unit, LocalDate?>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        return BirthdayActivity.getIntent(context)
    }

    /**
     * A date is returned only when the result code is RESULT_OK and the "birthdayDate" extra holds
     * a value; a cancelled result or a missing extra yields null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): LocalDate? {
        val birthdayDate = intent?.getSerializableExtra("birthdayDate") as LocalDate?
        return if (resultCode == Activity.RESULT_OK && birthdayDate != null) birthdayDate
        else null
    }
}
