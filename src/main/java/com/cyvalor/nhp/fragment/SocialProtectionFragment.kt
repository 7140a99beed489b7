/*
 * Fetches the social protection schemes for the current language and shows each one as a title row
 * with its description. The view is inflated and bound first. onViewCreated then sets the header
 * and calls setProtectionData, and the enqueued callback later installs the adapter. Success,
 * failure and the offline branch each hide the progress bar, and the last two also show a toast.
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
import com.cyvalor.nhp.model.models.ResponseProtectionDTO
import com.cyvalor.nhp.remote.Api
import com.cyvalor.nhp.remote.RetrofitClient
import com.cyvalor.nhp.sharepreference.Sharedprefence
import com.cyvalor.nhp.util.NetworkConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Lists the social protection schemes (title and description) from /naco/sprotection.
 */
class SocialProtectionFragment : Fragment() {
    /**
     * Set in onCreateView and read later by the callback, so the view must exist before the
     * request is made.
     */
    private lateinit var lvProtection: ListView
    private lateinit var progressbar: ProgressBar

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_social_protection, container, false)
        lvProtection = view.findViewById(R.id.lvProtection)
        progressbar = view.findViewById(R.id.progressBar1)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The header text comes from the stored socpro value, not from a string resource.
        showInfoHeader(view, Sharedprefence(activity).socpro)
        // languageId is read only once, here, so a language change shows up only when the view is
        // created again.
        setProtectionData(RetrofitClient.languageId)
    }

    private fun setProtectionData(langId: String?) {
        if (NetworkConnection().isNetworkConnected(activity)) {
            val call = RetrofitClient.retrofiltInstance?.create(Api::class.java)
                ?.getSocialProtectionData(langId)
            call?.enqueue(object : Callback<ArrayList<ResponseProtectionDTO>> {
                override fun onResponse(
                    call: Call<ArrayList<ResponseProtectionDTO>>,
                    response: Response<ArrayList<ResponseProtectionDTO>>
                ) {
                    progressbar.visibility = View.INVISIBLE
                    // A null body, for example from an error status, leaves the list empty without
                    // a message.
                    val schemes = response.body() ?: return
                    // A detached fragment has no activity to build the adapter with, so nothing is
                    // shown.
                    val activity = activity ?: return
                    // title becomes the first text of a row and description the second.
                    lvProtection.adapter =
                        ActsFragment.RowAdapter(activity, schemes.map { Pair(it.title, it.description) })
                }

                // Covers both failed connections and answers that could not be parsed.
                override fun onFailure(call: Call<ArrayList<ResponseProtectionDTO>>, t: Throwable) {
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
