/*
 * Holds a user's contact details, profile, optional touch device and vibration settings, with
 * vibration defaulting to 70 and the balance level to 3.
 */
package com.quabenor.solvera.models

import android.net.Uri
import device.TouchDevice

data class User(
        val id: Int = 0,
        val phoneNumber: String,
        val email: String? = null,
        val photoUriToUpload: Uri? = null,
        val isDirty: Boolean = false,
        val userProfile: UserProfile,
        val vibration: Int = 70,
        val vibrationBalanceLevel: Int = 3,
        val touchDevice: TouchDevice? = null,
        val firebaseId: String
)
