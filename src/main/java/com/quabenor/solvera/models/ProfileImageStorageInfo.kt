package com.quabenor.solvera.models

import android.net.Uri
import com.google.firebase.storage.StorageReference
import com.quabenor.solvera.helpers.FirebaseStorageHelper

/**
 * This class represents all the informations needed to fetch the profile image from a given device using only a phone number
 * This class is meant to be used by:
 *  - contacts: firebaseId = firestore session id, alternative id = empty
 *  - users: firebaseId = firebase authentication id, alternative id = phone number, version
 */
data class ProfileImageStorageInfo(
    val firebaseId: String?,
    val alternativeId: String? = null,
    val version: Int,
    val hasImage: Boolean,
    val photoUri: Uri? = null
) {
    /**
     * Evaluated once at construction; a null or blank firebaseId yields null rather than a
     * reference built from an empty id. Being declared in the body, it is left out of equals and
     * toString, but copy() recomputes it.
     */
    val storageReference: StorageReference? =
        if (firebaseId != null && !firebaseId.isBlank())
            FirebaseStorageHelper.imgStorageRefFromFirebaseId(
                firebaseId
            )
        else null
    /**
     * Same blank check for alternativeId. Both references can be set together, and both are null
     * when neither id is given.
     */
    val alternativeReference: StorageReference? =
        if (alternativeId != null && !alternativeId.isBlank())
            FirebaseStorageHelper.imgStorageRefFromPhoneNumber(
                alternativeId
            )
        else null
}
