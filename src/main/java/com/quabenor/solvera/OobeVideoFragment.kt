/*
 * Runs the onboarding flow: either a welcome panel whose button starts playback, or at once the
 * first of three bundled raw videos, played in turn with a counter and a progress bar.
 * onViewCreated binds the view and picks the path from the view model. startVideo loads the clip
 * at currentVideoIndex, and its completion listener advances the index and calls startVideo again
 * until the last clip ends. It then marks onboarding complete and pops the back stack.
 */
package com.quabenor.solvera

import androidx.navigation.ui.setupWithNavController
import androidx.navigation.fragment.findNavController
import android.animation.ObjectAnimator
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.quabenor.solvera.viewmodels.WelcomeScreenViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.WelcomeVideoBinding
import java.util.Locale
import androidx.navigation.Navigation

@AndroidEntryPoint
class OobeVideoFragment : OobeVideoFragmentBase(R.layout.welcome_video) {

    private var _binding: WelcomeVideoBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws
     * IllegalStateException.
     */
    val binding: WelcomeVideoBinding
        get() = _binding ?: throw IllegalStateException("Cannot access View (before OnCreateView or after OnViewDestroyed)")

    private val viewModel: WelcomeScreenViewModel by viewModels()

    private val videos =
        intArrayOf(R.raw.welcome_video_infographic, R.raw.welcome_video_1, R.raw.welcome_video_2)

    /**
     * Shared by the click handler, the completion listener and updateCounter; onDestroyView does
     * not reset it, so it keeps its value while the fragment instance lives.
     */
    private var currentVideoIndex = 0

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = WelcomeVideoBinding.bind(view)

        binding.toolbar.setupWithNavController(findNavController())
        val drawableId: Int =
            if (viewModel.showWelcomeScreen) R.drawable.ic_close_x else R.drawable.ic_back_arrow
        binding.toolbar.setNavigationIcon(drawableId)

        if (viewModel.showWelcomeScreen) {
            showWelcomeScreen()
        } else {
            startVideo(currentVideoIndex)
        }
    }

    private fun showWelcomeScreen() {
        binding.run {
            groupVideo.isVisible = false
            groupWelcome.isVisible = true

            viewOpenOobe.setOnClickListener {
                startVideo(currentVideoIndex)
            }
        }
    }

    private fun startVideo(videoIndex: Int) {
        binding.run {
            groupVideo.isVisible = true
            groupWelcome.isVisible = false

            // The raw resource id is put into an android.resource URI built with this app's
            // package name.
            containerVideo.setVideoURI(Uri.parse("android.resource://${requireContext().packageName}/${videos[videoIndex]}"))
            updateCounter()
            containerVideo.setOnPreparedListener { mediaPlayer ->
                // Stretch the view along one axis so the video fills it without distortion
                val videoRatio = mediaPlayer.videoWidth / mediaPlayer.videoHeight.toFloat()
                val screenRatio = containerVideo.width / containerVideo.height.toFloat()
                // Example: a 1920x1080 clip gives 1.778 and a 1080x1920 view gives 0.5625, so
                // scale is about 3.16 and scaleX is set; a scale of 0.5 would set scaleY to 2
                // instead.
                val scale = videoRatio / screenRatio
                if (scale >= 1f) {
                    containerVideo.scaleX = scale
                } else {
                    containerVideo.scaleY = 1f / scale
                }

                // progress bar
                val duration = containerVideo.duration
                progressBar.max = duration
                val animation = ObjectAnimator.ofInt(
                    progressBar,
                    "progress",
                    0,
                    duration
                )
                // The animator runs for the clip's length in milliseconds from getDuration, so the
                // bar reaches its max as the clip ends.
                animation.duration = duration.toLong()
                animation.interpolator = LinearInterpolator()
                animation.start()
            }
            containerVideo.setOnCompletionListener {
                // With three videos this advances after indexes 0 and 1; finishing index 2 takes
                // the else branch.
                if (currentVideoIndex < videos.size - 1) {
                    currentVideoIndex++
                    updateCounter()
                    startVideo(currentVideoIndex)
                } else {
                    viewModel.setOobeComplete()
                    Navigation.findNavController(containerVideo).popBackStack()
                }
            }

            containerVideo.start()
        }
    }

    /**
     * Shows a 1-based position, so index 0 of 3 videos puts 1 and 3 into the oobe_counter format
     * string.
     */
    private fun updateCounter() {
        binding.textCounter.text =
            String.format(
                Locale.getDefault(),
                resources.getString(R.string.oobe_counter),
                currentVideoIndex + 1,
                videos.size
            )
    }
}
