/*
 * Feeds fingertip-like frames to CameraFrameAnalyzer and to HeartRateEstimator directly. It checks
 * that a 21-second recording at 72 bpm gives one valid BpmInfo near that rate, and that a 6-second
 * one gives none. CameraFrameSource is handed a callback that advances the main looper's clock by
 * the milliseconds it asks for, so the analyzer sees time pass in step with the frames.
 */
package app.heartrate

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.quabenor.solvera.camera.CameraFrameSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class CameraFrameAnalyzerTest {

    private val camera = CameraFrameSource { millis ->
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    // A fingertip on the lens: red, its green channel rising and falling with a 72 bpm pulse.
    private fun fingertip(bpm: Double) = { t: Double ->
        Triple(200, (40 + 15 * sin(2 * PI * bpm / 60 * t)).roundToInt(), 20)
    }

    /**
     * Keeps the last progress value the analyzer reported and every BpmInfo it produced, in order.
     */
    private class Results : BpmListener {
        var progress = 0
        val infos = mutableListOf<BpmInfo>()
        override fun onAnalizerStarted() = Unit
        override fun onProgressChanged(progress: Int) {
            this.progress = progress
        }
        override fun onBpmInfo(bpm: BpmInfo) {
            infos += bpm
        }
    }

    @Test
    fun framesWithAPulseGiveItsIntervalsAndBpm() {
        val results = Results()

        // 21 seconds at 72 bpm is about 25 beats, enough for the analyzer to finish and report
        // once.
        camera.film(CameraFrameAnalyzer(results), 21.0, fingertip(72.0))

        // Progress reaching 100 shows the analyzer ran the recording to its end.
        assertEquals(100, results.progress)
        val info = results.infos.single()
        assertTrue(info.isValid())
        assertEquals(72.0, info.bpm, 3.0)
        assertTrue(info.heartBeat.isNotEmpty())
        // 72 bpm is one beat every 833 ms; the code keeps intervals within 20% of the median.
        assertTrue(info.heartBeat.toString(), info.heartBeat.all { it in 667..1000 })
    }

    @Test
    fun aRecordingShorterThanOneWindowGivesNoHeartbeat() {
        val results = Results()
        // Six seconds is too short for one analysis window, so the listener receives no BpmInfo.
        camera.film(CameraFrameAnalyzer(results), 6.0, fingertip(72.0))
        assertTrue(results.infos.isEmpty())

        // The same six seconds, fed straight to the estimator: 30 frames a second, each a 4x4
        // bitmap filled with one colour.
        val estimator = HeartRateEstimator()
        val frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // 180 frames in all; i / 30.0 is the frame's time in seconds, so i = 30 is t = 1.0 s.
        repeat(6 * 30) { i ->
            val (r, g, b) = fingertip(72.0)(i / 30.0)
            frame.eraseColor(Color.rgb(r, g, b))
            // The second argument is 30 on every tenth frame (i = 9, 19, 29, ...) and 0 on the
            // rest.
            estimator.process(frame, if (i % 10 == 9) 30 else 0)
        }
        val windows = estimator.findRRIntervalsInfo()

        assertTrue(windows.isEmpty())
        // An empty window list still builds a BpmInfo, and it holds no beat intervals.
        assertTrue(BpmInfo(windows).heartBeat.isEmpty())
    }
}
