package com.quabenor.solvera

import com.quabenor.solvera.database.ShadowSupportOpenHelperFactory
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.services.workers.GalleryAnalyticsWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * A photo shared in the chat, bookmarked in the shared gallery (opened as the chat opens it) and
 * found bookmarked there again, with the bookmark kept at the server replacement; the day's gallery
 * stats and the photo sent reach the analytics track service once the user leaves the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportOpenHelperFactory::class])
class SharedGalleryActivityTest {

    private lateinit var app: SolveRaApplication
    private lateinit var ben: PartnerPhone
    private lateinit var bondId: String

    @Before
    fun bondedWithASharedPhoto() {
        app = RuntimeEnvironment.getApplication() as SolveRaApplication
        ben = PartnerPhone("ben@example.com", "ben")
        bondId = ben.bondWith(app, "ann@example.com", "Ann")
        app.bleBondPrefs.setPairedDevice("00:11:22:33:44:55", SolveRaGeneration.BT4)
    }

    @get:Rule
    val signsOut = SignOutAfter()

    /** Sends a picked photo as the photo screen hands it on (compressed, under the local key). */
    private fun sharedPhoto(): Long = runBlocking {
        app.e2eCipher.get().initKeysIfNeeded()
        app.chatMessageRepository.createSessionIfNeeded(bondId)
        val jpeg = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        val picked = File(app.cacheDir, "picked.jpg").apply { writeBytes(app.localCipher.get().cipherBytes(jpeg)) }
        app.chatMessageRepository.sendGalleryImage(bondId, Uri.fromFile(picked), false)
    }

    private fun openGallery(photoId: Long) = Robolectric.buildActivity(
        SharedGalleryActivity::class.java,
        Intent(app, SharedGalleryActivity::class.java).putExtra("bondId", bondId).putExtra("com.quabenor.solvera.EXTRA_CHAT_IMAGE_ID", photoId)
    ).setup()

    @Test
    fun aBookmarkedPhotoIsFoundBookmarkedAgain() {
        val photoId = sharedPhoto()
        val serverId = waitForFound("upload") { runBlocking { app.database.chatMessageDao().getChatMessageById(photoId) }?.serverId?.takeIf { it.isNotEmpty() } }

        openGallery(photoId).use { gallery ->
            waitForFound("photo") { gallery.get().findViewById<TextView>(R.id.textTotalBookmarked).text.takeIf { it == "0" } }
            gallery.get().findViewById<View>(R.id.buttonBookmarkPhoto).performClick()
            waitForFound("bookmark at the server") { runBlocking { ben.api.syncChat() }.chats.single().info.bookmarked.takeIf { serverId in it } }
            // The daily gallery stats the app schedules at its start come due.
            runScheduledWork(GalleryAnalyticsWorker::class.java)
        }
        // Closing the gallery left the app: the queued events go out under the user's email.
        val tracked = waitForFound("events at the track service") {
            TestSolveRaApplication.server!!.trackedEvents("ann@example.com").takeIf { events -> events.any { it["event_name"].asString == "daily_stats" } }
        }
        val stats = tracked.single { it["event_name"].asString == "daily_stats" }.getAsJsonObject("metadata")
        assertEquals("1", stats["shared_gallery_photos"].asString)
        assertEquals("0", stats["secret_gallery_photos"].asString)
        assertTrue(tracked.any { it["event_name"].asString == "photo_sent" })

        openGallery(photoId).use { gallery ->
            val total = waitForFound("bookmark count") { gallery.get().findViewById<TextView>(R.id.textTotalBookmarked).takeIf { it.text == "1" } }
            assertEquals("1", total.text)
            assertTrue(gallery.get().findViewById<View>(R.id.buttonBookmarkPhoto).isSelected)
        }
    }
}
