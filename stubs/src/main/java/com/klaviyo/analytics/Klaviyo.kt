// Stand-in for the Klaviyo Android SDK's Klaviyo object (com.github.klaviyo.klaviyo-android-sdk:
// analytics, not served here): keeps the profile and push token the app hands it in the app's
// shared preferences instead of sending them to Klaviyo.
package com.klaviyo.analytics

import android.content.Context
import android.content.SharedPreferences
import com.klaviyo.analytics.model.Profile

object Klaviyo {
    private const val PREFS = "klaviyo"
    private const val API_KEY = "api_key"
    private const val EXTERNAL_ID = "external_id"
    private const val EMAIL = "email"
    private const val PHONE_NUMBER = "phone_number"
    private const val PUSH_TOKEN = "push_token"

    private var prefs: SharedPreferences? = null

    private fun store(): SharedPreferences =
        prefs ?: throw IllegalStateException("Klaviyo.initialize must be called first")

    fun initialize(apiKey: String, applicationContext: Context): Klaviyo {
        prefs = applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).also {
            it.edit().putString(API_KEY, apiKey).apply()
        }
        return this
    }

    fun setProfile(profile: Profile): Klaviyo {
        store().edit()
            .putString(EXTERNAL_ID, profile.externalId)
            .putString(EMAIL, profile.email)
            .putString(PHONE_NUMBER, profile.phoneNumber)
            .apply()
        return this
    }

    fun getExternalId(): String? = store().getString(EXTERNAL_ID, null)

    fun getEmail(): String? = store().getString(EMAIL, null)

    /** Clears the profile; the push token stays, as the SDK keeps it for the next profile. */
    fun resetProfile(): Klaviyo {
        store().edit().remove(EXTERNAL_ID).remove(EMAIL).remove(PHONE_NUMBER).apply()
        return this
    }

    fun setPushToken(pushToken: String): Klaviyo {
        store().edit().putString(PUSH_TOKEN, pushToken).apply()
        return this
    }

    fun getPushToken(): String? = store().getString(PUSH_TOKEN, null)
}
