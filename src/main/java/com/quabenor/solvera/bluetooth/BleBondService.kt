/*
 * Bound service that runs in the foreground with a sticky status notification built from the BLE
 * bond client's current state. It goes foreground on create and on every start command. It
 * observes the whole app's process lifecycle, posting the notification again when the app comes
 * forward while paired and dropping it when the app goes back while unpaired. It stops itself on
 * unbind when nothing is paired, and bound clients reach the instance through LocalBinder.
 */
package com.quabenor.solvera.bluetooth

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.helpers.NotificationHelper
import javax.inject.Inject
import timber.log.Timber
import app.hardware.BluetoothScanUtils

class BleBondService : BaseBleBondService(), DefaultLifecycleObserver {

    /**
     * One binder for all clients; onBind returns it.
     */
    private val binder: IBinder = LocalBinder()

    //region Hilt Injection
    @Inject
    internal lateinit var notificationHelper: NotificationHelper
    @Inject
    internal lateinit var bleBondClient: BleBondClient
    @Inject
    internal lateinit var bleBondPrefs: BleBondPrefs
    //endregion

    //region Service LifeCycle methods
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    override fun onCreate() {
        super<BaseBleBondService>.onCreate()
        // Adds this service as an observer of the app-wide foreground/background events; onDestroy
        // removes it again.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Called here as well as in onStartCommand, so the notification is posted whether the
        // service is started or only bound.
        goForeground()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Timber.i("onStartCommand called.")
        goForeground()
        // The system may recreate a sticky service after killing it and pass a null intent, which
        // is why the parameter is nullable.
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        Timber.d("onTaskRemoved")
        super.onTaskRemoved(rootIntent)
    }
    override fun onDestroy() {
        Timber.d("onDestroy() called")
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super<BaseBleBondService>.onDestroy()
    }

    override fun onUnbind(intent: Intent): Boolean {
        Timber.d("onUnbind() called")
        // When nothing is paired, the service stops once a client unbinds; when paired, it keeps
        // running.
        if (!bleBondPrefs.isPaired()) {
            Timber.d("stopSelf")
            stopSelf()
        }
        return super.onUnbind(intent)
    }

    private fun goForeground() {
        // If any check fails nothing is posted, and the service keeps running without a foreground
        // notification.
        if (BluetoothScanUtils.hasBluetoothConnectPermission(this@BleBondService)
            && BluetoothScanUtils.hasForegroundPermission(this@BleBondService)
            && BluetoothScanUtils.canStartForegroundService()
        ) {

            // A snapshot taken now; the notification shows the state at the time of the call.
            val bleState = bleBondClient.stateFlow.value
            // 83 is the notification id, so each call replaces the same notification.
            startForeground(
                83,
                notificationHelper.getServiceStickyNotification(
                    bluetoothState = BluetoothScanUtils.isBluetoothEnabled(this@BleBondService),
                    isConnected = bleState.connectionState == ConnectionState.CONNECTED,
                    batteryLevel = bleState.batteryInfo.batteryLevel,
                    isCharging = bleState.batteryInfo.isCharging,
                    isLowBattery = bleState.batteryInfo.isBatteryLow
                )
            )
        }
    }

    /**
     * Class used for the client Binder.
     */
    inner class LocalBinder : Binder() {
        /**
         * Gives a bound client in the same process direct access to this service.
         */
        val service: BleBondService
            get() = this@BleBondService
    }
    //endregion


    //region ProcessLifecycleOwner Methods
    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        Timber.d("App in foreground")
        // Reposts the notification with fresh connection and battery values when the app returns
        // while paired.
        if (bleBondPrefs.isPaired()) {
            goForeground()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.d("App in background")
        // true also removes the notification; while paired, the service stays in the foreground
        // with the app in the background.
        if (!bleBondPrefs.isPaired()) stopForeground(true)
    }
    //endregion
}
