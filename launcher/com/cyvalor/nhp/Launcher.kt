package com.cyvalor.nhp

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import com.cyvalor.nhp.notification.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part (README: mvn -B test -Prun): starts the manifest's launcher activity under
 * Robolectric against the backend at nhp.base_url, lets the answers arrive, and prints the texts
 * of the visible views. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun launch() {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        repeat(60) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        println("== " + type.simpleName + " shows:")
        print(activity.window.decorView)
        // -Dnhp.push=title|body: the messaging host delivers a push message to the app's service.
        val push = System.getProperty("nhp.push").orEmpty()
        if (push.isNotEmpty()) {
            val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
            service.onMessageReceived(RemoteMessage("launcher", emptyMap(), RemoteMessage.Notification(push.substringBefore('|'), push.substringAfter('|'))))
            val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            posted.forEach { println("== notification: " + it.extras.getString(Notification.EXTRA_TITLE) + " / " + it.extras.getString(Notification.EXTRA_TEXT)) }
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            MainActivity.bottomNavigation.selectedItemId = R.id.notification
            repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            println("== Notifications tab shows:")
            print(activity.window.decorView)
        }
    }

    private fun print(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i))
    }
}
