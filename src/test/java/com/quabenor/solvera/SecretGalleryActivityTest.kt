package com.quabenor.solvera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.renderscript.RSDriverException
import android.renderscript.RenderScript
import android.view.DragEvent
import android.view.View
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.quabenor.solvera.database.ShadowSupportOpenHelperFactory
import com.quabenor.solvera.helpers.CameraPictureLauncher
import com.quabenor.solvera.helpers.ChatPhotoSendContract
import com.quabenor.solvera.helpers.ImageHelper
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.DragEventBuilder

/**
 * A camera picture sent as secret from the photo screen, started as the chat starts it: dragged over
 * the blur area (the preview blurs) and dropped on the secret area, it lands as a secret photo at
 * the server replacement and shows, unblurred, in the secret gallery opened as the chat opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportOpenHelperFactory::class, ShadowRenderScriptUnavailable::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SecretGalleryActivityTest {

    @get:Rule
    val signsOut = SignOutAfter()

    private lateinit var app: SolveRaApplication
    private lateinit var bondId: String

    @Before
    fun bondedWithAChatSession() {
        app = RuntimeEnvironment.getApplication() as SolveRaApplication
        bondId = PartnerPhone("ben@example.com", "ben").bondWith(app, "ann@example.com", "Ann")
        runBlocking { app.e2eCipher.get().initKeysIfNeeded(); app.chatMessageRepository.createSessionIfNeeded(bondId) }
    }

    /** The chat's pick result: a camera picture (left half black) through the FileProvider, compressed and ciphered. */
    private fun pickedPicture(): Uri {
        val shot = ImageHelper.createTempFile(app)!!
        shot.outputStream().use { out ->
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
                .apply { for (x in 0 until 32) for (y in 0 until 64) setPixel(x, y, Color.BLACK) }
                .compress(Bitmap.CompressFormat.JPEG, 100, out)
        }
        val uri = FileProvider.getUriForFile(app, CameraPictureLauncher.AUTHORITY, shot)
        return Uri.fromFile(ImageHelper.getCipheredCompressedImage(app, app.localCipher.get(), uri))
    }

    private fun drag(area: View, action: Int) =
        area.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setY(10f).build())

    private fun shown(image: ImageView) = (image.drawable as? BitmapDrawable)?.bitmap

    private fun redAtLeftEdge(bitmap: Bitmap) = Color.red(bitmap.getPixel(0, bitmap.height / 2))

    @Test
    fun aPhotoSentAsSecretShowsInTheSecretGallery() {
        val request = GalleryActivity.PhotoSendRequest(bondId, pickedPicture())
        val photoId = Robolectric.buildActivity(ChatPhotoSendActivity::class.java, ChatPhotoSendContract().createIntent(app, request)).setup().use { screen ->
            val send = screen.get()
            val preview = send.findViewById<ImageView>(R.id.img_chat_send_photo)
            assertTrue(redAtLeftEdge(shown(preview)!!) < 30)
            // The drag from the send button: over the blur area, then dropped on the secret area.
            val areas = listOf(R.id.chat_send_photo_area_center, R.id.chat_send_photo_area_right).map { send.findViewById<View>(it) }
            areas.forEach { drag(it, DragEvent.ACTION_DRAG_STARTED) }
            drag(areas[0], DragEvent.ACTION_DRAG_LOCATION)
            assertTrue(redAtLeftEdge(shown(preview)!!) in 30..225)
            drag(areas[1], DragEvent.ACTION_DROP)
            waitForFound("sent") { send.isFinishing.takeIf { it } }
            assertEquals(Activity.RESULT_OK, shadowOf(send).resultCode)
            ChatPhotoSendContract().parseResult(shadowOf(send).resultCode, shadowOf(send).resultIntent)!!
        }
        val sent = waitForFound("upload") { runBlocking { app.database.chatMessageDao().getChatMessageById(photoId) }?.takeIf { !it.serverId.isNullOrEmpty() } }
        assertEquals(3, sent.type)

        val opened = Intent(app, SecretGalleryActivity::class.java).putExtra("bondId", bondId)
            .putExtra("com.quabenor.solvera.EXTRA_CHAT_IMAGE_ID", photoId).putExtra("com.quabenor.solvera.EXTRA_CHAT_OWN_IMAGE", true)
        Robolectric.buildActivity(SecretGalleryActivity::class.java, opened).setup().use { gallery ->
            val photo = waitForFound("photo") { gallery.get().findViewById<ImageView>(R.id.photo)?.let(::shown) }
            assertTrue(redAtLeftEdge(photo) < 30)
            assertTrue(Color.red(photo.getPixel(photo.width - 1, photo.height / 2)) > 225)
        }
    }
}

/**
 * RenderScript, which has no driver on this host: creating a context fails as on a device without
 * one, so Blurry takes its own stack blur (Robolectric's own shadow makes every RenderScript call a
 * no-op, which leaves the picture unblurred).
 */
@Implements(RenderScript::class)
class ShadowRenderScriptUnavailable {
    companion object {
        @JvmStatic
        @Implementation
        fun internalCreate(ctx: Context, sdkVersion: Int, ct: RenderScript.ContextType, flags: Int): RenderScript =
            throw RSDriverException("no RenderScript driver on this host")
    }
}
