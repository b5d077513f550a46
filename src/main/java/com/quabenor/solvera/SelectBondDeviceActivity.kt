package com.quabenor.solvera

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.binding.ConnectOptionsBinding
import com.quabenor.heart.ui.dashboard.HeartMainActivity
import com.quabenor.solvera.bondtouchcommon.connect.ConnectPermissionsActivity

/**
 * Asks which device to connect: the bracelet (pairing wizard) or the heart device.
 */
class SelectBondDeviceActivity : Hilt_SelectBondDeviceActivity() {

    private lateinit var binding: ConnectOptionsBinding

    /**
     * Set while the pairing wizard runs, so coming back from it routes the app again.
     */
    private var pairingStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConnectOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.viewConnectBond.setOnClickListener { onConnectBondClick(this, it) }
        binding.viewConnectHeart.setOnClickListener { onConnectHeartClick(this, it) }
    }

    override fun onRestart() {
        super.onRestart()
        // Back from the pairing wizard: the kickoff screen routes to the dashboard once a
        // bracelet is paired, or here again.
        if (pairingStarted) {
            startActivity(Intent(this, KickoffActivity::class.java))
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun onConnectBondClick(activity: SelectBondDeviceActivity, view: View) {
            activity.pairingStarted = true
            activity.startActivity(Intent(activity, ConnectPermissionsActivity::class.java))
        }

        @JvmStatic
        fun onConnectHeartClick(activity: SelectBondDeviceActivity, view: View) {
            activity.startActivity(Intent(activity, HeartMainActivity::class.java))
            activity.finish()
        }
    }
}
