/*
 * Builds NotificationHelper as AppModule does, with analytics made from the DareData sender,
 * device info, BondAppPrefs and the application, then inspects what Robolectric's shadow
 * NotificationManager recorded. The chat case posts under a tag equal to the bond id and checks
 * the channel, title, text and the tap intent's target and bondId extra. The missed-touch case
 * posts without a tag and checks its channel, texts and that a tap opens KickoffActivity.
 */
package com.quabenor.solvera.helpers

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.di.AppModule
import app.di.RetrofitModule
import com.quabenor.solvera.DashboardActivity
import com.quabenor.solvera.KickoffActivity
import com.quabenor.solvera.models.UnseenMessagesCountHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * What the user sees in the shade when a chat message or a touch arrives while the app is in the
 * background (nothing has started the process lifecycle here), through the helper the app module
 * builds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationHelperTest {

    private lateinit var app: Application
    private lateinit var helper: NotificationHelper
    /**
     * A getter rather than a stored value, so the manager is looked up only after setUp has
     * assigned app.
     */
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // Each test gets a fresh module and helper, with the analytics sender running on its own
        // IO scope.
        val module = AppModule()
        val analytics = module.provideBondAnalytics(
            module.provideDareDataSendHelper(RetrofitModule().provideDareDataApiService(), CoroutineScope(Dispatchers.IO)),
            module.provideAnalyticsDeviceInfo(app),
            BondAppPrefs(app),
            app
        )
        helper = module.provideNotificationHelper(app, analytics)
    }

    @Test
    fun unseenChatMessagesPostANotificationThatOpensTheBondsChat() {
        // Only one holder is passed, and the expected body below mentions 2 messages from Ben.
        helper.showChatMessageNotificationIfAppInBackground("Ben", "bond-1", listOf(UnseenMessagesCountHolder(2, 1)))

        assertEquals("Chat", manager.getNotificationChannel(NotificationHelper.CHANNEL_CHAT).name)
        // The chat notification is found by tag and id, with the bond id as tag, so chat
        // notifications for different bonds can sit side by side under the same
        // CHAT_NOTIFICATION_ID.
        val posted = shadowOf(manager).getNotification("bond-1", NotificationHelper.CHAT_NOTIFICATION_ID)
        assertEquals(NotificationHelper.CHANNEL_CHAT, posted.channelId)
        assertEquals("Ben", posted.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("Tap to see 2 messages from Ben", posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // The content intent is a PendingIntent; its shadow exposes the wrapped Intent, whose
        // component and extras decide where a tap lands.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(DashboardActivity::class.java.name, tap.component!!.className)
        assertEquals("bond-1", tap.getStringExtra("bondId"))
    }

    @Test
    fun aMissedTouchPostsANotificationThatOpensTheApp() {
        helper.sentMissedTouchNotificationIfAppInBackground()

        assertEquals("Touches", manager.getNotificationChannel(NotificationHelper.CHANNEL_TOUCH).name)
        // Looked up by id alone, which matches only a notification posted without a tag.
        val posted = shadowOf(manager).getNotification(NotificationHelper.MISSED_TOUCH_NOTIFICATION_ID)
        assertEquals(NotificationHelper.CHANNEL_TOUCH, posted.channelId)
        assertEquals("Missed touch", posted.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("You missed a touch from your partner.", posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        assertEquals(KickoffActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }
}
