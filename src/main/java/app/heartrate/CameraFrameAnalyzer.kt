/*
 * Feeds camera frames into a heart rate estimator and reports the outcome to a listener. Each RGBA
 * frame is copied into one reused bitmap and processed with a frame rate that is measured every
 * tenth frame and is 0 otherwise. Progress goes to the listener on each processed frame. Once
 * signalSize frames are processed, the estimator's interval results become a BpmInfo that is sent
 * to the listener, and then the estimator is reset.
 */
package app.heartrate

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.os.SystemClock
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import timber.log.Timber

class CameraFrameAnalyzer(private val listener: BpmListener) : ImageAnalysis.Analyzer {

    private val videoAnalyzer = HeartRateEstimator()
    private val signalDuration = SignalDuration.Short
    private var ignoreXSeconds = 0
    // Number of frames in the signal at 30 frames per second
    private val signalSize = signalDuration.seconds * 30

    private var frameCount = 0

    private lateinit var bitmapBuffer: Bitmap
    private var frameCounter = 0
    private var lastFpsTimestamp = -1L

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy) {
        // The first frame starts the timing window and notifies the listener once.
        if (lastFpsTimestamp == -1L) {
            listener.onAnalizerStarted()
            lastFpsTimestamp = SystemClock.elapsedRealtime()
        }

        // Frames in other formats are closed and skipped so the camera can deliver further frames.
        if (image.format != PixelFormat.RGBA_8888) {
            image.close()
            return
        }

        if (!::bitmapBuffer.isInitialized) {
            // The RGB image buffer is initialized only once
            // the analyzer has started running

            bitmapBuffer = Bitmap.createBitmap(
                image.width, image.height, Bitmap.Config.ARGB_8888
            )
        }

        // Every 10 frames the frame rate is measured and passed to the analyzer with that frame

        frameCounter++

        var fps = 0
        if (frameCounter % 10 == 0) {
            Timber.d("frameCounter: $frameCounter")
            frameCounter = 0
            val now = SystemClock.elapsedRealtime()
            val delta = now - lastFpsTimestamp
            // For example, 10 frames over 400 ms give 25 fps.
            val frameRate = 10 * 1000f / delta
            fps = frameRate.toInt()
            Timber.d("FPS: " + "%.02f".format(frameRate))
            lastFpsTimestamp = now
        }

        image.use {
            bitmapBuffer.copyPixelsFromBuffer(image.planes[0].buffer)
        }

        // With ignoreXSeconds at 0 and signalSize at 600, frames 1 to 600 are processed;
        // frameCount keeps growing, so later frames fall to the else branch.
        if (++frameCount >= ignoreXSeconds && frameCount - ignoreXSeconds <= signalSize) {
            videoAnalyzer.process(bitmapBuffer, fps)
            image.close()

            val progress = (frameCount - ignoreXSeconds) / signalSize.toDouble()
            listener.onProgressChanged((progress * 100).toInt())
            // Exact equality holds on the frame where frameCount minus ignoreXSeconds equals
            // signalSize.
            if (progress == 1.0) {
                val rriInfo = videoAnalyzer.findRRIntervalsInfo()
                val bpmInfo = BpmInfo(rriInfo)
                Timber.i("BPM: ${bpmInfo.bpm}")
                Timber.i("Heart beat: ${bpmInfo.heartBeat}")
                listener.onBpmInfo(bpmInfo)

                videoAnalyzer.reset()
            }
        } else {
            return
        }
    }
}
