/*
 * Works out where a heartbeat's memory image lives: either a pending local Uri or a storage
 * reference under the signed-in user. Both are derived once, at construction.
 */
package heartbeat.items

import android.net.Uri
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.StorageReference
import com.quabenor.solvera.helpers.FirebaseStorageHelper
import com.quabenor.heart.entities.HeartbeatItem
import org.threeten.bp.Instant

/**
 * Hold required information for a heart item's memory, that can be used to display
 * or upload an image to firebase storage.
 */
data class HeartMemoryStorageInfo(
        val hasMemory: Boolean,
        val imageTimestamp: String,
        private val heartbeatId: String? = null,
        private val pendingImageUri: Uri? = null
) {

    /**
     * Null when the id is null or blank, or when no user is signed in.
     */
    val storageReference: StorageReference? = heartbeatId.takeIf { !it.isNullOrBlank() }?.let {
        FirebaseAuth.getInstance().currentUser?.uid?.let { uid ->
            FirebaseStorageHelper.memoriesStorageRef(uid, it)
        }
    }
    /**
     * A null pending Uri and the DELETE_URI marker both become Uri.EMPTY.
     */
    val imageUri = pendingImageUri.takeIf { it != FirebaseStorageHelper.DELETE_URI } ?: Uri.EMPTY

    /**
     * True only with a memory plus a usable local Uri or a storage reference.
     */
    fun hasValidImage() = hasMemory && (imageUri != Uri.EMPTY || storageReference != null)

    companion object {
        fun fromHeartbeatItem(
                hb: HeartbeatItem
        ): HeartMemoryStorageInfo {
            // Without an image timestamp, the current epoch second as a string is used, so
            // repeated calls can differ.
            return HeartMemoryStorageInfo(
                    hasMemory = hb.hasImage,
                    imageTimestamp = hb.imageTimestamp ?: Instant.now().epochSecond.toString(),
                    heartbeatId = hb.id,
                    pendingImageUri = hb.imageUriToUpload
            )
        }
    }
}
