/*
 * Plays three tutorial videos from raw resources in order, optionally after a welcome screen whose
 * tap starts them. startVideo loads one video and updates the "n of total" counter. Once the video
 * is prepared, it scales the view to fill it and animates the progress bar over the video's
 * length. The completion listener advances currentVideoIndex and calls startVideo again until the
 * last video ends. It then marks the OOBE complete in bondAppPrefs and finishes. onStop reports
 * the current video number and progress fraction to bondAnalytics. Both lateinit fields must be
 * set before those points run.
 */
package com.quabenor.solvera

import analytics.BondAnalytics
import android.animation.ObjectAnimator
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import app.ui.binding.WelcomeVideoBinding
import com.quabenor.solvera.helpers.BondAppPrefs
import java.util.Locale

class PrivateSpaceOOBEActivity : BaseBindingActivity<WelcomeVideoBinding>() {

    lateinit var bondAppPrefs: BondAppPrefs

    internal lateinit var bondAnalytics: BondAnalytics

    /**
     * Zero-based index into videos, shared by the counter, the completion listener and the
     * analytics event.
     */
    private var currentVideoIndex = 0
    private val videos = intArrayOf(R.raw.ps_oobe_video1, R.raw.ps_oobe_video2, R.raw.ps_oobe_video3)

    override fun getViewBinding() =
        WelcomeVideoBinding.inflate(layoutInflater)

    private fun sendEventVideosWatched() {
        // Reported one-based, so the first video is 1.
        val videoNumber = currentVideoIndex + 1
        // Fraction of the bar that is filled, from the animator rather than the player. For
        // example, progress 3000 of max 12000 gives 0.25.
        val videoProgressPercent = binding.progressBar.progress.toFloat() / binding.progressBar.max

        val isPrentalFollowAlong =
            intent.getBooleanExtra("PrivateSpaceOOBEActivityStarter", false)

        bondAnalytics.trackPrivateSpaceTutorialVideos(
            isParentalFollowAlong = isPrentalFollowAlong,
            videoNumber = videoNumber,
            watchPercentage = videoProgressPercent
        )
    }

    private fun showWelcomeScreen() {
        binding.groupVideo.visibility = View.GONE
        binding.groupWelcome.visibility = View.VISIBLE

        binding.viewOpenOobe.setOnClickListener {
            startVideo(currentVideoIndex)
        }
    }

    private fun startVideo(videoIndex: Int) {
        binding.groupVideo.visibility = View.VISIBLE
        binding.groupWelcome.visibility = View.GONE

        // An android.resource URI with the raw resource id makes the VideoView read the video
        // packaged with the app.
        val path = "android.resource://$packageName/${videos[videoIndex]}"
        binding.containerVideo.setVideoURI(Uri.parse(path))

        // The counter uses currentVideoIndex rather than videoIndex; these match because every
        // caller passes currentVideoIndex.
        binding.textCounter.text = String.format(
            Locale.getDefault(),
            resources.getString(R.string.private_space_setup_oob_video_counter),
            currentVideoIndex + 1,
            videos.size
        )

        binding.containerVideo.apply {
            setOnPreparedListener { mediaPlayer ->
                val videoRatio = mediaPlayer.videoWidth / mediaPlayer.videoHeight.toFloat()
                val holderRatio = width / height.toFloat()

                // Stretches whichever axis falls short so the video fills the view. For example, a
                // 16:9 video (1.78) in a 9:16 view (0.5625) gives 3.16, so scaleX becomes 3.16. A
                // narrower video takes the else branch and scales Y by the inverse.
                if (videoRatio / holderRatio >= 1) {
                    scaleX = videoRatio / holderRatio
                } else {
                    scaleY = 1 / (videoRatio / holderRatio)
                }

                val max = duration
                binding.progressBar.max = max

                // The bar runs linearly from 0 to the duration in milliseconds over that same
                // time, so it follows elapsed playback without polling the player.
                val progressAnimator = ObjectAnimator.ofInt(binding.progressBar, "progress", 0, max)
                progressAnimator.duration = max.toLong()
                progressAnimator.interpolator = LinearInterpolator()
                progressAnimator.start()
            }

            setOnCompletionListener {
                // With three videos, finishing index 0 or 1 moves to the next one, and finishing
                // index 2 saves completion and closes.
                if (currentVideoIndex < videos.size - 1) {
                    currentVideoIndex++
                    startVideo(currentVideoIndex)
                } else {
                    bondAppPrefs.privateSpace.oobeComplete = true
                    finish()
                    overridePendingTransition(R.anim.slide_in_left_ease, R.anim.slide_out_right_ease)
                }
            }
        }.start()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left_ease, R.anim.slide_out_right_ease)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.apply {
            title = ""
            setNavigationIcon(R.drawable.ic_bond_nav_back)
            setSupportActionBar(this)
        }

        // This extra chooses between showing the welcome screen first and playing straight away.
        if (intent.extras?.getBoolean("com.quabenor.solvera.EXTRA_SHOW_OOBE_WELCOME") == true) {
            showWelcomeScreen()
        } else {
            startVideo(currentVideoIndex)
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // The toolbar's home arrow is sent to onBackPressed so it gets the same slide
            // transition as the back key.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including leaving mid-video, so partial watch percentages are
        // reported too.
        sendEventVideosWatched()
    }

    companion object {
        val TAG: String = PrivateSpaceOOBEActivity::class.java.simpleName
    }
}
