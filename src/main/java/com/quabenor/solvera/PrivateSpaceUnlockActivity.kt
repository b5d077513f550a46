package com.quabenor.solvera

import android.os.Bundle
import androidx.activity.viewModels
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.PasscodeEntryBinding
import com.quabenor.solvera.components.BondPasscodeView
import com.quabenor.solvera.viewmodels.PrivateSpaceUnlockViewModel
import kotlinx.coroutines.launch

/**
 * Locks the private space: it returns RESULT_OK once the passcode (or, when turned on, a double
 * tap on the bracelet or a fingerprint) opens it, and RESULT_CANCELED when left.
 */
class PrivateSpaceUnlockActivity : PrivateSpaceUnlockHiltBase() {

    private val viewModel: PrivateSpaceUnlockViewModel by viewModels()

    private lateinit var binding: PasscodeEntryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PasscodeEntryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setResult(RESULT_CANCELED)

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.pinView.setOnPasscodeCompleteListener(
            object : BondPasscodeView.PasscodeCompleteListener {
                override fun onPasscodeCompleted(passcode: String) {
                    onPasscodeEntered(passcode)
                }
            },
        )
        binding.pinView.showKeyboard()

        if (viewModel.isBondUnlockActive) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.doubleTapEventFlow.collect { unlock() }
                }
            }
        }
        if (viewModel.isFingerprintUnlockActive && viewModel.isBiometricAvailable) {
            showBiometricPrompt()
        }
    }

    /**
     * A wrong passcode leaves the space locked and shows the error on the pin field.
     */
    fun onPasscodeEntered(passcode: String) {
        if (passcode == viewModel.validPasscode) {
            unlock()
        } else {
            binding.pinView.setError(getString(R.string.private_space_wrong_passcode))
        }
    }

    private fun showBiometricPrompt() {
        val prompt = BiometricPrompt(
            this,
            ContextCompat.getMainExecutor(this),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    unlock()
                }
            },
        )
        prompt.authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.private_space_unlock_title))
                .setNegativeButtonText(getString(R.string.cancel))
                .build(),
        )
    }

    private fun unlock() {
        binding.pinView.hideKeyboard()
        (applicationContext as SolveRaApplication).chatAuthenticationNeeded = false
        setResult(RESULT_OK)
        finish()
    }
}
