/*
 * Builds the unseen-message text for a username from one of three resource pairs chosen by type 1,
 * 2 or 3. Each pair has a counted form and a singular form.
 */
package com.quabenor.solvera.models

import android.content.res.Resources
import com.quabenor.solvera.R

data class UnseenMessagesCountHolder (val count: Int, val type: Int) {

    fun getText(resources: Resources, username: String): String? {
        return when (type) {
            1 -> {
                // Counts above 1 use the counted string, and 1, 0 or negative counts use the
                // singular one. Any type other than 1 to 3 gives null.
                if (count > 1)
                    resources.getString(R.string.tap_to_see_messages_pointer, count, username)
                else
                    resources.getString(R.string.tap_to_see_message_pointer, username)
            }
            2 -> {
                if (count > 1)
                    resources.getString(R.string.felt_something_message_count, count, username)
                else
                    resources.getString(R.string.felt_something_message, username)
            }
            3 -> {
                if (count > 1)
                    resources.getString(R.string.felt_something_both_message_count, count, username)
                else
                    resources.getString(R.string.felt_something_both_message, username)
            }
            else -> null
        }
    }
}
