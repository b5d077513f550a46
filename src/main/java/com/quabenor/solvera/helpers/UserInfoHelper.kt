/*
 * Reports the device's BLE connection state to the repository as a status code while the app is in
 * the foreground. It registers with the process lifecycle on creation. onStart sends a throttled
 * update and starts a loop that tries again every two minutes, and onStop cancels that loop. A
 * change in BLE state pushes an update at once and bypasses the throttle. Every update is skipped
 * when location sharing is off or no Firebase user is signed in.
 */
package com.quabenor.solvera.helpers

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.repository.BondRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import timber.log.Timber

class UserInfoHelper(
    val bondRepository: BondRepository,
    val bondAppPrefs: BondAppPrefs
) : DefaultLifecycleObserver {

    companion object {
        val OFFLINE_DELAY_MS = TimeUnit.MINUTES.toMillis(2)
        const val CONNECTED_ONLINE = 0L
        const val DISCONNECTED = -1L
    }

    @Volatile
    private var isBleConnected = false
    /**
     * Holds the elapsedRealtime value of the last sent update and is used only for throttling.
     */
    private var lastConnectedStatusSync: Long = 0
    private var userStatusJob: Job? = null

    private fun startUserStatusJob(): Job {
        return CoroutineScope(Dispatchers.Default).launch {
            while (isActive) {
                delay(OFFLINE_DELAY_MS)
                updateUserStatus(false)
            }
        }
    }

    /**
     * Synchronized because the loop runs on Dispatchers.Default while the lifecycle callbacks and
     * setIsBleConnected can call in from other threads.
     */
    @Synchronized
    private fun updateUserStatus(force: Boolean) {
        if (!bondAppPrefs.location.sharingEnabled) {
            return
        }
        if (FirebaseAuth.getInstance().currentUser == null) {
            Timber.d("Skipping update user status, user is null")
            return
        }
        Timber.d("is BLE Connected? :%s", isBleConnected)
        val diff = SystemClock.elapsedRealtime() - lastConnectedStatusSync
        // The one-second slack lets the loop's own ticks pass. A tick 119,500 ms after the last
        // sync gives 119,500 >= 119,000 and is sent, while a foreground start 30,000 ms after a
        // sync is skipped.
        if (diff >= OFFLINE_DELAY_MS - 1000 || force) {
            lastConnectedStatusSync = SystemClock.elapsedRealtime()
            Timber.d("updateUserStatus, is BLE Connected? :%s", isBleConnected)
            val status =
                if (isBleConnected) CONNECTED_ONLINE else DISCONNECTED
            bondRepository.updateUserInfo(status)
        } else {
            Timber.d("Skipping update user status, check done $diff ms ago")
        }
    }

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        Timber.d("App in foreground")
        updateUserStatus(false)
        // Each onStart replaces the reference; the previous job was already cancelled by the
        // matching onStop.
        userStatusJob = startUserStatusJob()
    }


    override fun onStop(owner: LifecycleOwner) {
        Timber.d("App in background")
        userStatusJob?.cancel()
    }

    /**
     * Always forces an update, even within the two-minute window, though the sharing and sign-in
     * checks still apply.
     */
    fun setIsBleConnected(isBleConnected: Boolean) {
        this.isBleConnected = isBleConnected
        updateUserStatus(true)
    }
}
