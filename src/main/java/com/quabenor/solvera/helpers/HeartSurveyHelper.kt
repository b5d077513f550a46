/*
 * Keeps a survey's display state in the heartSurvey record of HeartStateManager.
 * delaySurveyDisplay sets a show date five days ahead unless the survey is complete or a date is
 * already set. The first dismissal resets that date once, and a later dismissal marks the survey
 * complete.
 */
package com.quabenor.solvera.helpers

import android.content.Context
import com.quabenor.solvera.R
import com.quabenor.heart.utils.HeartStateManager
import java.util.concurrent.TimeUnit

class HeartSurveyHelper(
    val context: Context,
    private val heartAppPrefs: HeartStateManager
) {

    val surveyTitle = context.getString(R.string.heart_survey_title)
    val surveyDescription = context.getString(R.string.heart_survey_description)
    val surveyActionText = context.getString(R.string.heart_survey_confirm_action)
    val surveyActionUrl = context.getString(R.string.heart_survey_confirm_action_url)

    fun shouldDisplaySurvey(): Boolean {
        return false
    }

    fun delaySurveyDisplay() {
        if (heartAppPrefs.heartSurvey.surveyComplete) return
        // -1L marks that no show date is set, so an existing date is never pushed later.
        if (heartAppPrefs.heartSurvey.pendingShowDate != -1L) return
        heartAppPrefs.heartSurvey.pendingShowDate = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(5L)
        return
    }

    fun surveyComplete() {
        heartAppPrefs.heartSurvey.surveyComplete = true
        return
    }

    fun surveyDismissed() {
        // shouldShowAgain allows one postponement; clearing it makes the next dismissal final.
        if (heartAppPrefs.heartSurvey.shouldShowAgain) {
            heartAppPrefs.heartSurvey.shouldShowAgain = false
            heartAppPrefs.heartSurvey.pendingShowDate = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(5L)
        } else {
            surveyComplete()
        }
        return
    }
}
