/*
 * Shows the FAQ list in lvFaq. The list comes from RetrofitClient.FAQData when Home has already
 * loaded it, and otherwise from a request for RetrofitClient.languageId. Both paths hide
 * progressBar1 and build FaqAdapter with item_game and the "faq" mode. A failed request or missing
 * network leaves the list empty and shows a toast. An error answer with no body leaves it empty
 * with no toast.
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
import com.cyvalor.nhp.adapter.FaqAdapter
import com.cyvalor.nhp.model.models.ResponseFAQDTO
import com.cyvalor.nhp.remote.Api
import com.cyvalor.nhp.remote.RetrofitClient
import com.cyvalor.nhp.sharepreference.Sharedprefence
import com.cyvalor.nhp.util.NetworkConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The FAQ list. FaqAdapter shows each question with a down arrow that opens its answer.
 */
class FaqFragment : Fragment() {
    /**
     * Both are set in onCreateView, which runs before onViewCreated and before any callback that
     * touches them.
     */
    private lateinit var lvFaq: ListView
    private lateinit var progressbar: ProgressBar

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_faq, container, false)
        lvFaq = view.findViewById(R.id.lvFaq)
        progressbar = view.findViewById(R.id.progressBar1)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The heading is the text stored under the faq preference. It is null when nothing was
        // stored.
        showInfoHeader(view, Sharedprefence(activity).faq)
        // Home preloads the list for the current language (and reloads it when the language
        // changes), so it is only requested here when Home has not loaded it.
        val faqData = RetrofitClient.FAQData
        // A fetched list is not written back to FAQData, so each opening without Home's copy
        // requests the list again.
        if (faqData != null) {
            progressbar.visibility = View.INVISIBLE
            lvFaq.adapter = FaqAdapter(requireActivity(), R.layout.item_game, faqData, "faq")
        } else {
            setFaqData(RetrofitClient.languageId)
        }
    }

    private fun setFaqData(langId: String?) {
        if (NetworkConnection().isNetworkConnected(activity)) {
            // When retrofiltInstance is null, call is null and no request is enqueued.
            val call = RetrofitClient.retrofiltInstance?.create(Api::class.java)?.getFaqData(langId)
            call?.enqueue(object : Callback<ArrayList<ResponseFAQDTO>> {
                override fun onResponse(
                    call: Call<ArrayList<ResponseFAQDTO>>,
                    response: Response<ArrayList<ResponseFAQDTO>>
                ) {
                    progressbar.visibility = View.INVISIBLE
                    // An error answer has no body, so only the progress bar is hidden.
                    val faqs = response.body() ?: return
                    // The answer can arrive after the fragment has left its activity. The adapter
                    // is then not set.
                    val activity = activity ?: return
                    lvFaq.adapter = FaqAdapter(activity, R.layout.item_game, faqs, "faq")
                }

                override fun onFailure(call: Call<ArrayList<ResponseFAQDTO>>, t: Throwable) {
                    progressbar.visibility = View.INVISIBLE
                    Toast.makeText(activity, "Error reading json", Toast.LENGTH_LONG).show()
                }
            })
        } else {
            // The offline case ends the same way as a failed request, but with a different
            // message.
            progressbar.visibility = View.INVISIBLE
            Toast.makeText(activity, "Please turn on your Internet", Toast.LENGTH_LONG).show()
        }
    }
}
