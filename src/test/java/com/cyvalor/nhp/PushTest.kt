/*
 * Feeds push messages straight into MyFirebaseMessagingService and checks the system notification
 * it posts and the form it sends to the insert endpoint. deliver() creates the service through
 * Robolectric and hands it one RemoteMessage. It then calls Backend.idle(), so the assertions on
 * Backend.form and Backend.requests come after the insert step.
 */
package com.cyvalor.nhp

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.cyvalor.nhp.notification.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Before fun setUp() = Backend.reset(mapOf("/naco/notification_insert" to """{"status":true,"message":"Notification saved"}"""))

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each use reads the shadow of the current NotificationManager.
     */
    private val manager get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private fun deliver(notification: RemoteMessage.Notification?) {
        Robolectric.setupService(MyFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage("sender", mapOf("k" to "v"), notification))
        Backend.idle()
    }

    @Test
    fun notificationIsShownAndSentToTheInsertEndpoint() {
        deliver(RemoteMessage.Notification("Test camp", "Free testing on Sunday"))
        // single() fails unless exactly one notification was posted.
        val shown: Notification = manager.allNotifications.single()
        assertEquals("Test camp", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Free testing on Sunday", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(app.getString(R.string.default_notification_channel_id), shown.channelId)
        // The tap intent must be an immutable PendingIntent, and it opens MainActivity.
        assertTrue(shown.contentIntent.isImmutable)
        assertEquals(MainActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
        // The body is form-encoded with spaces as %20, so "Test camp" becomes Test%20camp.
        assertEquals("name=Test%20camp&description=Free%20testing%20on%20Sunday", Backend.form("/naco/notification_insert"))
    }

    @Test
    fun dataOnlyMessageShowsAndSendsNothing() {
        deliver(null)
        assertTrue(manager.allNotifications.isEmpty())
        // A data-only message must not reach the insert path at all.
        assertTrue(Backend.requests.none { it.path!!.startsWith("/naco/notification_insert") })
    }

    @Test
    fun failedInsertStillShowsTheNotification() {
        // An answer that cannot be parsed must not stop the notification from being posted.
        Backend.answers["/naco/notification_insert"] = "not json"
        deliver(RemoteMessage.Notification("Test camp", "Free testing on Sunday"))
        assertEquals(1, manager.allNotifications.size)
    }
}
