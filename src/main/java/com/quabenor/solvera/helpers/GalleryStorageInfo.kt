/*
 * Locates one gallery image in Firebase Storage, building a primary reference and an optional
 * fallback reference from the gallery type, an id and the filename.
 */
package com.quabenor.solvera.helpers

import com.google.firebase.storage.FirebaseStorage

data class GalleryStorageInfo(
    val firebaseId: String,
    val alternativeId: String? = null,
    val type: GalleryType,
    val filename: String
) {

    val storageReference = FirebaseStorage.getInstance().reference.child("${type.storageName}/$firebaseId/$filename")
    /**
     * Null when alternativeId is null or blank, and then no download retry is possible.
     */
    val alternativeReference = when {
        alternativeId != null && !alternativeId.isBlank() -> {
            FirebaseStorage.getInstance().reference.child("${type.storageName}/$alternativeId/$filename")
        }
        else -> null
    }
}
