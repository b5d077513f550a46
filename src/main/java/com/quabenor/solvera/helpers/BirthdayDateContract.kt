package com.quabenor.solvera.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.quabenor.solvera.BirthdayActivity

class BirthdayDateContract : ActivityResultContract<Unit, ka.d_2?>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        return BirthdayActivity.getIntent(context)
    }

    /**
     * Returns null on cancel or when the extra is missing.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ka.d_2? {
        val birthdayDate = intent?.getSerializableExtra("birthdayDate") as ka.d_2?
        return if (resultCode == Activity.RESULT_OK && birthdayDate != null) birthdayDate
        else null
    }
}
