/*
 * Checks profile-photo storage through FirebaseStorageHelper under Robolectric. A photo written to
 * the app's cache directory is uploaded for a user id, then read back two ways: through the
 * storage reference the helper derives from that id, and through the file path of the returned
 * download URL. A second case deletes the same photo twice and expects the reference to report
 * ERROR_OBJECT_NOT_FOUND afterwards.
 */
package com.quabenor.solvera.helpers

import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.google.firebase.storage.StorageException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FirebaseStorageHelperTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun profilePhotoIsUploadedAndReadBack() = runBlocking {
        val photo = File(context.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }

        val downloadUrl = FirebaseStorageHelper.uploadProfileImage("uid-1", 3, Uri.fromFile(photo))

        val ref = FirebaseStorageHelper.imgStorageRefFromFirebaseId("uid-1")
        // Awaits the stream task for the stored object, then reads every byte and closes the
        // stream through use.
        val readBack = ref.stream.await().stream.use { it.readBytes() }
        assertArrayEquals(photo.readBytes(), readBack)
        // The download URL is read as a local file path here, so its bytes must also equal the
        // original photo.
        assertArrayEquals(photo.readBytes(), File(downloadUrl.path!!).readBytes())
    }

    @Test
    fun deletingAPhotoThatIsGoneSucceedsAndLeavesNothingToRead() = runBlocking {
        val photo = File(context.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(9)) }
        FirebaseStorageHelper.uploadProfileImage("uid-2", 0, Uri.fromFile(photo))

        FirebaseStorageHelper.deleteImage("uid-2")
        // The second delete targets an object that is already gone, and the test passes only if
        // this call does not throw.
        FirebaseStorageHelper.deleteImage("uid-2")

        val error = runCatching {
            FirebaseStorageHelper.imgStorageRefFromFirebaseId("uid-2").stream.await()
        }.exceptionOrNull()
        assertTrue(error is StorageException)
        assertEquals(StorageException.ERROR_OBJECT_NOT_FOUND, (error as StorageException).errorCode)
    }
}
