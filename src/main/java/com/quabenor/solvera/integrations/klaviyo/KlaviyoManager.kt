/*
 * Keeps the signed-in Firebase user's profile and FCM push token in step with the Klaviyo SDK, and
 * turns incoming Klaviyo push messages into system notifications. initSdk must run first: it
 * starts Klaviyo, registers the manager as a process lifecycle observer and adds Firebase auth and
 * token listeners, which all lead into updateAll or setPushToken. updateAll runs profile and token
 * updates one at a time on a single-thread IO dispatcher. The profile is compared with a copy kept
 * in klaviyoDataStore, so Klaviyo is only called when data changed. handle reads the FCM data map
 * to build a channel, click intent, icon, color, text, optional image and tag, then posts the
 * notification.
 */
package com.quabenor.solvera.integrations.klaviyo

import analytics.AnalyticsDevicesInfo
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.quabenor.solvera.heartble.bluetooth.utils.BleHeartPrefs
import com.klaviyo.analytics.Klaviyo
import com.klaviyo.core.Registry
import com.klaviyo.core.config.getApplicationInfoCompat
import com.klaviyo.core.config.getManifestInt
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import com.klaviyo.pushFcm.BitmapDownloader
import com.klaviyo.pushFcm.MessageIntents
import timber.log.Timber
import java.net.URL
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Lifecycle observer that pushes user data to Klaviyo when the process goes to the background or
 * the auth state changes; its listeners are attached only by initSdk.
 */
class KlaviyoManager(
    private val app: Application,
    private val analyticsDevicesInfo: AnalyticsDevicesInfo,
    private val coroutineScope: CoroutineScope,
) : DefaultLifecycleObserver {

    // Limited to one thread so that concurrent updates run one after another.
    private val singleThreadDispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * Source of the paired device's firmware version that is sent with the profile.
     */
    private val bleHeartPrefs = BleHeartPrefs(app)

    /**
     * Nothing runs when the app comes to the foreground; syncing happens only on onStop and on
     * auth changes.
     */
    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
        // Sync the profile and push token when the app goes to the background.
        updateAll()
    }

    /**
     * Called from onStop and from the auth listener, so it can be triggered many times in a row;
     * the single-thread dispatcher makes each run finish its profile step before the next run
     * starts it.
     */
    private fun updateAll() {
        coroutineScope.launch(singleThreadDispatcher) {
            updateProfile()
            try {
                // await suspends until the FCM token task completes and throws if it fails, which
                // the catch below turns into a log line so the profile update already done is
                // kept.
                val firebaseToken = FirebaseMessaging.getInstance().token.await()
                setPushToken(firebaseToken)
            } catch (e: Exception) {
                Timber.e(e, "Error getting token!")
            }
        }
    }

    fun initSdk() {
        // Klaviyo has to be initialized before any other Klaviyo call in this class, including the
        // ones the listeners below can trigger.
        Klaviyo.initialize("YOUR_KLAVIYO_PUBLIC_API_KEY", app)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Every sign-in or sign-out schedules a full profile and token sync through updateAll.
        FirebaseAuth.getInstance().addAuthStateListener {
            updateAll()
        }
        // This path calls setPushToken directly on the listener's thread, not through the
        // single-thread dispatcher.
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            setPushToken(it)
        }
    }

    private suspend fun updateProfile() {
        // With no signed-in user nothing is sent, so a signed-out app never creates a Klaviyo
        // profile here.
        FirebaseAuth.getInstance().currentUser?.let { firebaseUser ->
            Timber.d("Update profile called and firebase user not null.")

            val firebaseId = firebaseUser.uid
            val email = firebaseUser.email
            val phoneNumber = firebaseUser.phoneNumber
            val klaviyoProfile = KlaviyoProfileData(
                externalId = firebaseId,
                email = email,
                phoneNumber = phoneNumber,
                platform = "android",
                appVersionCode = 317,
                heartFwVersion = bleHeartPrefs.pairedDeviceFirmwareVersion.toString(),
                devices = analyticsDevicesInfo.devices.toPersistentList()
            )

            // first() reads the current stored snapshot once instead of collecting updates.
            val oldData = app.klaviyoDataStore.data.first()
            // Uses the equals of KlaviyoProfileData, so any changed field, including the device
            // list, counts as a change.
            val hasChanged = oldData != klaviyoProfile

            if (hasChanged) {
                // The new profile is stored before the Klaviyo calls, so a later run with the same
                // data is skipped even if those calls do not finish.
                app.klaviyoDataStore.updateData {
                    klaviyoProfile
                }
                // The profile is reset only when Klaviyo already holds an email that differs; for
                // example, with a@x stored and b@x signed in, the old profile is cleared before
                // b@x is set, but with no stored email nothing is reset.
                Klaviyo.getEmail()?.let { lastKnownEmail ->
                    if (lastKnownEmail != firebaseUser.email) {
                        Timber.d("Resetting email, last known: $lastKnownEmail, new: ${firebaseUser.email}")
                        Klaviyo.resetProfile()
                    }
                }
                Klaviyo.setProfile(klaviyoProfile.toProfile())
                Timber.d("Klaviyo profile set.")
            } else {
                Timber.d("Skipping Klaviyo profile update, not needed.")
            }
        }
    }

    /**
     * Returns early when Klaviyo already has this exact token or no user is signed in, so a token
     * is never sent for a signed-out user.
     */
    fun setPushToken(token: String) {
        if (Klaviyo.getPushToken() == token) {
            return
        }
        val user = FirebaseAuth.getInstance().currentUser
        if (user == null) {
            return
        }

        Timber.d("Sending token: $token")
        Klaviyo.setPushToken(token)
    }

    /**
     * @param remoteMessage The message received from Firebase
     * @return Returns true if the message is a Klaviyo message with a title or body
    */
    @Suppress("UNCHECKED_CAST", "MagicNumber")
    fun handle(remoteMessage: RemoteMessage): Boolean {
        val body = remoteMessage.data

        // Only messages carrying the "_k" key and at least a title or a body are treated as
        // Klaviyo messages; everything else returns false for other handlers.
        if (!body.containsKey("_k") || (body["title"] == null && body["body"] == null)) {
            // This is not a Klaviyo, or missing necessary content data
            return false
        }

        // Returns true even though nothing is shown, so the caller still treats the message as
        // consumed.
        if (ContextCompat.checkSelfPermission(app, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // Permission for push notifications was not granted, so don't attempt to create one
            return true
        }

        val notificationManager = NotificationManagerCompat.from(app)

        val channelId = body["channel_id"] ?: "Default"
        val channelName = body["channel_name"] ?: "Default"
        // A non-numeric channel_importance throws NumberFormatException out of handle.
        val channelImportance = body["channel_importance"]?.let { Integer.parseInt(it) } ?: NotificationManagerCompat.IMPORTANCE_DEFAULT
        val channelSoundUrl = Settings.System.DEFAULT_NOTIFICATION_URI
        val channelSoundAudioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT
        val channelDescription = body["channel_description"] ?: "Push notifications default channel"

        // Channels exist only from API 26; recreating an existing channel id does not change its
        // importance or sound on the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelName, channelImportance).apply {
                description = channelDescription
                group = null
                setShowBadge(true)
                setSound(channelSoundUrl, channelSoundAudioAttributes)
                enableLights(false)
                lightColor = 0
                vibrationPattern = null
                enableVibration(false)
            }

            notificationManager.createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(app, channelId)

        val packageName = app.packageName
        val clickAction = body["click_action"]
            ?: if (body["url"]?.toUri() != null) Intent.ACTION_VIEW else null
        val intent = if (clickAction != null) {
            Intent().apply {
                MessageIntents.putMessage(this, remoteMessage)
                action = clickAction
                data = body["url"]?.toUri()
                setPackage(packageName)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        } else {
            // Without a click action, open the app's launch activity.
            app.packageManager.getLaunchIntentForPackage(packageName)?.apply {
                MessageIntents.putMessage(this, remoteMessage)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        }

        // The request code comes from the current time cut to Int, so successive notifications get
        // separate PendingIntents instead of overwriting each other's extras.
        val pendingIntent = PendingIntent.getActivity(
            app,
            Registry.clock.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        builder.setContentIntent(pendingIntent)

        // Icon
        val smallIcon = body["small_icon"]
        val packageManager = app.packageManager
        val pkg = app.packageName
        val resources = app.resources

        var icon: Int? = null
        // If the user provided a resource name for the small icon as part of the FCM message's data
        // payload, check to see whether that resource exists within the apps resources.
        if (!smallIcon.isNullOrEmpty()) {
            // getIdentifier returns 0 when the name is unknown, so drawable is tried first and
            // then mipmap.
            icon = resources.getIdentifier(smallIcon, "drawable", pkg)
            if (!MessageIntents.isValidResource(icon, app)) {
                icon = resources.getIdentifier(smallIcon, "mipmap", pkg)
            }

            if (!MessageIntents.isValidResource(icon, app)) {
                Registry.log.warning("Icon resource $smallIcon not found. Notification will use default icon.")
                icon = null
            }
        }

        // Notification Small Icon
        if (icon == null) {
            // Falls back through the Klaviyo manifest key, then the Firebase key, then 0; an
            // invalid result moves on to the app's own icon and finally the system default icon.
            icon = app.getManifestInt(
                "com.klaviyo.push.default_notification_icon",
                app.getManifestInt(
                    "com.google.firebase.messaging.default_notification_icon",
                    0
                )
            )

            if (!MessageIntents.isValidResource(icon, app)) {
                icon = packageManager.getApplicationInfoCompat(pkg)?.icon ?: 0
                if (!MessageIntents.isValidResource(icon, app)) {
                    // If no default icon is specified in the manifest or on the app's info,
                    // use the system default app icon
                    icon = android.R.drawable.sym_def_app_icon
                }
            }
        }
        builder.setSmallIcon(icon)

        // Color
        var notificationColor: Int? = null
        // Color.parseColor accepts forms like "#FF0000" or "#80FF0000" and throws
        // IllegalArgumentException on anything else, which is logged and ignored.
        val colorHexValue = body["color"]

        if (colorHexValue != null) {
            try {
                // Parse the hex color string and use it if the color is valid
                val colorValue = Color.parseColor(colorHexValue)
                notificationColor = colorValue
            } catch (e: IllegalArgumentException) {
                Registry.log.warning("Invalid color: $colorHexValue. Notification will use default color.", e)
            }
        }

        if (notificationColor == null) {
            // The manifest value is a color resource id, and 0 means none was configured.
            val colorJsonValue = app.getManifestInt(
                "com.klaviyo.push.default_notification_color",
                app.getManifestInt(
                    "com.google.firebase.messaging.default_notification_color",
                    0
                )
            )

            if (colorJsonValue != 0) {
                try {
                    // This will throw if the integer value doesn't exist in the resources
                    val colorInt = ContextCompat.getColor(app, colorJsonValue)
                    notificationColor = colorInt
                } catch (e: Resources.NotFoundException) {
                    Registry.log.warning("Invalid color in manifest: $colorJsonValue. No color applied.", e)
                }
            }
        }

        // Only set the color if we have a valid color value
        if (notificationColor != null) {
            builder.setColor(notificationColor)
        }

        builder.setContentTitle(body["title"])
        builder.setContentText(body["body"])

        // Add a more expanded display to the notification
        val style = NotificationCompat.BigTextStyle()
        // The expanded text style can be replaced below by the picture style if an image
        // downloads.
        style.bigText(body["body"])
        builder.setStyle(style)

        // Notification Sound
        val sound = body["sound"]
        // A missing sound clears the builder sound; on API 26+ the channel's sound applies
        // instead.
        builder.setSound(sound?.let { it.toUri() })

        // Notification Count
        val count = body["notification_count"]
        // Defaults to 1; as with priority below, a non-numeric value throws NumberFormatException.
        builder.setNumber(count?.let { Integer.parseInt(it) } ?: 1)

        val priority = body["notification_priority"]
        builder.setPriority(priority?.let { Integer.parseInt(it) } ?: NotificationCompat.PRIORITY_DEFAULT)

        builder.setAutoCancel(true)

        // A malformed image_url becomes null with a warning, so the notification is still posted
        // without an image.
        val imageUrl = body["image_url"]?.let { imageUrlString ->
            runCatching {
                URL(imageUrlString)
            }.onFailure { e ->
                Registry.log.warning("Error converting string to URL", e)
            }.getOrNull()
        }

        if (imageUrl != null) {
            // Download the image on a worker thread and wait at most 5 seconds for it
            val pool = Executors.newCachedThreadPool()
            var future: Future<Bitmap?>? = null
            try {
                future = pool.submit(BitmapDownloader(imageUrl))
                val bitmap: Bitmap? = future.get(5000L, TimeUnit.MILLISECONDS)
                builder.setLargeIcon(bitmap)
                val bigPictureStyle = NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .bigLargeIcon(null as Bitmap?)
                builder.setStyle(bigPictureStyle)
            } catch (e: ExecutionException) {
                Registry.log.warning("Image download failed: ${e.cause}", e)
            } catch (e: InterruptedException) {
                Registry.log.warning("Image download interrupted: ${e.cause}", e)
                // Restores the interrupt flag that catching InterruptedException cleared, so
                // callers can still see it.
                Thread.currentThread().interrupt()
            } catch (e: TimeoutException) {
                Registry.log.warning("Image download timed out at 5000ms", e)
            } finally {
                // should make sure it's cancelled regardless
                future?.cancel(true)
                // Cancelling and shutting down in finally stops a slow download from keeping a
                // pool thread alive after a timeout.
                pool.shutdown()
            }
        }

        // The id is always 0, so the tag alone decides replacement: two messages with
        // notification_tag "promo" show as one, while untagged ones get time-based tags and stack.
        val tag: String = body["notification_tag"] ?: Registry.clock.currentTimeMillis().toInt().toString()
        val id = 0
        val notification = builder.build()
        notificationManager.notify(tag, id, notification)
        return true
    }
}
