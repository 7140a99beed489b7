/*
 * Shows an About screen that loads its heading, title and description text, plus a website link, a
 * help-line dialog and a banner ad. onCreateView binds the views, starts the language-specific
 * Retrofit request and loads the ad. onViewCreated then sets the heading from shared preferences,
 * wires the click listeners and applies the text size and colour chosen by RetrofitClient.fontId
 * and colorId. The progress bar stays visible until the request fills the texts or fails. The ad
 * view's pause, resume and destroy calls follow the fragment's lifecycle.
 */
package com.cyvalor.nhp.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.cyvalor.nhp.R
import com.cyvalor.nhp.model.models.ResponseAboutDTO
import com.cyvalor.nhp.remote.Api
import com.cyvalor.nhp.remote.RetrofitClient
import com.cyvalor.nhp.sharepreference.Sharedprefence
import com.cyvalor.nhp.util.NetworkConnection

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every view field is lateinit and is bound in onCreateView, so reading one before that, or from a
 * callback after binding failed, throws UninitializedPropertyAccessException.
 */
class AboutFragment : Fragment() {
    /**
     * Built from the activity in onViewCreated; its about value becomes the screen heading.
     */
    lateinit var sharedprefence: Sharedprefence
    private lateinit var tvHeadingAbout: TextView
    private lateinit var btn_about: Button
    private lateinit var tvDescription: TextView
    private lateinit var progressbar: ProgressBar
    /**
     * Taken from the layout in setAdsValue and then paused, resumed and destroyed by the lifecycle
     * overrides below.
     */
    lateinit var mPublisherAdView: PublisherAdView
    private lateinit var iv_back: ImageView
    private lateinit var tv_visit: TextView
    private lateinit var tv_Dailog: TextView
    /**
     * Each tap on the help-line text creates a new Dialog and stores it here, so the close
     * listener always dismisses the most recent one.
     */
    private lateinit var myDialog1: Dialog


    /**
     * newInstance passes no arguments bundle; everything the screen needs is read from
     * RetrofitClient and shared preferences.
     */
    companion object {
        val TAG: String = AboutFragment::class.java.simpleName

        fun newInstance(): AboutFragment {
            return AboutFragment()
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_about, container, false)
        // The language id is read once for each new view, so a changed language only shows up the
        // next time the view is created.
        val langId = RetrofitClient.languageId
        val tglstr = "-----hello-----------" + langId
        println(tglstr)

        // These bindings must come before setAboutData, whose offline branch touches progressbar
        // right away and whose callbacks write the button and description.
        btn_about = view.findViewById(R.id.btn_about)
        tvDescription = view.findViewById(R.id.tvDescription)
        progressbar = view.findViewById(R.id.progressBar1)
        tv_visit = view.findViewById(R.id.tv_visit)
        iv_back = view.findViewById(R.id.iv_back)
        tv_Dailog = view.findViewById(R.id.tv_Dailog)
        tvHeadingAbout = view.findViewById(R.id.tvHeadingAbout)
        setAboutData(langId)
        setAdsValue(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressbar.setVisibility(View.VISIBLE)
        // Created again each time the view is created, using the current activity as its context.
        sharedprefence = Sharedprefence(activity)
        tvHeadingAbout.setText(sharedprefence.about)
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Popping only happens when an entry exists; with an empty back stack the back
                // arrow does nothing.
                val fragmentManager = fragmentManager!!
                if (fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.popBackStack()
                }
            }
        })

        tv_visit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // ACTION_VIEW hands the web address to whichever installed app handles it, usually
                // a browser.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.health-helpline.example"))
                startActivity(intent)
            }
        })
        tv_Dailog.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showDialogTollfree()

            }
        })
        setFontColor()
    }
    /**
     * Checks connectivity first. When online, the about list for langId is fetched asynchronously
     * and Retrofit delivers the callbacks on the main thread. When offline, the bar is hidden and
     * a toast is shown instead.
     */
    private fun setAboutData(langId:String?){
        val isConnected = NetworkConnection().isNetworkConnected(activity)
        if(isConnected) {
            // If retrofiltInstance is null the call is null, nothing is enqueued and the progress
            // bar keeps spinning.
            val call: Call<ArrayList<ResponseAboutDTO>>? =
                    RetrofitClient.retrofiltInstance?.create(Api::class.java)
                            ?.getAboutData(langId)
            call?.enqueue(object : Callback<ArrayList<ResponseAboutDTO>> {
                override fun onResponse(
                        call: Call<ArrayList<ResponseAboutDTO>>,
                        response: Response<ArrayList<ResponseAboutDTO>>
                ) {
                    val tglstr = "-----hello-----------" + response
                    println(tglstr)
                    // body() is null for a non-successful HTTP response, which is reported like a
                    // failed request.
                    val responseAboutDTOList: ArrayList<ResponseAboutDTO>? = response.body()
                    // Calling onFailure directly reuses its hide-bar-and-toast path for an empty
                    // body.
                    if (responseAboutDTOList == null) onFailure(call, Throwable(response.message()))
                    if (responseAboutDTOList != null) {
                        // Each element overwrites the same two views, so the last one wins; for
                        // example, with two items the second item's name and description are
                        // shown. An empty list leaves the layout's texts in place.
                        for (responseAboutDTO in responseAboutDTOList) {
                            val id: String? = responseAboutDTO.id
                            val icon: String? = responseAboutDTO.icon
                            val name: String? = responseAboutDTO.name
                            val description: String? = responseAboutDTO.description
                            val addedOn: String? = responseAboutDTO.addedOn
                            println("about------- + $id")
                            println("about-------+ $icon")
                            println("about-------+ $name")
                            println("about-------+ $description")
                            println("about-------+ $addedOn")
                            btn_about.setText(name)
                            tvDescription.setText(description)
                            // Hidden inside the loop, so an empty list never hides the bar.
                            progressbar.setVisibility(View.INVISIBLE)
                        }
                    }
                }

                // On a network or parsing failure the progress bar is hidden and, while the
                // screen is still attached, a toast is shown.
                override fun onFailure(call: Call<ArrayList<ResponseAboutDTO>>, t: Throwable) {
                    progressbar.setVisibility(View.INVISIBLE)
                    Toast.makeText(activity ?: return, "Error reading json", Toast.LENGTH_LONG).show()
                }
            })
        }
        else{
            progressbar.setVisibility(View.INVISIBLE)
            Toast.makeText(activity, "Please turn on your Internet", Toast.LENGTH_LONG).show()
        }
    }


    private fun setFontColor() {
        // Only fontId 0, 1 and 2 and colorId 1 and 2 are handled; any other value keeps the sizes
        // and colours from the layout. colorId 2 also replaces the button background.
        when {
            // The first matching fontId wins. The heading takes a different dimension than the
            // three body views: 0 uses font_size_high_2 with text_size_normal, 1 uses
            // text_size_normal with font_size_small_1, and 2 uses font_size_heading with
            // font_size_high_2.
            RetrofitClient.fontId ==0  -> {
                tvHeadingAbout.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.font_size_high_2))
                btn_about.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.text_size_normal))
                tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.text_size_normal))
                tv_visit.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.text_size_normal))

                when {
                    // The colour branches are the same in all three font branches: colorId 1 gives
                    // white button text, black description and red link.
                    RetrofitClient.colorId ==1 -> {
                        btn_about.setTextColor(Color.WHITE)
                        tvDescription.setTextColor(Color.BLACK)
                        tv_visit.setTextColor(Color.RED)
                    }
                    RetrofitClient.colorId ==2 -> {
                        btn_about.setTextColor(Color.YELLOW)
                        // Nothing resets the background for colorId 1, which is not needed because
                        // this runs once on a freshly inflated view.
                        btn_about.setBackgroundResource(R.drawable.btn_shape_black)
                        tvDescription.setTextColor(Color.BLACK)
                        tv_visit.setTextColor(Color.BLACK)

                    }
                }
            }
            // Same views as the fontId 0 branch, with smaller dimension resources.
            RetrofitClient.fontId ==1 -> {
                tvHeadingAbout.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.text_size_normal))
                btn_about.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.font_size_small_1))
                tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.font_size_small_1))
                tv_visit.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.font_size_small_1))

                when {
                    RetrofitClient.colorId ==1 -> {
                        btn_about.setTextColor(Color.WHITE)
                        tvDescription.setTextColor(Color.BLACK)
                        tv_visit.setTextColor(Color.RED)
                    }
                    RetrofitClient.colorId ==2  -> {
                        btn_about.setTextColor(Color.YELLOW)
                        btn_about.setBackgroundResource(R.drawable.btn_shape_black)
                        tvDescription.setTextColor(Color.BLACK)
                        tv_visit.setTextColor(Color.BLACK)
                    }
                }
            }
            // Same views again, with the largest heading dimension.
            RetrofitClient.fontId ==2  -> {
                tvHeadingAbout.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.font_size_heading))
                btn_about.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.font_size_high_2))
                tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.font_size_high_2))
                tv_visit.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.font_size_high_2))

                when {
                    RetrofitClient.colorId ==1 -> {
                        btn_about.setTextColor(Color.WHITE)
                        tvDescription.setTextColor(Color.BLACK)
                        tv_visit.setTextColor(Color.RED)
                    }
                    RetrofitClient.colorId ==2 -> {
                        btn_about.setTextColor(Color.YELLOW)
                        btn_about.setBackgroundResource(R.drawable.btn_shape_black)
                        tvDescription.setTextColor(Color.BLACK)
                        tv_visit.setTextColor(Color.BLACK)
                    }
                }
            }
        }

    }

    private fun setAdsValue(view:View) {
        val Config = PublisherAdView(activity)
        Config.setAdSizes(AdSize.BANNER ) // banner size
        Config.setAdUnitId(getString(R.string.ads_banner))
        // The ad that is shown is the one declared in the layout under iv_banner.
        mPublisherAdView = view.findViewById<PublisherAdView>(R.id.iv_banner)
        // A default request built without extra targeting options.
        val publisherAdRequest = PublisherAdRequest.Builder().build()
        mPublisherAdView.loadAd(publisherAdRequest)
        // The empty listener overrides no callbacks, so load success and failure cause no visible
        // change here.
        mPublisherAdView.adListener = object : AdListener() {}
    }
    /**
     * Pausing before super.onPause and resuming after super.onResume keeps the ad active only
     * while the fragment is in the foreground.
     */
    override fun onPause() {
        if (mPublisherAdView != null) {
            mPublisherAdView.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (mPublisherAdView != null) {
            mPublisherAdView.resume()
        }
    }

    /**
     * The ad view is destroyed in onDestroyView, so each view's ad view is released with it.
     */
    override fun onDestroyView() {
        if (mPublisherAdView != null) {
            mPublisherAdView.destroy()
        }
        super.onDestroyView()
    }

    /**
     * Each call builds a new title-less dialog. Its transparent window background lets the
     * layout's own shape show through. Because it is not cancelable, back presses and outside taps
     * leave it open, and only the close view dismisses it.
     */
    private fun showDialogTollfree() {
        // custom dialog
        myDialog1 = Dialog(activity!!)
        myDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myDialog1.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        myDialog1.setContentView(R.layout.fragment_helpline)
        myDialog1.setCancelable(false)
        // The ids do not match their roles: tvOk holds the Call label, tvHeadingText holds the
        // number and tvClose closes the dialog. Each cast throws ClassCastException if the
        // layout's view type differs.
        val rl_header = myDialog1.findViewById<View>(R.id.rlDailog) as RelativeLayout
        val tv_header = myDialog1.findViewById<View>(R.id.tvOk) as TextView
        val tv_number = myDialog1.findViewById<View>(R.id.tvHeadingText) as TextView
        val btn_ok = myDialog1.findViewById<View>(R.id.tvClose) as TextView

        tv_header.setText("Call")
        tv_number.setText("5550100")
        tv_number.setTextColor(Color.BLACK)

        // The larger number size is applied only while the fragment has a context.
        context?.let {
            it.resources?.let { it1 ->
                tv_number.setTextSize(TypedValue.COMPLEX_UNIT_PX,it1.getDimension(R.dimen.text_size_high_increase))
            }
        }

        tv_header.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // ACTION_DIAL opens the dialer with the number filled in, so the user still places
                // the call and no call permission is needed.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:5550100")
                // If the fragment has detached, activity is null and the tap does nothing.
                activity?.startActivity(intent)
            }
        })

        btn_ok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                myDialog1.dismiss()
            }
        })
        // show is called last so the texts, sizes and listeners are set before the dialog first
        // appears.
        myDialog1.show()
    }



}
