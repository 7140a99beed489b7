/*
 * Receives Firebase Cloud Messaging pushes, shows each notification payload as a system
 * notification that opens MainActivity, and reports its title and body to the backend through the
 * notification_insert endpoint. The local notification is posted first. The report is then
 * enqueued asynchronously on the shared RetrofitClient instance, so the notification appears
 * whatever the server answers.
 */
package com.cyvalor.nhp.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cyvalor.nhp.MainActivity
import com.cyvalor.nhp.R
import com.cyvalor.nhp.model.notification.NotificationInsertResponse
import com.cyvalor.nhp.remote.Api
import com.cyvalor.nhp.remote.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Only messages that carry a notification payload are shown and reported; data-only messages
     * are just logged. A missing title or body becomes the text "null" through toString.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: ${remoteMessage.from}")
        Log.d(TAG, "Message data payload: ${remoteMessage.data}")

        remoteMessage.notification?.let {
            Log.d(TAG, "Message Notification Body: ${it.body}")
        sendNotification(it.body.toString(),it.title.toString())
            handleNow(it.body.toString(),it.title.toString())
        }
    }
    /**
     * Firebase calls this when it issues a new registration token; the token is logged and handed
     * to sendRegistrationToServer.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
        sendRegistrationToServer(token)
    }
    private fun scheduleJob() {
        val work = OneTimeWorkRequest.Builder(MyWorker::class.java)
            .build()
        WorkManager.getInstance()
            .beginWith(work)
            .enqueue()
    }
    /**
     * Sends the title as name and the body as description to notification_insert. If
     * RetrofitClient yields no Retrofit instance, no call is built and nothing is sent or logged.
     */
    private fun handleNow(body : String,title : String) {
        var call: Call<NotificationInsertResponse>? = null
        val api = RetrofitClient.retrofiltInstance?.create(Api::class.java)
        if (api != null) {
            call = api.sendNotificationToServer(title,body)
        }
        if (call != null) {
            // enqueue returns at once; RetrofitClient delivers these callbacks later on the main
            // thread.
            call.enqueue(object : Callback<NotificationInsertResponse> {
                override fun onFailure(call: Call<NotificationInsertResponse>, t: Throwable) {
                    Log.d(TAG, "Error", t)
                }

                override fun onResponse(call: Call<NotificationInsertResponse>, response: Response<NotificationInsertResponse>) {
                    // Success needs a parsed body whose status is exactly true; a null body (as on
                    // a non-2xx reply) or a false or missing status logs Error.
                    if (response.body()?.status == true) {
                            Log.d(TAG,response.body()?.message.toString())
                        } else {
                        Log.d(TAG,"Error")
                    }
                }
            })
        }
    }

    private fun sendRegistrationToServer(token: String?) {
        // TODO: Implement this method to send token to your app server.
    }
    private fun sendNotification(messageBody: String,title : String) {
        val intent = Intent(this, MainActivity::class.java)
        // If MainActivity is already in the task, the activities above it are closed instead of a
        // new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT lets this intent fire only once, when the notification is tapped; from
        // Android 12 on a PendingIntent must also say whether it is mutable.
        val pendingIntent = PendingIntent.getActivity(
                this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        // The same channel id is used for the builder and for the channel created below, so on
        // Oreo and later the notification lands in that channel.
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.naco_icon)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

        val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists leaves its importance unchanged, so this
            // can run on every message.
            val channel = NotificationChannel(channelId,
                    "Maco",
                    NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // With the fixed id 0, each new notification replaces the one still shown, so only the
        // latest message stays in the tray.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }
    companion object {

        private const val TAG = "MyFirebaseMsgService"
    }
}
