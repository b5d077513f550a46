package com.quabenor.solvera

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.ConnectInfoBinding
import com.quabenor.solvera.bondtouchcommon.connect.ConnectPermissionsActivity
import com.quabenor.solvera.fragments.GoToPairingFragment
import com.quabenor.solvera.viewmodels.ConnectInfoViewModel
import kotlinx.coroutines.launch

/**
 * Explains how to get the bracelet ready (GoToPairingFragment) and then opens the pairing wizard.
 */
class ConnectInfoActivity : Hilt_ConnectInfoActivity() {

    private val viewModel: ConnectInfoViewModel by viewModels()

    private lateinit var binding: ConnectInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConnectInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.connectInfoToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.container_fragment, GoToPairingFragment(), GoToPairingFragment.TAG)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.infoState.collect { state ->
                    if (state.goToPairing) {
                        viewModel.goToPairingSeen()
                        startActivity(Intent(this@ConnectInfoActivity, ConnectPermissionsActivity::class.java))
                        finish()
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
