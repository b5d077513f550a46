package com.quabenor.solvera.viewmodels

import android.app.Application
import androidx.biometric.BiometricManager
import androidx.lifecycle.ViewModel
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BondBleEvent
import com.quabenor.solvera.bondtouchble.bluetooth.OnDoubleTapEvent
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.PasscodeManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * Exposes the private space unlock settings and the double-tap events. Nothing is cached here:
 * each getter reads prefs, the passcode store or the biometric manager again.
 */
class PrivateSpaceUnlockViewModel(
    application: Application,
    private val bleBondClient: BleBondClient,
    private val bondAppPrefs: BondAppPrefs,
    private val privateSpaceHelper: PasscodeManager,
) : ViewModel() {

    // Biometric manager
    private val biometricManager =
        BiometricManager.from(application)

    /**
     * With no stored passcode this returns the literal "invalid" rather than null, so callers
     * always get a non-null string to compare against.
     */
    val validPasscode: String
        get() = privateSpaceHelper.getPasscode() ?: "invalid"

    /**
     * Whether the biometric sensor is available
     * or not.
     */
    val isBiometricAvailable: Boolean
        get() = biometricManager
            .canAuthenticate() ==
                BiometricManager.BIOMETRIC_SUCCESS

    /**
     * Reactive flow that emits whenever
     * a double tap ble message is received.
     */
    val doubleTapEventFlow: Flow<BondBleEvent> =
        bleBondClient.eventFlow.filter { it is OnDoubleTapEvent }

    /**
     * Whether bond unlocking is enabled in prefs
     */
    val isBondUnlockActive: Boolean
        get() = bondAppPrefs.privateSpace.unlockActive

    /**
     * Whether fingerprint unlock is enabled in prefs
     */
    val isFingerprintUnlockActive: Boolean
        get() = bondAppPrefs.privateSpace.unlockFingerprintActive

    /**
     * Forwards straight to the BLE client and keeps no record of the mode sent.
     */
    fun sendChangeModeMessage(
        isNoActionMode: Boolean,
        vibrate: Boolean,
        singleBreath: Boolean,
    ) = bleBondClient.sendChangeModeMessage(
        isNoActionMode,
        vibrate,
        singleBreath,
    )
}
