/*
 * Turns a message's locally stored image into a bond-encrypted upload. It reads the file named by
 * the message body, swaps the local cipher for the bond's cipher and uploads to the current user's
 * gallery, returning the upload's result.
 */
package com.quabenor.solvera.repository

import android.net.Uri
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.helpers.FileUtils
import com.quabenor.solvera.helpers.GalleryStorageHelper
import com.quabenor.solvera.helpers.GalleryStorageInfo
import com.quabenor.solvera.helpers.GalleryType
import com.quabenor.solvera.models.ChatMessage
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Ciphers the image of the chat message end-to-end and uploads it to the gallery storage
 * @param chatMessage the message whose image file is uploaded
 */
class SendImageToRemoteStorageContinuation(
    val chatMessage: ChatMessage,
    val repository: ChatMessageRepository,
    val bondId: String
) {
    suspend operator fun invoke(scope: CoroutineScope): String {

        // With no Firebase user signed in, this throws before reading any file; the user ID
        // selects the gallery.
        val currentUserId = FirebaseAuth.getInstance().currentUser?.uid
        if (currentUserId == null) {
            Timber.e("sendImageToRemoteStorage: Current user is null")
            throw Throwable("sendImageToRemoteStorage: user is null")
        }

        try {
            // Messages of type 3 go to the secret gallery
            val storagePathType =
                if (chatMessage.type == 3)
                    GalleryType.Secret
                else GalleryType.Shared

            // The file bytes are under the local cipher, so they are deciphered first and then
            // ciphered for the bond.
            val imageBytes = FileUtils.readBytes(repository.application, Uri.parse(chatMessage.message))
            val cipheredBytes = repository.getE2ECipheredBytes(
                bondId,
                repository.localCipher.decipherBytes(imageBytes)
            )

            // The filename is the URI's last path segment, or empty if there is none.
            return GalleryStorageHelper.uploadGalleryImage(
                cipheredBytes,
                GalleryStorageInfo(
                    currentUserId,
                    galleryType = storagePathType,
                    filename = Uri.parse(chatMessage.message).lastPathSegment ?: "",
                )
            )

        } catch (t: Throwable) {
            // Errors are logged and rethrown unchanged, so callers still see the failure.
            Timber.e(t, "error sendImageChatMessageToServer ${t.message}")
            throw t
        }
    }
}
