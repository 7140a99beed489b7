/*
 * Loads the notification list from the server and shows it through NotiAdapter, with an info
 * header above it. onCreateView binds the list and progress bar, and onViewCreated sets the header
 * and starts setNotificationData. The enqueued callback later sets the list's adapter, or leaves
 * the list empty when the answer has no notifications or the fragment has been detached. The
 * offline branch, failure and success each hide the progress bar, and the first two also show a
 * toast.
 */
package com.cyvalor.nhp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.cyvalor.nhp.R
import com.cyvalor.nhp.adapter.NotiAdapter
import com.cyvalor.nhp.fragment.showInfoHeader
import com.cyvalor.nhp.model.NotificationResponse
import com.cyvalor.nhp.remote.Api
import com.cyvalor.nhp.remote.RetrofitClient
import com.cyvalor.nhp.sharepreference.Sharedprefence
import com.cyvalor.nhp.util.NetworkConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The notification tab and Home tile: the messages from /naco/notification, pushed ones included.
 */
class NotificationsFragment : Fragment() {
    companion object {
        /**
         * TAG is the simple class name, NotificationsFragment.
         */
        val TAG: String = NotificationsFragment::class.java.simpleName
        /**
         * newInstance takes no arguments, so every instance starts the same way.
         */
        fun newInstance(): NotificationsFragment = NotificationsFragment()
    }

    /**
     * Bound in onCreateView, which runs before onViewCreated starts the request that uses them.
     */
    private lateinit var lvNotification: ListView
    private lateinit var progressbar: ProgressBar

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_notification, container, false)
        lvNotification = view.findViewById(R.id.lvNotification)
        progressbar = view.findViewById(R.id.progressBar1)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the Home tile writes noti; the tab shows whatever was stored last.
        showInfoHeader(view, Sharedprefence(activity).noti)
        // A new request is made each time the view is created; nothing is cached between visits.
        setNotificationData()
    }

    private fun setNotificationData() {
        if (NetworkConnection().isNetworkConnected(activity)) {
            // This fragment passes no arguments to the request.
            val call = RetrofitClient.retrofiltInstance?.create(Api::class.java)?.getNotiData()
            call?.enqueue(object : Callback<NotificationResponse> {
                override fun onResponse(
                    call: Call<NotificationResponse>,
                    response: Response<NotificationResponse>
                ) {
                    // Hidden before the null checks, so it also disappears when the answer carries
                    // no list.
                    progressbar.visibility = View.INVISIBLE
                    // No notification list in the answer leaves the list empty.
                    val notifications = response.body()?.notification ?: return
                    // The fragment may have left its activity while the request was in flight;
                    // then the adapter is not built.
                    val activity = activity ?: return
                    // Rows use the item_game layout, and the string "notification" is passed to
                    // NotiAdapter along with the list.
                    lvNotification.adapter =
                        NotiAdapter(activity, R.layout.item_game, notifications, "notification")
                }

                // Reached when the request fails or the body cannot be parsed; both show the same
                // toast.
                override fun onFailure(call: Call<NotificationResponse>, t: Throwable) {
                    progressbar.visibility = View.INVISIBLE
                    Toast.makeText(activity, "Error reading json", Toast.LENGTH_LONG).show()
                }
            })
        } else {
            // Without a network no request is made, so the progress bar is hidden here instead.
            progressbar.visibility = View.INVISIBLE
            Toast.makeText(activity, "Please turn on your Internet", Toast.LENGTH_LONG).show()
        }
    }
}
