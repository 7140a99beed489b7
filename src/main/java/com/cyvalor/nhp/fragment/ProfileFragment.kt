/*
 * Shows the game scores stored for the user's mobile number. onCreateView binds the list and
 * progress bar, and onViewCreated sets the info header and starts setProfileData. The Retrofit
 * callback fills the list later, on the main thread. Each score row reuses
 * ActsFragment.RowAdapter, with the game name as the first text and the score as the second.
 * Success, failure and the offline branch each hide the progress bar.
 */
package com.cyvalor.nhp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.cyvalor.nhp.R
import com.cyvalor.nhp.model.models.ResponseProfileDTO
import com.cyvalor.nhp.remote.Api
import com.cyvalor.nhp.remote.RetrofitClient
import com.cyvalor.nhp.sharepreference.Sharedprefence
import com.cyvalor.nhp.util.NetworkConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Opened from the drawer: the game scores (game name and score) of the stored mobile number.
 */
class ProfileFragment : Fragment() {
    /**
     * Bound in onCreateView before any request starts, so the callbacks can use them.
     */
    private lateinit var lvProfile: ListView
    private lateinit var progressbar: ProgressBar

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        lvProfile = view.findViewById(R.id.lvProfile)
        progressbar = view.findViewById(R.id.progressBar1)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showInfoHeader(view, getString(R.string.info_profile))
        // The number saved at registration or login; null when nobody has logged in, and Retrofit
        // then leaves the field out.
        setProfileData(Sharedprefence(activity).mobile)
    }

    private fun setProfileData(mobile: String?) {
        // When offline, no request is made and only a toast explains the empty list.
        if (NetworkConnection().isNetworkConnected(activity)) {
            // If any step of this chain is null, call is null and the enqueue below is skipped.
            val call = RetrofitClient.retrofiltInstance?.create(Api::class.java)?.getProfileData(mobile)
            call?.enqueue(object : Callback<ArrayList<ResponseProfileDTO>> {
                override fun onResponse(
                    call: Call<ArrayList<ResponseProfileDTO>>,
                    response: Response<ArrayList<ResponseProfileDTO>>
                ) {
                    progressbar.visibility = View.INVISIBLE
                    // An error status gives a null body, which leaves the list empty and shows no
                    // toast.
                    val scores = response.body() ?: return
                    // The fragment may have been detached while the request ran, and then there is
                    // no context for the adapter.
                    val activity = activity ?: return
                    // Each DTO becomes one pair; for example, Bottle shoot with 40 becomes
                    // Pair("Bottle shoot", "40"). Null fields pass through as null.
                    lvProfile.adapter =
                        ActsFragment.RowAdapter(activity, scores.map { Pair(it.game_name, it.game_score) })
                }

                // A network error and an unreadable answer both land here and show the same toast.
                override fun onFailure(call: Call<ArrayList<ResponseProfileDTO>>, t: Throwable) {
                    progressbar.visibility = View.INVISIBLE
                    Toast.makeText(activity, "Error reading json", Toast.LENGTH_LONG).show()
                }
            })
        } else {
            progressbar.visibility = View.INVISIBLE
            Toast.makeText(activity, "Please turn on your Internet", Toast.LENGTH_LONG).show()
        }
    }
}
