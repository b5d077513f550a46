/*
 * Shows the splash layout for a fixed delay, then opens KickoffActivity with a fade and finishes
 * itself so it leaves the back stack. The timer is posted on each resume and cleared on each
 * pause, so leaving early cancels the jump and returning restarts the full delay. On Android 13
 * and later it also asks for the notification permission every time it starts, and only logs the
 * answer.
 */
package com.quabenor.solvera

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import com.quabenor.solvera.databinding.ActivitySplashBinding
import timber.log.Timber

class SplashActivity : BaseBindingActivity<ActivitySplashBinding>() {

    companion object {
        /**
         * In milliseconds, as passed to postDelayed; 1500 opens the kickoff screen 1.5 s after the
         * most recent resume.
         */
        private const val DELAY: Long = 1500
    }

    private val splashHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }

    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun onPause() {
        super.onPause()
        // A null token removes every pending callback on this handler, and here that is only the
        // delayed start.
        splashHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        proceedToKickoffActivity()
    }

    /**
     * finish() runs inside the posted block, so the splash stays in place until the next activity
     * is started.
     */
    private fun proceedToKickoffActivity() {
        splashHandler.postDelayed({
            val intent = Intent(this, KickoffActivity::class.java)
            val options = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.fade_in, R.anim.fade_out).toBundle()
            startActivity(intent, options)
            finish()
        }, DELAY)
    }

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationsPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private val notificationsPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            Timber.d("Notifications permission result: $isGranted")
        }
}
