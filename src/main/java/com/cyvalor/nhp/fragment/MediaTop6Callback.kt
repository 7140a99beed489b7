/*
 * Handles the /naco/video answer for MediaJingleFragment by writing straight into the fragment's
 * fields and views. onResponse hides the progress bar, stores the body and both lists on the
 * fragment, fills the grid from the rest list, and then cues the first main video and wires the
 * share icon. The share click reads fragment.youtubeId when it is tapped, so it follows any later
 * change to that field. onFailure only hides the progress bar.
 */
package com.cyvalor.nhp.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.cyvalor.nhp.R
import com.cyvalor.nhp.model.models.videos.ResponseVideosDTO
import com.cyvalor.nhp.remote.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fills MediaJingleFragment from /naco/video: the first main video goes to the player, heading,
 * description and share icon; the other videos fill the grid.
 */
class MediaTop6Callback(private val fragment: MediaJingleFragment) : Callback<ResponseVideosDTO> {

    override fun onResponse(call: Call<ResponseVideosDTO>, response: Response<ResponseVideosDTO>) {
        // Hidden first, so it goes away even when the body or activity checks below return early.
        fragment.progressbar.visibility = View.INVISIBLE
        // A null body (an error status) or a fragment that has left its activity shows nothing.
        val body = response.body() ?: return
        val activity = fragment.activity ?: return
        fragment.listOfMedia = body
        fragment.setMainList(body.main?.toMutableList())
        fragment.setRestList(body.rest?.toMutableList())
        // The grid gets an adapter only when rest came back; otherwise the grid keeps whatever
        // adapter it already had.
        if (fragment.getRestList() != null) {
            fragment.gvMediaJungle1.adapter = MediaJingleFragment.MediaAdapter(fragment, activity, fragment.getRestList(), RetrofitClient.fontId)
        }
        // With no main entry the method ends here, after the grid, and the player, heading and
        // share icon stay untouched.
        val main = fragment.getMainList()?.firstOrNull() ?: return
        // A null link becomes an empty id, and that empty id is what gets cued and shared.
        fragment.youtubeId = main.link ?: ""
        fragment.view?.findViewById<TextView>(R.id.tvHeading)?.text = main.name
        fragment.tvDes.text = main.description
        fragment.youtube_player_view.cueVideo(fragment.youtubeId)
        fragment.ivShare.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing URL")
            // youtubeId holds only the video id, so it is appended as the v parameter of the watch
            // URL.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "http://www.youtube.com/watch?v=" + fragment.youtubeId)
            fragment.startActivity(Intent.createChooser(shareIntent, "choose one"))
        }
    }

    override fun onFailure(call: Call<ResponseVideosDTO>, t: Throwable) {
        fragment.progressbar.visibility = View.INVISIBLE
    }
}
