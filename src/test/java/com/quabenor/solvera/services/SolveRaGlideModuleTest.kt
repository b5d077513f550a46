/*
 * Checks that the app's Glide module lets a chat photo view load an image from a storage
 * reference. A red 64×48 PNG is uploaded for "uid-1" through the storage helper. An incoming-photo
 * binding is laid out at 400×400 and pointed at that uid's reference. The test then polls until
 * the image view holds a bitmap. Glide is torn down after the test, so the next test starts with a
 * new instance.
 */
package com.quabenor.solvera.services

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.ui.binding.ChatPhotoIncomingBinding
import com.bumptech.glide.Glide
import com.quabenor.solvera.R
import com.quabenor.solvera.helpers.FirebaseStorageHelper
import com.quabenor.solvera.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SolveRaGlideModuleTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = Glide.tearDown()

    @Test
    fun aStoredPhotoShowsInTheChatThroughTheModulesStorageLoader() {
        val picture = File(app.cacheDir, "picture.png")
        val red = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // PNG is lossless, so the quality value of 100 has no effect on the written file.
        picture.outputStream().use { red.compress(Bitmap.CompressFormat.PNG, 100, it) }
        runBlocking { FirebaseStorageHelper.uploadProfileImage("uid-1", 0, Uri.fromFile(picture)) }

        val binding = ChatPhotoIncomingBinding.inflate(LayoutInflater.from(app))
        // Measuring and laying out the root gives the image view a real size. Glide waits for a
        // target size before it starts a load.
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        binding.root.layout(0, 0, 400, 400)
        // The reference is built from the same uid the upload used, so the view asks for the
        // picture just stored.
        binding.chatMessagePhoto.setPhoto(app, FirebaseStorageHelper.imgStorageRefFromFirebaseId("uid-1"))

        val photo = binding.chatMessagePhoto.findViewById<ImageView>(R.id.chat_photo_view)
        waitUntil("the photo") { photo.drawable is BitmapDrawable }
        // Without the module Glide has no loader for a StorageReference and shows the error drawable.
        assertTrue(photo.drawable is BitmapDrawable)
    }
}
