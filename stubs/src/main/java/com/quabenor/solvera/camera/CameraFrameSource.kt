// Stand-in for the phone camera behind CameraX's ImageAnalysis where there is none (e.g. under
// Robolectric): hands RGBA_8888 ImageProxy frames, one colour per frame, to an
// ImageAnalysis.Analyzer at a fixed frame rate, moving the clock on through [advanceClock].
package com.quabenor.solvera.camera

import android.graphics.PixelFormat
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import java.nio.ByteBuffer

class CameraFrameSource(
    private val frameWidth: Int = 4,
    private val frameHeight: Int = 4,
    private val fps: Int = 30,
    private val advanceClock: (millis: Long) -> Unit
) {

    /**
     * Films for [seconds]; [colorAt] gives the (r, g, b) the whole frame shows at a time in
     * seconds.
     */
    fun film(analyzer: ImageAnalysis.Analyzer, seconds: Double, colorAt: (Double) -> Triple<Int, Int, Int>) {
        val frames = (seconds * fps).toInt()
        for (i in 0 until frames) {
            advanceClock(1000L / fps)
            analyzer.analyze(Frame(colorAt(i.toDouble() / fps), i * 1_000_000_000L / fps))
        }
    }

    private inner class Frame(color: Triple<Int, Int, Int>, private val timestamp: Long) : ImageProxy {
        private val pixels = ByteBuffer.allocate(frameWidth * frameHeight * 4).apply {
            repeat(frameWidth * frameHeight) {
                put(color.first.toByte()).put(color.second.toByte()).put(color.third.toByte()).put(0xFF.toByte())
            }
            rewind()
        }
        private var crop = Rect(0, 0, frameWidth, frameHeight)

        override fun close() = Unit
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) {
            crop = rect ?: Rect(0, 0, frameWidth, frameHeight)
        }
        override fun getFormat() = PixelFormat.RGBA_8888
        override fun getHeight() = frameHeight
        override fun getWidth() = frameWidth
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(object : ImageProxy.PlaneProxy {
            override fun getRowStride() = frameWidth * 4
            override fun getPixelStride() = 4
            override fun getBuffer(): ByteBuffer = pixels
        })
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp(): Long = this@Frame.timestamp
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) = Unit
        }
        override fun getImage(): Image? = null
    }
}
