/*
 * Shows two social feeds in WebViews on one screen, switched by two tab labels, with a banner ad
 * below. onCreateView binds the views, starts loading the first feed and selects its tab.
 * onViewCreated wires the back button and tabs and sets text size and colour from
 * RetrofitClient.fontId and colorId. Each tab click reloads its page and installs a new
 * WebViewClient; both clients share the loadingFinished and redirect flags and one ProgressDialog,
 * so the dialog stays up across redirects until a page truly finishes. The lifecycle methods pass
 * pause, resume and destroy on to the banner, and onDestroyView also destroys both WebViews.
 */
package com.cyvalor.nhp.fragment

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.cyvalor.nhp.R
import com.cyvalor.nhp.remote.RetrofitClient
import com.cyvalor.nhp.sharepreference.Sharedprefence

class SocialFragment : Fragment() {
    private lateinit var llVideoView: LinearLayout
    private lateinit var llAudioView: LinearLayout
    private lateinit var tvVideo: TextView
    private lateinit var tvAudio: TextView
    private lateinit var wVFacebook: WebView
    private lateinit var wVTwitter: WebView
    internal lateinit var pDialog: ProgressDialog
    private lateinit var iv_back: ImageView
    /**
     * True when no page load is in flight. Each page start or intercepted URL sets it false, and
     * only onPageFinished sets it true, when no redirect is pending. Both WebViewClients share it,
     * so both pages feed the same state.
     */
    internal var loadingFinished = true
    /**
     * Set when a new URL is intercepted before the current load has finished. The next
     * onPageFinished then counts as an intermediate step: it clears this flag and leaves the
     * dialog showing.
     */
    internal var redirect = false
    lateinit var mPublisherAdView: PublisherAdView

    @SuppressLint("NewApi")
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_social, container, false)
        // init1 already starts the first page load. pDialog is assigned just after, and the
        // client's callbacks read it only when they run.
        init1(view)
        pDialog = ProgressDialog(activity)
        // The starting state matches a click on the first tab. That tab gets button_background and
        // its panel is visible; the other tab gets button_background_selected and its panel is
        // INVISIBLE, so it still takes layout space.
        tvVideo.setBackgroundResource(R.drawable.button_background)
        tvAudio.setBackgroundResource(R.drawable.button_background_selected)
        llVideoView.visibility = View.VISIBLE
        llAudioView.visibility = View.INVISIBLE
        setAdsValue(view)
        return view
    }

    private fun init1(view: View) {
        tvVideo = view.findViewById<View>(R.id.tvVideo) as TextView
        tvAudio = view.findViewById<View>(R.id.tvAudio) as TextView
        llVideoView = view.findViewById<View>(R.id.llVideoView) as LinearLayout
        llAudioView = view.findViewById<View>(R.id.llAudioView) as LinearLayout
        wVFacebook = view.findViewById<View>(R.id.wVFacebook) as WebView
        wVTwitter = view.findViewById<View>(R.id.wVTwitter) as WebView
        iv_back = view.findViewById<View>(R.id.iv_back) as ImageView
        // The first tab's page starts loading as soon as the views are bound. The second page
        // loads only when its tab is first clicked.
        setFbWebView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The heading text comes from the stored preference value social.
        sharedprefence = Sharedprefence(activity)
        val tvHead = requireView().findViewById<TextView>(R.id.tvHeadSocial)
        tvHead.text = sharedprefence.social
        // tvVideo and tvAudio serve as the Facebook and Twitter tab labels, while their ids and
        // the panel ids keep the video/audio naming.
        tvVideo.text = getString(R.string.facebook)
        tvAudio.text = getString(R.string.twitter)
        iv_back.setOnClickListener {
            // Back acts only when there is a back-stack entry to pop. On an empty stack the click
            // does nothing and the WebViews stay alive.
            if (fragmentManager!!.backStackEntryCount > 0) {
                fragmentManager!!.popBackStack()
                wVTwitter.clearHistory()
                // After destroy() these WebViews cannot be used again; onDestroyView destroys
                // them too when the screen is left another way.
                wVTwitter.destroy()
                wVFacebook.clearHistory()
                wVFacebook.destroy()
            }
        }
        // Every click reloads the page and replaces its WebViewClient, even when this tab is
        // already selected.
        tvVideo.setOnClickListener { v ->
            llVideoView.visibility = View.VISIBLE
            llAudioView.visibility = View.INVISIBLE
            tvVideo.setBackgroundResource(R.drawable.button_background)
            tvAudio.setBackgroundResource(R.drawable.button_background_selected)
            setFbWebView()
        }
        tvAudio.setOnClickListener { v ->
            llAudioView.visibility = View.VISIBLE
            llVideoView.visibility = View.INVISIBLE
            // Only the second panel gets an explicit accent background, and it is set again on
            // each click.
            llAudioView.setBackgroundColor(resources.getColor(R.color.colorAccent))
            tvAudio.setBackgroundResource(R.drawable.button_background)
            tvVideo.setBackgroundResource(R.drawable.button_background_selected)
            setTwWebView()
        }


        // fontId picks one of three text-size sets for the heading and both tabs. For example, 0
        // gives the heading font_size_high_2 and the tabs text_size_normal, while 2 gives
        // font_size_heading and font_size_high_2. Any other value keeps the layout's sizes and
        // also its colours, because colour is only applied inside these branches.
        if (RetrofitClient.fontId == 0) {
            // getDimension returns a value already in pixels, so the size is set with
            // COMPLEX_UNIT_PX to keep it from being scaled twice.
            requireView().findViewById<TextView>(R.id.tvHeadSocial).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_high_2))
            tvAudio.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_normal))
            tvVideo.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_normal))
            // colorId 1 sets white text and 2 sets black. Other values keep the layout's colours.
            if (RetrofitClient.colorId == 1) {
                tvVideo.setTextColor(Color.parseColor("#FFFFFF"))
                tvAudio.setTextColor(Color.parseColor("#FFFFFF"))
            } else if (RetrofitClient.colorId == 2) {
                tvVideo.setTextColor(Color.parseColor("#000000"))
                tvAudio.setTextColor(Color.parseColor("#000000"))
            }
        } else if (RetrofitClient.fontId == 1) {
            requireView().findViewById<TextView>(R.id.tvHeadSocial).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_normal))
            tvAudio.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_small_1))
            tvVideo.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_small_1))
            if (RetrofitClient.colorId == 1) {
                tvVideo.setTextColor(Color.parseColor("#FFFFFF"))
                tvAudio.setTextColor(Color.parseColor("#FFFFFF"))
            } else if (RetrofitClient.colorId == 2) {
                tvVideo.setTextColor(Color.parseColor("#000000"))
                tvAudio.setTextColor(Color.parseColor("#000000"))
            }
        } else if (RetrofitClient.fontId == 2) {
            requireView().findViewById<TextView>(R.id.tvHeadSocial).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_heading))
            tvAudio.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_high_2))
            tvVideo.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_high_2))
            if (RetrofitClient.colorId == 1) {
                tvVideo.setTextColor(Color.parseColor("#FFFFFF"))
                tvAudio.setTextColor(Color.parseColor("#FFFFFF"))
            } else if (RetrofitClient.colorId == 2) {
                tvVideo.setTextColor(Color.parseColor("#000000"))
                tvAudio.setTextColor(Color.parseColor("#000000"))
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setFbWebView() {
        // Runs again on each tab click, so these settings and a new client are reapplied to the
        // same WebView every time.
        val websettings = wVFacebook.settings
        websettings.javaScriptEnabled = true
        wVFacebook.loadUrl("https://www.facebook.com/NACOIndia/")

        websettings.loadWithOverviewMode = true
        websettings.useWideViewPort = true
        websettings.setSupportZoom(true)
        websettings.builtInZoomControls = false

        wVFacebook.webViewClient = object : WebViewClient() {

            // Keeps every link inside this WebView by loading it here and returning true. If a
            // load is still running, the new URL counts as a redirect. The dialog is dismissed
            // here, and the following onPageStarted shows it again.
            override fun shouldOverrideUrlLoading(view: WebView, urlNewString: String): Boolean {
                if (!loadingFinished) {
                    redirect = true
                }

                loadingFinished = false
                pDialog.dismiss()
                view.loadUrl(urlNewString)
                return true
            }

            // Shows a dialog the user cannot cancel for each page start, redirect hops included.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                loadingFinished = false

                pDialog.setMessage("Loading...")
                pDialog.setCancelable(false)
                pDialog.show()
            }

            // Trace: page A starts (loadingFinished=false) and redirects to B before finishing
            // (redirect=true). When A finishes, loadingFinished stays false, the else branch
            // clears redirect, and the dialog stays. When B finishes, redirect is false, so
            // loadingFinished becomes true and the dialog is dismissed.
            override fun onPageFinished(view: WebView, url: String) {
                if (!redirect) {
                    loadingFinished = true
                }

                if (loadingFinished && !redirect) {
                    pDialog.dismiss()
                } else {
                    redirect = false
                }
            }
        }

        //Enable Zoom In/Out
        websettings.builtInZoomControls = true
        // builtInZoomControls was set false above, and this later true wins. Pinch zoom works,
        // while displayZoomControls=false hides the on-screen buttons.
        websettings.displayZoomControls = false

        //Enable Large Cache
        websettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
        // network only when nothing is cached.
        websettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        websettings.domStorageEnabled = true


        websettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        websettings.useWideViewPort = true
        websettings.setSaveFormData(true)
        websettings.savePassword = true
        websettings.setEnableSmoothTransition(true)
        websettings.setRenderPriority(WebSettings.RenderPriority.HIGH)

        // Set scrolling
        wVFacebook.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        wVFacebook.isScrollbarFadingEnabled = true

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // enable hardware acceleration
            wVFacebook.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            // older android version, disable hardware acceleration
            wVFacebook.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setTwWebView() {
        // Same setup as setFbWebView, applied to the Twitter WebView with its own client. The two
        // clients still share the fragment's flags and dialog.
        val websettings = wVTwitter.settings
        websettings.javaScriptEnabled = true
        wVTwitter.loadUrl("https://twitter.com/NACOINDIA")

        websettings.loadWithOverviewMode = true
        websettings.useWideViewPort = true
        websettings.setSupportZoom(true)
        websettings.builtInZoomControls = false

        wVTwitter.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView, urlNewString: String): Boolean {
                if (!loadingFinished) {
                    redirect = true
                }

                loadingFinished = false
                pDialog.dismiss()
                view.loadUrl(urlNewString)
                return true
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                loadingFinished = false

                pDialog.setMessage("Loading...")
                pDialog.setCancelable(false)
                pDialog.show()
            }

            override fun onPageFinished(view: WebView, url: String) {
                if (!redirect) {
                    loadingFinished = true
                }

                if (loadingFinished && !redirect) {
                    pDialog.dismiss()
                } else {
                    redirect = false
                }
            }
        }

        //Enable Zoom In/Out
        websettings.builtInZoomControls = true
        websettings.displayZoomControls = false

        //Enable Large Cache
        websettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        websettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        websettings.domStorageEnabled = true


        websettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        websettings.useWideViewPort = true
        websettings.setSaveFormData(true)
        websettings.savePassword = true
        websettings.setEnableSmoothTransition(true)
        websettings.setRenderPriority(WebSettings.RenderPriority.HIGH)

        // Set scrolling
        wVTwitter.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        wVTwitter.isScrollbarFadingEnabled = true

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // enable hardware acceleration
            wVTwitter.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            // older android version, disable hardware acceleration
            wVTwitter.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    /**
     * Assigned in onViewCreated, so it must not be read before that.
     */
    lateinit var sharedprefence: Sharedprefence

    private fun setAdsValue(view : View) {
        val publisherAdView = PublisherAdView(activity)
        publisherAdView.setAdSizes(AdSize.BANNER)
        publisherAdView.adUnitId = getString(R.string.ads_banner)

        // The ad request goes to the banner declared in the layout as iv_banner. onPause, onResume
        // and onDestroyView act on this same view.
        mPublisherAdView = view.findViewById(R.id.iv_banner)
        val abc: PublisherAdRequest = PublisherAdRequest.Builder().build()
        mPublisherAdView.loadAd(abc)
        // The listener overrides nothing, so no code in this class reacts to ad load results or
        // failures.
        mPublisherAdView.adListener = object : AdListener() {}
    }

    override fun onPause() {
        // Pausing before super.onPause and resuming after super.onResume keeps the ad paused for
        // the whole time the fragment is not resumed.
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
     * Releases the view's banner, loading dialog and pages before the view is torn down, however
     * the screen is left.
     */
    override fun onDestroyView() {
        if (mPublisherAdView != null) {
            mPublisherAdView.destroy()
        }
        // A dialog left showing by an unfinished load is dismissed here so that it does not stay
        // attached after the view goes.
        pDialog.dismiss()
        wVTwitter.destroy()
        wVFacebook.destroy()
        super.onDestroyView()
    }

}
