/*
 * Builds a video screen. It inflates the layout and binds its views, loads a banner ad, checks the
 * network and, when online, starts an async Retrofit request whose callback is handed this
 * fragment. It then sizes the header, button and heading text, and colors the button, from
 * RetrofitClient.fontId and colorId. The main and rest lists are kept behind getters and setters.
 * MediaAdapter turns RestDTO items into grid cells with a thumbnail, a title and a share action.
 * The lifecycle methods pause, resume and destroy the ad view, and the player is released on pause
 * or on the back button.
 */
package com.cyvalor.nhp.fragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.cyvalor.nhp.R
import com.cyvalor.nhp.model.models.videos.MainDTO
import com.cyvalor.nhp.model.models.videos.ResponseVideosDTO
import com.cyvalor.nhp.model.models.videos.RestDTO
import com.cyvalor.nhp.remote.Api
import com.cyvalor.nhp.remote.RetrofitClient
import com.cyvalor.nhp.sharepreference.Sharedprefence
import com.cyvalor.nhp.util.NetworkConnection
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import com.squareup.picasso.Picasso

class MediaJingleFragment : Fragment() {
    lateinit var gvMediaJungle1: GridView
    lateinit var mPublisherAdView: PublisherAdView
    lateinit var progressbar: ProgressBar
    lateinit var youtube_player_view: YouTubePlayerView
    private lateinit var tvHeadMedia: TextView
    private lateinit var btnSeeMoreVideos: TextView
    private lateinit var iv_back: ImageView
    private lateinit var tvHeading: TextView
    lateinit var tvDes: TextView
    lateinit var youtubeId: String
    /**
     * Both lists start null and change only through setMainList and setRestList.
     */
    private var mainList: MutableList<MainDTO>? = null
    private var restList: MutableList<RestDTO>? = null
    var listOfMedia: ResponseVideosDTO? = null
    lateinit var ivShare: ImageView
    lateinit var sharedprefence: Sharedprefence

    fun getMainList(): MutableList<MainDTO>? {
        return mainList
    }

    fun setMainList(mMainList: MutableList<MainDTO>?) {
        mainList = mMainList
    }

    fun getRestList(): MutableList<RestDTO>? {
        return restList
    }

    fun setRestList(mRestList: MutableList<RestDTO>?) {
        restList = mRestList
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_media_jingle, container, false)
        // Every lateinit view is bound here, before onViewCreated runs, because the listeners and
        // text-size code there use them without checks; setAdsValue also needs the inflated view
        // to find the banner.
        gvMediaJungle1 = view.findViewById(R.id.gvMediaJungle)
        progressbar = view.findViewById(R.id.progressBar1)
        tvHeadMedia = view.findViewById(R.id.tvHeadMedia)
        btnSeeMoreVideos = view.findViewById(R.id.btnSeeMoreVideos)
        iv_back = view.findViewById(R.id.iv_back)
        tvHeading = view.findViewById(R.id.tvHeading)
        tvDes = view.findViewById(R.id.tvDes)
        ivShare = view.findViewById(R.id.ivShare)
        youtube_player_view = view.findViewById(R.id.youtube_player_view)
        setAdsValue(view)
        return view
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        // The preferences object must exist before the heading text is read from it two lines
        // below.
        sharedprefence = Sharedprefence(activity)
        // When online, the progress bar from the layout stays as it is here; offline it is hidden
        // at once.
        setMediaTop6Data()
        tvHeadMedia.text = sharedprefence.media
        btnSeeMoreVideos.text = getString(R.string.videos);
        iv_back.setOnClickListener {
            // Pops only when an entry exists; with an empty back stack the tap does nothing, and
            // the player is released only after a pop.
            if (fragmentManager!!.backStackEntryCount > 0) {
                fragmentManager!!.popBackStack()
                youtube_player_view.release()
            }
        }
        // Opens the channel page in whatever app handles the view intent.
        btnSeeMoreVideos.setOnClickListener {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"))
            startActivity(browserIntent)
        }
        // fontId picks one of three size sets for the header, button and heading; any other value
        // leaves the layout sizes. For example, fontId 1 gives the header text_size_normal and
        // both the button and heading font_size_small_1. Each branch then applies the same colorId
        // rule to the button only.
        when (RetrofitClient.fontId) {
            0 -> {
                tvHeadMedia.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.font_size_high_2))
                btnSeeMoreVideos.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.text_size_normal))
                tvHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.text_size_normal))
                // colorId 0, like any value other than 1 or 2, keeps the layout's text color for
                // the button.
                when (RetrofitClient.colorId) {
                    0 -> {
                    }
                    1 -> btnSeeMoreVideos.setTextColor(Color.WHITE)
                    2 -> btnSeeMoreVideos.setTextColor(Color.YELLOW)
                }
            }
            1 -> {
                tvHeadMedia.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.text_size_normal))
                btnSeeMoreVideos.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.font_size_small_1))
                tvHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.font_size_small_1))
                when (RetrofitClient.colorId) {
                    0 -> {
                    }
                    1 -> btnSeeMoreVideos.setTextColor(Color.WHITE)
                    2 -> btnSeeMoreVideos.setTextColor(Color.YELLOW)
                }
            }
            2 -> {
                tvHeadMedia.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.font_size_heading))
                btnSeeMoreVideos.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.font_size_high_2))
                tvHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.font_size_high_2))
                when (RetrofitClient.colorId) {
                    0 -> {
                    }
                    1 -> btnSeeMoreVideos.setTextColor(Color.WHITE)
                    2 -> btnSeeMoreVideos.setTextColor(Color.YELLOW)
                }
            }
        }
    }

    /**
     * Needs the fragment attached: without an activity the check yields null and the !! throws. If
     * the Retrofit instance is null, the safe calls skip the request and nothing is enqueued.
     */
    private fun setMediaTop6Data() {
        val connection = activity?.let { NetworkConnection().isNetworkConnected(it) }
        if (connection!!) {
            val api = RetrofitClient.retrofiltInstance?.create(Api::class.java)
            val call = api?.getTopVideoData("Hello")
            call?.enqueue(MediaTop6Callback(this))
        } else {
            progressbar.visibility = View.INVISIBLE
            Toast.makeText(activity, "Please turn on your Internet", Toast.LENGTH_SHORT).show()
        }
    }



    /**
     * Grid adapter over RestDTO items; the list must be non-null whenever the grid asks for the
     * count, an item or a view, since each access uses !!.
     */
    class MediaAdapter(private val fragment: MediaJingleFragment, private val context: FragmentActivity, private var arryList:  MutableList<RestDTO>?, var fontsize: Int?) : BaseAdapter() {
        var name = "null"
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: ViewHolder
            val view: View
            // A recycled cell carries its ViewHolder in the tag, so the child lookups run only
            // once per inflated cell.
            if (convertView == null) {
                view = fragment.layoutInflater.inflate(R.layout.item_youtubevideo, parent, false)
                holder = ViewHolder(view)
                view.tag = holder
            } else {
                view = convertView
                holder = convertView.tag as ViewHolder
            }
            val thumbImage = arryList!![position].link
            holder.tvMediaName.text = arryList!![position].name
            // The listener is set again on every bind, so a recycled cell shares the item at its
            // current position rather than the one it first showed.
            holder.ivShare.setOnClickListener {
                try {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing URL")
                    // The item's link serves as the video id: it is appended to the watch address
                    // here and used as the path segment of the thumbnail address below.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "http://www.youtube.com/watch?v=" + (arryList!![position].link))
                    fragment.startActivity(Intent.createChooser(shareIntent, "choose one"))
                } catch (e: Exception) {
                }
            }
            Picasso.with(context).load("https://img.youtube.com/vi/$thumbImage/default.jpg").into(holder.ivMediaImage)

            // For example, fontsize 2 gives font_size_heading; null or any value other than 0 to 2
            // keeps the layout's title size.
            when (fontsize) {
                0 -> holder.tvMediaName.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources.getDimension(R.dimen.text_size_normal))
                1 -> holder.tvMediaName.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources.getDimension(R.dimen.font_size_small_1))
                2 -> holder.tvMediaName.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources.getDimension(R.dimen.font_size_heading))
            }
            return view
        }

        override fun getItem(i: Int): Any {
            return arryList!![i]
        }

        /**
         * The id is just the position, so an id follows the slot rather than the item when the
         * list changes.
         */
        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun getCount(): Int {
            return arryList!!.size
        }

    }

    /**
     * Holds the three child views of an item_youtubevideo cell, looked up once when the cell is
     * inflated.
     */
    private class ViewHolder(view: View) {
        val tvMediaName: TextView = view.findViewById(R.id.tvtitle)
        val ivMediaImage: ImageView = view.findViewById(R.id.ivyoutubeImage)
        val ivShare: ImageView = view.findViewById(R.id.ivShare)
    }

    /**
     * Loads an empty ad request into the banner view from the layout, which is the ad view that
     * the lifecycle methods later pause, resume and destroy.
     */
    private fun setAdsValue(view: View) {
        val adRequest: PublisherAdRequest
        val adSize: AdSize
        val mPublisherAd = PublisherAdView(activity)
        adSize = AdSize.BANNER
        mPublisherAd.setAdSizes(adSize)
        mPublisherAd.adUnitId = getString(R.string.ads_banner)
        mPublisherAdView = view.findViewById(R.id.iv_banner)
        adRequest = PublisherAdRequest.Builder().build()
        mPublisherAdView.loadAd(adRequest)
        mPublisherAdView.adListener = AdsListener()
    }

    /**
     * Releases the player on every pause as well as on the back button, so leaving the screen by
     * either route frees it.
     */
    override fun onPause() {
        if (mPublisherAdView != null) {
            mPublisherAdView.pause()
        }
        super.onPause()
        youtube_player_view.release()
    }

    override fun onResume() {
        super.onResume()

        if (mPublisherAdView != null) {
            mPublisherAdView.resume()
        }
    }

    /**
     * The ad view is destroyed with the fragment itself rather than with its view.
     */
    override fun onDestroy() {
        if (mPublisherAdView != null) {
            mPublisherAdView.destroy()
        }
        super.onDestroy()
    }
}
