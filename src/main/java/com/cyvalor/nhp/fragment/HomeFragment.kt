/*
 * Builds the home screen: a banner ad, an image slider that advances on a timer, three four-column
 * grids of menu items, a navigation drawer, and pop-up lists for choosing a language or a font
 * size and contrast. When the view is created, the fragment queues Retrofit requests for slider,
 * center, FAQ, menu and language data. Their callbacks fill the views and copy results into shared
 * fields on RetrofitClient. The current choices live in RetrofitClient.languageId, colorId and
 * fontId; picking a language or font row rewrites them and re-runs the center, FAQ, menu and
 * drawer loaders, which read the new values. The drawer's rows and click targets depend on
 * Sharedprefence.status, and the progress dialog opened at start is closed by the request
 * callbacks or by the offline branches.
 */
package com.cyvalor.nhp.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd
import com.cyvalor.nhp.BuildConfig
import com.cyvalor.nhp.LoginActivity
import com.cyvalor.nhp.MainActivity
import com.cyvalor.nhp.R
import com.cyvalor.nhp.adapter.HomeRecyclerAdapter
import com.cyvalor.nhp.adapter.HomeRecyclerAdapterNew
import com.cyvalor.nhp.adapter.HomeRecyclerAdapterNew1
import com.cyvalor.nhp.adapter.SlidingImageAdapter
import com.cyvalor.nhp.extension.active
import com.cyvalor.nhp.model.menuModel.Menu
import com.cyvalor.nhp.model.menuModel.Menu_
import com.cyvalor.nhp.model.models.ResponseCenterDTO
import com.cyvalor.nhp.model.models.ResponseFAQDTO
import com.cyvalor.nhp.model.models.ResponseLanguageDTO
import com.cyvalor.nhp.model.models.ResponseSliderDTO
import com.cyvalor.nhp.model.models.menu.MoreDTO
import com.cyvalor.nhp.model.models.menu.ResponseMenuDTO
import com.cyvalor.nhp.remote.Api
import com.cyvalor.nhp.remote.RetrofitClient
import com.cyvalor.nhp.sharepreference.Sharedprefence
import com.cyvalor.nhp.util.NetworkConnection
import com.cyvalor.nhp.util.ProgressDialogCustom
import com.viewpagerindicator.CirclePageIndicator
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Created by newInstance and also by the drawer handlers, which put a fresh instance into
 * R.id.container. The language, color and font choices sit in RetrofitClient, so each new instance
 * picks up the choices made on the previous one.
 */
class HomeFragment : Fragment() {

    /**
     * Last slider response body, read by the pager adapter and by setViewPager. It stays null
     * until the slider call answers, and it becomes null again if a response arrives without a
     * body.
     */
    private var listOfSlider: ArrayList<ResponseSliderDTO>? = null
    /**
     * Last center list received by setCenterData, or null when the response had no body. The same
     * reference is also put in RetrofitClient.centerData.
     */
    var listOfCenter: ArrayList<ResponseCenterDTO>? = null
    /**
     * Last FAQ list received by setFaqData. Unlike the center list, it is copied to
     * RetrofitClient.FAQData only when the body is not null.
     */
    var listOfFaq: ArrayList<ResponseFAQDTO>? = null
    private var count = 0
    private var imageModelArrayList: ArrayList<ResponseSliderDTO>? = null
    private var arrayName: Array<String>? = null
    private val myImageList =
        intArrayOf(
            R.drawable.slider2,
            R.drawable.slider1,
            R.drawable.slider3,
            R.drawable.slider4,
            R.drawable.slider5,
            R.drawable.slider6,
            R.drawable.slider7,
            R.drawable.slider8,
            R.drawable.slider9,
            R.drawable.slider10
        )


    /**
     * Icons for the logged-out drawer on the light theme (colorId 1). They pair by index with the
     * rows of the profile_array family, so row 0 shows the first icon. setFontColor reads
     * icon[position], so this array needs at least as many entries as the string array it is shown
     * with. It is also handed to FontAdapter.
     */
    private val arrayIcon = arrayOf(
        R.drawable.lgon,
        R.drawable.profile_home,
        R.drawable.profie_profile,
        R.drawable.profie_contact,
        R.drawable.lgon
    )

    /**
     * Logged-out icons for the dark theme (colorId 2), in the same order and length as arrayIcon,
     * shown on the black drawer background that setDrawerData sets.
     */
    private val arrayIconWhite = arrayOf(
        R.drawable.log_white,
        R.drawable.home,
        R.drawable.nav_profile,
        R.drawable.nav_contact,
        R.drawable.log_white
    )


    /**
     * Logged-in icons for the light theme. The four entries follow the order the logged-in click
     * handler uses: HomeFragment, ProfileFragment, ContactUSFragment, then the row that clears the
     * login status.
     */
    private val arrayIconlog = arrayOf(
        R.drawable.profile_home,
        R.drawable.profie_profile,
        R.drawable.profie_contact,
        R.drawable.logout
    )

    /**
     * Dark-theme counterpart of arrayIconlog, used together with the _o string arrays when colorId
     * is 2.
     */
    private val arrayIconWhitelog = arrayOf(
        R.drawable.home,
        R.drawable.nav_profile,
        R.drawable.nav_contact,
        R.drawable.logout_white
    )
    /**
     * Labels for the four rows of the font list; the row position, not the label, decides the
     * action in setFontData. Position 0 sets fontId 1, position 1 sets fontId 2, position 2 sets
     * colorId 2, and position 3 resets fontId to 0 and colorId to 1.
     */
    private val arrayFont = arrayOf("A-", "A+", "A", "A")

    /**
     * Replaced by a new interstitial on every language pick. Because it is lateinit, reading it
     * before the first pick throws UninitializedPropertyAccessException.
     */
    private lateinit var mPublisherInterstitialAd: PublisherInterstitialAd

    var rec1: List<Menu_>? = null
    var rec2: List<Menu_>? = null
    /**
     * The three rows of four extra menu items from the last menu response. They are subList views
     * of the one trimmed list that is also stored in RetrofitClient.moreData, so a change to that
     * list shows through them.
     */
    var recMore1: List<MoreDTO>? = null
    var recMore2: List<MoreDTO>? = null
    var recMore3: List<MoreDTO>? = null


    /**
     * Members here are shared by every HomeFragment instance. The slide position and the three
     * grid adapters therefore outlive the view of whichever instance set them.
     */
    companion object {


        val TAG = HomeFragment::class.java.simpleName
        /**
         * Slide count from the last slider response. The Update runnable wraps to the first page
         * once currentPage reaches NUM_PAGES - 1.
         */
        private var NUM_PAGES = 0
        /**
         * Index of the slide being shown. The timer runnable advances it and the page-change
         * listener overwrites it after a manual swipe; both run on the main thread, so they do not
         * race.
         */
        internal var currentPage = 0
        /**
         * Assigned only in setRecycler, after the first menu response has been handled. Any code
         * that reads these before then gets UninitializedPropertyAccessException.
         */
        lateinit var homeRecyclerAdapterNew1: HomeRecyclerAdapter
        lateinit var homeRecyclerAdapterNew2: HomeRecyclerAdapterNew
        lateinit var homeRecyclerAdapterNew3: HomeRecyclerAdapterNew1


        /**
         * Returns a plain instance with no arguments bundle; everything the screen needs is read
         * later from RetrofitClient and Sharedprefence.
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }

    }

    /**
     * Bound in setAdsValue to the layout's ad_view. onPause, onResume and onDestroy forward to it,
     * so setAdsValue has to run before any of those lifecycle calls.
     */
    private lateinit var mPublisherAdView: PublisherAdView
    /**
     * Created by setViewPager and cancelled in onDestroyView, so no slide ticks are scheduled once
     * the view is gone.
     */
    private var swipeTimer: Timer? = null

    /**
     * Locale code chosen by setLanguage. It starts as "en" and keeps its previous value when a
     * language id outside "1" to "12" arrives.
     */
    var lang = "en"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates the layout without attaching it. All lookups and wiring wait for
        // onViewCreated, because they go through requireView.
        return inflater.inflate(R.layout.fragment_home, container, false)
    }
    /**
     * Filled by the language response. A row's position in this list is what the language click
     * handler turns into a languageId: position p gives the id p + 1, for p from 0 to 11.
     */
    internal var listOfLanguage: ArrayList<ResponseLanguageDTO>? = null
    /**
     * Set at the start of onViewCreated. setDrawerData reads it, so calling setDrawerData before
     * onViewCreated throws.
     */
    lateinit var sharedprefence: Sharedprefence
    private var listOfMovies: Menu? = null
    /**
     * Last menu response body. recyclerViewDataNew cuts its more list into the three grid rows.
     */
    private var listOfMoviesNew: ResponseMenuDTO? = null
    /**
     * Sets up the whole screen. It shows the progress dialog, then queues the slider, center, FAQ,
     * menu and language requests. The dialog is dismissed by the first of the menu, center or
     * non-null FAQ responses or their failures, or at once when there is no connection.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MainActivity.bottomNavigation.active(0)
        // The cast needs an attached fragment; a null context fails the non-null cast to Activity.
        ProgressDialogCustom.showProgressDialog(context as Activity)
        setAdsValue(view)

        sharedprefence = Sharedprefence(activity)
        // Only an explicit true counts as logged in. A null status shows the masked number, just
        // as false does.
        if (sharedprefence.status == true) {
            requireView().findViewById<TextView>(R.id.tvMobile).text = "+91-" + sharedprefence.mobile
        } else {
            requireView().findViewById<TextView>(R.id.tvMobile).text = "+91-xxxxxxxxxx"
        }

        arrayName = resources.getStringArray(R.array.profile_array)
        imageModelArrayList = ArrayList()
        // The requests below are asynchronous, so their callbacks can arrive in any order. Each
        // callback checks for or touches only its own views.
        setSliderData()
        setCenterData(RetrofitClient.languageId)
        setFaqData(RetrofitClient.languageId)
        // Runs before setDrawerData and setFontData, so later lookups through this fragment's
        // resources use the locale matching RetrofitClient.languageId.
        setLanguage(RetrofitClient.languageId)


        // Requests the menu for the current language. Its callback builds the three grids using
        // the color and font ids passed here, not any values read later.
        recyclerViewDataNew(RetrofitClient.languageId, RetrofitClient.colorId, RetrofitClient.fontId)
        setLanguageData(view)

        // Needs sharedprefence, which is assigned above. It builds the drawer rows synchronously
        // from string resources, with no network call.
        setDrawerData(RetrofitClient.languageId, RetrofitClient.colorId, RetrofitClient.fontId)
        setFontData()

        // Registered after setFontData, so this listener replaces the one set there. Tapping the
        // font icon shows the font list but does not change the language list's visibility.
        requireView().findViewById<ImageView>(R.id.ivSelectFont).setOnClickListener {
            requireView().findViewById<ListView>(R.id.listFontSize).visibility = View.VISIBLE
        }

        // Opens the drawer from the start edge. The drawer's contents were already set by
        // setDrawerData, so opening it needs no network call.
        requireView().findViewById<ImageView>(R.id.llProfile).setOnClickListener {


            requireView().findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.START)
            requireView().findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(Gravity.RIGHT)
        }
    }

    /**
     * Binds the circle indicator to the pager, sizes its dots, records the slide count and starts
     * the auto-advance timer. It is called from the slider callback after the pager has its
     * adapter. Each call creates a new Timer and stores it in swipeTimer.
     */
    private fun setViewPager(listOfSlider: ArrayList<ResponseSliderDTO>?) {
        val indicator = requireView().findViewById<CirclePageIndicator>(R.id.indicator)

        indicator.setViewPager(requireView().findViewById<ViewPager>(R.id.pager))

        val density = resources.displayMetrics.density
        //Set circle indicator radius
        indicator.radius = 4 * density

        // A null slider list throws here. setSliderData wraps this call in a NullPointerException
        // catch, so a null list leaves the pager without a timer.
        NUM_PAGES = listOfSlider!!.size

        // Auto start of viewpager
        val handler = Handler()
        // Runs on the handler's thread, not the timer thread. currentPage is the page shown; each
        // tick shows the next one, wrapping after the last. With 3 slides, successive ticks show
        // pages 1, 2, 0, 1.
        val Update = Runnable {
            if (currentPage >= NUM_PAGES - 1) {
                currentPage = -1
            }
            try {
                view?.findViewById<ViewPager>(R.id.pager)?.setCurrentItem(++currentPage, true)
            } catch (e: KotlinNullPointerException) {

            }
        }
        // The first tick comes 50000 ms after the slider loads, and the next ones follow every
        // 50000 ms. Each tick only posts Update.
        swipeTimer = Timer()
        swipeTimer?.schedule(object : TimerTask() {
            override fun run() {
                handler.post(Update)
            }
        }, 50000, 50000)

        // Pager listener over indicator
        indicator.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Keeps the timer in step with manual swipes. With four slides, swiping to page 2
                // makes the next tick show page 3 instead of continuing from the page the timer
                // last set.
                currentPage = position
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

    }

    /**
     * Wires the language button and loads the list of languages. The click handler that switches
     * language is installed only when a non-null list arrives, so language picks do nothing until
     * then.
     */
    private fun setLanguageData(view: View) {
        // Hides the font list while showing the language list, so the two pop-ups do not overlap.
        requireView().findViewById<ImageView>(R.id.ivSelectLanguage).setOnClickListener {
            requireView().findViewById<ListView>(R.id.listFontSize).visibility = View.INVISIBLE
            requireView().findViewById<ListView>(R.id.listLang).visibility = View.VISIBLE

        }
        // Without a connection, nothing is requested. The toast is shown and the progress dialog
        // is closed, so the screen does not wait on it.
        if (NetworkConnection().isNetworkConnected(activity)) {
            val api = RetrofitClient.retrofiltInstance?.create(Api::class.java!!)


            val call = api?.getLanguageData("hello")
            call?.enqueue(object : Callback<ArrayList<ResponseLanguageDTO>> {
                override fun onFailure(call: Call<ArrayList<ResponseLanguageDTO>>, t: Throwable) {
                    // The elvis return skips the toast once the fragment is detached and activity
                    // is null.
                    Toast.makeText(activity ?: return, "Error reading json", Toast.LENGTH_LONG).show()
                }

                override fun onResponse(
                    call: Call<ArrayList<ResponseLanguageDTO>>,
                    response: Response<ArrayList<ResponseLanguageDTO>>
                ) {
                    System.out.println("-----hello-----------" + response)

                    // Stored before the view check, so the list is kept even when the view was
                    // destroyed while the call was pending.
                    listOfLanguage = response.body()
                    // Returns once the view is destroyed, because every requireView call below
                    // would throw.
                    this@HomeFragment.view ?: return

                    // A null body returns here, so no adapter and no click listener are
                    // installed and the list stays empty.
                    requireView().findViewById<ListView>(R.id.listLang).adapter = LangAdapter(
                        this@HomeFragment,
                        activity!!, listOfLanguage ?: return, "Lang"
                    )
                    // Hides the list and starts an interstitial, then maps the row to a language
                    // id. Row p, for p from 0 to 11, sets languageId to the string of p + 1. A row
                    // beyond 11 loads the ad but changes nothing else.
                    requireView().findViewById<ListView>(R.id.listLang).onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                        requireView().findViewById<ListView>(R.id.listLang).visibility = View.INVISIBLE

                        // Each pick builds a new interstitial. The debug build uses the
                        // add_inter_test unit and other builds use add_inter.
                        mPublisherInterstitialAd = PublisherInterstitialAd(activity)
                        if (BuildConfig.DEBUG) {
                            mPublisherInterstitialAd.adUnitId = getString(R.string.add_inter_test)
                        } else {
                            mPublisherInterstitialAd.adUnitId = getString(R.string.add_inter)
                        }

                        mPublisherInterstitialAd.loadAd(PublisherAdRequest.Builder().build())

                        mPublisherInterstitialAd.adListener = object : AdListener() {



                            override fun onAdLoaded() {
                                // Shows the ad only after it has loaded and isLoaded confirms it,
                                // so a failed load shows nothing and leaves the new language in
                                // effect.
                                if (mPublisherInterstitialAd.isLoaded()) {
                                    mPublisherInterstitialAd.show()
                                }

                            }

                        }
                        // Each branch first writes the shared id, then reloads center, FAQ, menu
                        // and drawer, updates the locale, and asks for center and FAQ a second
                        // time. Both center calls publish their result, so listOfCenter and
                        // RetrofitClient.centerData keep whichever response arrives last. For
                        // example, row 2 sets "3", and setLanguage then picks "pa".
                        if (position == 0) {
                            RetrofitClient.languageId = "1"
                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                            recyclerViewDataNew(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setDrawerData(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setLanguage(RetrofitClient.languageId)

                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                        } else if (position == 1) {
                            RetrofitClient.languageId = "2"
                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                            recyclerViewDataNew(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setDrawerData(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setLanguage(RetrofitClient.languageId)
                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                        } else if (position == 2) {
                            RetrofitClient.languageId = "3"
                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                            recyclerViewDataNew(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setDrawerData(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setLanguage(RetrofitClient.languageId)
                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                        } else if (position == 3) {
                            RetrofitClient.languageId = "4"
                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                            recyclerViewDataNew(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setDrawerData(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setLanguage(RetrofitClient.languageId)
                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                        } else if (position == 4) {
                            RetrofitClient.languageId = "5"
                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                            recyclerViewDataNew(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setDrawerData(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setLanguage(RetrofitClient.languageId)
                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                        } else if (position == 5) {
                            RetrofitClient.languageId = "6"
                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                            recyclerViewDataNew(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setDrawerData(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setLanguage(RetrofitClient.languageId)
                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                        } else if (position == 6) {
                            RetrofitClient.languageId = "7"
                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                            recyclerViewDataNew(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setDrawerData(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setLanguage(RetrofitClient.languageId)
                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                        } else if (position == 7) {
                            RetrofitClient.languageId = "8"
                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                            recyclerViewDataNew(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setDrawerData(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setLanguage(RetrofitClient.languageId)
                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                        } else if (position == 8) {
                            RetrofitClient.languageId = "9"
                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                            recyclerViewDataNew(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setDrawerData(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setLanguage(RetrofitClient.languageId)
                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                        } else if (position == 9) {
                            RetrofitClient.languageId = "10"
                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                            recyclerViewDataNew(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setDrawerData(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setLanguage(RetrofitClient.languageId)

                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                        } else if (position == 10) {
                            RetrofitClient.languageId = "11"
                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                            recyclerViewDataNew(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setDrawerData(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setLanguage(RetrofitClient.languageId)

                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                        } else if (position == 11) {
                            RetrofitClient.languageId = "12"
                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                            recyclerViewDataNew(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setDrawerData(
                                RetrofitClient.languageId,
                                RetrofitClient.colorId,
                                RetrofitClient.fontId
                            )
                            setLanguage(RetrofitClient.languageId)

                            setCenterData(RetrofitClient.languageId)
                            setFaqData(RetrofitClient.languageId)
                        }


                    }

                }

            })
        } else {
            // The offline branch also closes the progress dialog, because no language callback
            // will run to close it.
            Toast.makeText(activity, "Please turn on your Internet", Toast.LENGTH_LONG).show()
            ProgressDialogCustom.dismissProgressDialog()
        }
    }

    /**
     * Loads the slider images and, on success, fills the pager and starts auto-advance. It never
     * closes the progress dialog; the menu, center and FAQ paths do that.
     */
    private fun setSliderData() {
        if (NetworkConnection().isNetworkConnected(activity)) {
            val api = RetrofitClient.retrofiltInstance?.create(Api::class.java)


            val call = api?.getSliderData("Hello")
            call?.enqueue(object : Callback<ArrayList<ResponseSliderDTO>> {
                override fun onFailure(call: Call<ArrayList<ResponseSliderDTO>>, t: Throwable) {
                    Toast.makeText(activity ?: return, "Error reading json", Toast.LENGTH_LONG).show()
                }

                override fun onResponse(
                    call: Call<ArrayList<ResponseSliderDTO>>,
                    response: Response<ArrayList<ResponseSliderDTO>>
                ) {
                    System.out.println("-----hello-----------" + response)
                    listOfSlider = response!!.body()
                    // Skips all view work when the view has been destroyed while the request was
                    // pending. The body is still stored in listOfSlider.
                    view ?: return

                    try {
                        // The adapter is set before setViewPager because that method binds the
                        // indicator to this pager. If activity is null, let gives null and the
                        // pager is left without an adapter.
                        requireView().findViewById<ViewPager>(R.id.pager)!!.adapter =
                            activity?.let { SlidingImageAdapter(it, listOfSlider!!) }
                        setViewPager(listOfSlider)
                    } catch (e: NullPointerException) {
                    }

                }

            })
        } else {
            // Offline: shows the toast and closes the dialog right away.
            Toast.makeText(activity, "Please turn on your Internet", Toast.LENGTH_LONG).show()
            ProgressDialogCustom.dismissProgressDialog()
        }
    }


    /**
     * Rebuilds the drawer list from three keys. The login status picks the icon set and the _o
     * arrays, languageId "1" to "12" picks the string array, and colorId 1 or 2 picks light icons
     * on white or white icons on black. For example, a logged-in user with languageId "4" and
     * colorId 2 gets arrayIconWhitelog, profile_array4_o and a black background. Other ids leave
     * the old adapter in place, but the click listener is still reset.
     */
    internal fun setDrawerData(languageId: String?, colorId: Int?, fontId: Int?) {
        Log.e("Status", "9999=====" + sharedprefence.userType)
        var droweAdabter: DrawerAdapter? = null
        // Only an explicit true selects the logged-in arrays; null is treated as logged out.
        if (sharedprefence.status == true) {
            // Only "1" passes the mode "draw"; the other languages pass "hindi". In setFontColor
            // the only difference is that "hindi" on colorId 1 also forces black text.
            if (languageId == "1") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconlog,
                            resources.getStringArray(R.array.profile_array_o),
                            "draw",
                            colorId,
                            fontId
                        )
                    }
                    // The not-null assertion throws when the fragment is detached, because
                    // activity?.let then yields null.
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)

                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhitelog,
                            resources.getStringArray(R.array.profile_array_o),
                            "draw",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            } else if (languageId == "2") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconlog,
                            resources.getStringArray(R.array.profile_array2_o),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)
                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhitelog,
                            resources.getStringArray(R.array.profile_array2_o),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            } else if (languageId == "3") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconlog,
                            resources.getStringArray(R.array.profile_array3_o),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)
                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhitelog,
                            resources.getStringArray(R.array.profile_array3_o),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            } else if (languageId == "4") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconlog,
                            resources.getStringArray(R.array.profile_array4_o),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)
                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhitelog,
                            resources.getStringArray(R.array.profile_array4_o),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            } else if (languageId == "5") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconlog,
                            resources.getStringArray(R.array.profile_array5_o),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)
                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhitelog,
                            resources.getStringArray(R.array.profile_array5_o),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            } else if (languageId == "6") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconlog,
                            resources.getStringArray(R.array.profile_array6_o),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)
                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhitelog,
                            resources.getStringArray(R.array.profile_array6_o),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            } else if (languageId == "7") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconlog,
                            resources.getStringArray(R.array.profile_array7_o),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)
                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhitelog,
                            resources.getStringArray(R.array.profile_array7_o),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            } else if (languageId == "8") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconlog,
                            resources.getStringArray(R.array.profile_array8_o),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)
                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhitelog,
                            resources.getStringArray(R.array.profile_array8_o),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            } else if (languageId == "9") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconlog,
                            resources.getStringArray(R.array.profile_array9_o),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)
                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhitelog,
                            resources.getStringArray(R.array.profile_array9_o),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            } else if (languageId == "10") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconlog,
                            resources.getStringArray(R.array.profile_array10_o),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)
                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhitelog,
                            resources.getStringArray(R.array.profile_array10_o),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            } else if (languageId == "11") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconlog,
                            resources.getStringArray(R.array.profile_array11_o),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)
                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhitelog,
                            resources.getStringArray(R.array.profile_array11_o),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            } else if (languageId == "12") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconlog,
                            resources.getStringArray(R.array.profile_array12_o),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)
                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhitelog,
                            resources.getStringArray(R.array.profile_array12_o),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            }

        } else {
            // The logged-out arrays have one more row than the logged-in ones: row 0 opens login,
            // so the Home, Profile and Contact rows sit one position lower than in the logged-in
            // list.
            if (languageId == "1") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIcon,
                            resources.getStringArray(R.array.profile_array),
                            "draw",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)
                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhite,
                            resources.getStringArray(R.array.profile_array),
                            "draw",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            } else if (languageId == "2") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIcon,
                            resources.getStringArray(R.array.profile_array2),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)
                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhite,
                            resources.getStringArray(R.array.profile_array2),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            } else if (languageId == "3") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIcon,
                            resources.getStringArray(R.array.profile_array3),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)
                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhite,
                            resources.getStringArray(R.array.profile_array3),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            } else if (languageId == "4") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIcon,
                            resources.getStringArray(R.array.profile_array4),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)
                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhite,
                            resources.getStringArray(R.array.profile_array4),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            } else if (languageId == "5") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIcon,
                            resources.getStringArray(R.array.profile_array5),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)
                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhite,
                            resources.getStringArray(R.array.profile_array5),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            } else if (languageId == "6") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIcon,
                            resources.getStringArray(R.array.profile_array6),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)
                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhite,
                            resources.getStringArray(R.array.profile_array6),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            } else if (languageId == "7") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIcon,
                            resources.getStringArray(R.array.profile_array7),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)
                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhite,
                            resources.getStringArray(R.array.profile_array7),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            } else if (languageId == "8") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIcon,
                            resources.getStringArray(R.array.profile_array8),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)
                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhite,
                            resources.getStringArray(R.array.profile_array8),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            } else if (languageId == "9") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIcon,
                            resources.getStringArray(R.array.profile_array9),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)
                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhite,
                            resources.getStringArray(R.array.profile_array9),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            } else if (languageId == "10") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIcon,
                            resources.getStringArray(R.array.profile_array10),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)
                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhite,
                            resources.getStringArray(R.array.profile_array10),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            } else if (languageId == "11") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIcon,
                            resources.getStringArray(R.array.profile_array11),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)
                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhite,
                            resources.getStringArray(R.array.profile_array11),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            } else if (languageId == "12") {
                if (colorId == 1) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIcon,
                            resources.getStringArray(R.array.profile_array12),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.WHITE)
                } else if (colorId == 2) {
                    droweAdabter = activity?.let {
                        DrawerAdapter(
                            this,
                            it,
                            arrayIconWhite,
                            resources.getStringArray(R.array.profile_array12),
                            "hindi",
                            colorId,
                            fontId
                        )
                    }
                    requireView().findViewById<ListView>(R.id.lvNavigation).adapter = droweAdabter!!
                    requireView().findViewById<ListView>(R.id.lvNavigation).setBackgroundColor(Color.BLACK)
                }

            }
        }

        // Closes the drawer, then swaps the container's fragment and adds the change to the back
        // stack under "HomeFragment". The position means different things depending on whether the
        // user is logged in, and the branch is chosen by reading the status at click time.
        requireView().findViewById<ListView>(R.id.lvNavigation).onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            try {
                if (sharedprefence.status == true) {
                    if (position == 0) {
                        requireView().findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.LEFT)
                        // A new HomeFragment is created instead of reusing this one, so its
                        // onViewCreated reruns every request with the current RetrofitClient ids.
                        val fragment = HomeFragment()
                        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
                        fragmentTransaction?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
                        fragmentTransaction?.commit()
                    } else if (position == 1) {
                        requireView().findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.LEFT)
                        val fragment = ProfileFragment()
                        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
                        fragmentTransaction?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
                        fragmentTransaction?.commit()
                    } else if (position == 2) {
                        requireView().findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.LEFT)
                        val fragment = ContactUSFragment()
                        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
                        fragmentTransaction?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
                        fragmentTransaction?.commit()
                    } else if (position == 3) {
                        requireView().findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.LEFT)
                        // The status is cleared before the new HomeFragment is created, so its
                        // drawer is built with the logged-out rows and icons.
                        sharedprefence.status = false
                        val fragment = HomeFragment()
                        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
                        fragmentTransaction?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
                        fragmentTransaction?.commit()
                    }

                } else {
                    if (position == 0) {
                        requireView().findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.LEFT)
                        // Starts LoginActivity without ending this screen, so Back returns here.
                        // Whatever the login sets in Sharedprefence is read again only when a
                        // drawer is next built.
                        startActivity(Intent(activity, LoginActivity::class.java))
                    } else if (position == 1) {
                        requireView().findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.LEFT)
                        val fragment = HomeFragment()
                        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
                        fragmentTransaction?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
                        fragmentTransaction?.commit()
                    } else if (position == 2) {
                        requireView().findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.LEFT)
                        val fragment = ProfileFragment()
                        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
                        fragmentTransaction?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
                        fragmentTransaction?.commit()
                    } else if (position == 3) {
                        requireView().findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.LEFT)
                        val fragment = ContactUSFragment()
                        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
                        fragmentTransaction?.replace(R.id.container, fragment)?.addToBackStack("HomeFragment")
                        fragmentTransaction?.commit()

                    }

                }

            } catch (e: ArrayIndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Fills the font and contrast list and handles its clicks. Every click hides the list, changes
     * fontId or colorId in RetrofitClient, and reloads center, FAQ, menu and drawer so the grids
     * and the drawer are rebuilt with the new ids.
     */
    private fun setFontData() {
        requireView().findViewById<ImageView>(R.id.ivSelectFont).setOnClickListener {
            requireView().findViewById<ListView>(R.id.listLang).visibility = View.GONE
            requireView().findViewById<ListView>(R.id.listFontSize).visibility = View.VISIBLE
        }

        // The not-null assertion on the next line throws if the fragment is detached, because
        // activity?.let then returns null.
        val fontAdapter = activity?.let { FontAdapter(this, it, arrayIcon, arrayFont, "font") }
        requireView().findViewById<ListView>(R.id.listFontSize).adapter = fontAdapter!!

        requireView().findViewById<ListView>(R.id.listFontSize).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // Position 0 sets fontId 1 and position 1 sets fontId 2. Position 2 changes only
                // colorId, so choosing A+ and then position 2 leaves fontId at 2 with colorId 2.
                // Position 3 resets both ids to 0 and 1.
                if (position == 0) {
                    requireView().findViewById<ListView>(R.id.listFontSize).visibility = View.INVISIBLE
                    RetrofitClient.fontId = 1
                    setCenterData(RetrofitClient.languageId)
                    setFaqData(RetrofitClient.languageId)
                    recyclerViewDataNew(RetrofitClient.languageId, RetrofitClient.colorId, RetrofitClient.fontId)
                    setDrawerData(RetrofitClient.languageId, RetrofitClient.colorId, RetrofitClient.fontId)
                } else if (position == 1) {
                    requireView().findViewById<ListView>(R.id.listFontSize).visibility = View.INVISIBLE
                    RetrofitClient.fontId = 2
                    recyclerViewDataNew(RetrofitClient.languageId, RetrofitClient.colorId, RetrofitClient.fontId)
                    setDrawerData(RetrofitClient.languageId, RetrofitClient.colorId, RetrofitClient.fontId)
                    setCenterData(RetrofitClient.languageId)
                    setFaqData(RetrofitClient.languageId)
                } else if (position == 2) {
                    requireView().findViewById<ListView>(R.id.listFontSize).visibility = View.INVISIBLE
                    RetrofitClient.colorId = 2
                    recyclerViewDataNew(RetrofitClient.languageId, RetrofitClient.colorId, RetrofitClient.fontId)
                    setDrawerData(RetrofitClient.languageId, RetrofitClient.colorId, RetrofitClient.fontId)
                    setCenterData(RetrofitClient.languageId)
                    setFaqData(RetrofitClient.languageId)
                } else if (position == 3) {
                    requireView().findViewById<ListView>(R.id.listFontSize).visibility = View.INVISIBLE
                    RetrofitClient.fontId = 0
                    RetrofitClient.colorId = 1
                    recyclerViewDataNew(RetrofitClient.languageId, RetrofitClient.colorId, RetrofitClient.fontId)
                    setDrawerData(RetrofitClient.languageId,RetrofitClient.colorId, RetrofitClient.fontId)
                    setCenterData(RetrofitClient.languageId)
                    setFaqData(RetrofitClient.languageId)
                }

            }
        }
    }

    /**
     * Fetches the menu for one language, trims and splits its more list into three rows, publishes
     * the trimmed list, closes the progress dialog and builds the grids. The colorId and fontId
     * given here are the ones the grids use, even if RetrofitClient changes before the response
     * arrives.
     */
    internal fun recyclerViewDataNew(languageId: String?, colorId: Int?, fontId: Int?) {
        // If the fragment is detached, let yields null and the not-null assertion throws, so
        // callers must be attached.
        if (activity?.let { NetworkConnection().isNetworkConnected(it) }!!) {
            val api = RetrofitClient.retrofiltInstance?.create(Api::class.java)

            val call = api?.getMenuData(languageId)
            call?.enqueue(object : Callback<ResponseMenuDTO> {
                override fun onFailure(call: Call<ResponseMenuDTO>, t: Throwable) {
                    // A failed call still closes the dialog, and the toast is skipped once the
                    // fragment is detached.
                    ProgressDialogCustom.dismissProgressDialog()
                    Toast.makeText(activity ?: return, "Error reading json", Toast.LENGTH_LONG).show()
                }

                override fun onResponse(
                    call: Call<ResponseMenuDTO>,
                    response: Response<ResponseMenuDTO>
                ) {
                    System.out.println("-----hello-----------" + response)
                    listOfMoviesNew = response!!.body()
                    // Returns before the list work when the view is gone, so moreData and the
                    // grids keep their previous contents.
                    view ?: return

                    (listOfMoviesNew?.menu as MutableList<Menu_>?)

                    var recMore = (listOfMoviesNew?.more as MutableList<MoreDTO>?)
                    // The response must carry at least 13 more items: after the item at index 7 is
                    // removed, subList(8, 12) needs 12 items left. With items a0 to a12, the rows
                    // become a0 to a3, then a4 to a6 with a8, then a9 to a12. A shorter list
                    // throws IndexOutOfBoundsException inside this callback, and a null more list
                    // gives three null rows.
                    recMore?.removeAt(7)
                    // Remaining items are split into three rows of four
                    recMore1 = recMore?.subList(0, 4)
                    recMore2 = recMore?.subList(4, 8)
                    recMore3 = recMore?.subList(8, 12)

                    Log.e("Helelo---", "hello------" + recMore1?.size)
                    Log.e("Helelo---", "hello----1--" + recMore2?.size)
                    Log.e("Helelo---", "hello----3--" + recMore3?.size)

                    // Shares the whole trimmed list, not the three rows, with any other code that
                    // reads RetrofitClient.moreData.
                    RetrofitClient.moreData = recMore

                    // Closed before the grids are built, so the dialog is gone even if setRecycler
                    // throws.
                    ProgressDialogCustom.dismissProgressDialog()

                    setRecycler(recMore1, recMore2, recMore3, colorId, fontId)


                }

            })
        } else {
            Toast.makeText(activity, "Please turn on your Internet", Toast.LENGTH_SHORT).show()
            ProgressDialogCustom.dismissProgressDialog()
        }

    }

    /**
     * Builds three grids with four columns, each with its own adapter class, all given the tag
     * "rec12" and the same color and font ids. Each call creates new layout managers and adapters
     * and stores the adapters in the companion, which is how font or color changes reach the
     * grids.
     */
    private fun setRecycler(rec1: List<MoreDTO>?, rec2: List<MoreDTO>?, rec3: List<MoreDTO>?, colorId: Int?, fontId: Int?) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView1).layoutManager = GridLayoutManager(context, 4)
        // Fixed size tells each RecyclerView that changes to the adapter's items do not change its
        // own size, so item updates skip a relayout of the list itself.
        requireView().findViewById<RecyclerView>(R.id.recyclerView1).setHasFixedSize(true)

        requireView().findViewById<RecyclerView>(R.id.recyclerView2).layoutManager = GridLayoutManager(context, 4)
        requireView().findViewById<RecyclerView>(R.id.recyclerView2).setHasFixedSize(true)

        requireView().findViewById<RecyclerView>(R.id.recyclerView3).layoutManager = GridLayoutManager(context, 4)
        requireView().findViewById<RecyclerView>(R.id.recyclerView3).setHasFixedSize(true)



        // Throws when the fragment is detached, because activity?.let returns null before the
        // not-null assertion.
        homeRecyclerAdapterNew1 = activity?.let { HomeRecyclerAdapter(it, rec1, colorId, fontId, "rec12") }!!
        requireView().findViewById<RecyclerView>(R.id.recyclerView1).adapter = homeRecyclerAdapterNew1

        homeRecyclerAdapterNew2 = activity?.let { HomeRecyclerAdapterNew(it, rec2, colorId, fontId, "rec12") }!!
        requireView().findViewById<RecyclerView>(R.id.recyclerView2).adapter = homeRecyclerAdapterNew2

        homeRecyclerAdapterNew3 = activity?.let { HomeRecyclerAdapterNew1(it, rec3, colorId, fontId, "rec12") }!!
        requireView().findViewById<RecyclerView>(R.id.recyclerView3).adapter = homeRecyclerAdapterNew3
    }


    /**
     * Built only from a freshly inflated row. A layout without tvTitle fails the cast here
     * rather than at bind time.
     */
    private class ViewHolder {
        val tvTitle: TextView

        constructor(convertView: View?) {
            tvTitle = convertView?.findViewById(R.id.tvTitle) as TextView

        }
    }

    /**
     * Like ViewHolder, but reads simpleTextView and also needs ivIconNav in the layout.
     */
    private class ViewHolder1 {
        val tvTitle: TextView
        val ivIconNav: ImageView

        constructor(convertView: View?) {
            tvTitle = convertView?.findViewById(R.id.simpleTextView) as TextView
            ivIconNav = convertView?.findViewById(R.id.ivIconNav) as ImageView

        }
    }

    /**
     * Holder for rows of item_language shown in the font list. Both lookups are cast without a
     * null check, so a layout missing tvTitle or llback fails when the row is first inflated.
     */
    private class ViewHolderFont {
        val tvTitle: TextView
        val llback: LinearLayout

        constructor(convertView: View?) {
            tvTitle = convertView?.findViewById(R.id.tvTitle) as TextView
            llback = convertView?.findViewById(R.id.llback) as LinearLayout

        }
    }

    /**
     * Binds one drawer row: the text comes from profileArray[position] and the visible icon from
     * icon[position]. The text size depends on fontId: 0 gives text_size_normal, 1 gives
     * font_size_small_1 and 2 gives font_size_high_2. colorId 2 makes the text yellow, and "hindi"
     * with colorId 1 makes it black. A fontId outside 0 to 2 sets nothing, so the row keeps its
     * inflated or recycled state.
     */
    private fun setFontColor(fontId: Int?, colorId: Int?, holder: ViewHolder1, sel: String?, profileArray: Array<String>?, icon: Array<Int>, position: Int) {
        if (fontId == 0) {
            if (sel == "draw") {
                if (colorId == 1) {
                    // Both arrays are indexed by the same position, so an icon array shorter than
                    // the string array throws ArrayIndexOutOfBoundsException here or on the icon
                    // line.
                    holder.tvTitle.text = profileArray!![position]
                    holder.ivIconNav.visibility = View.VISIBLE
                    // When context is null the chain yields null, so setImageDrawable(null) clears
                    // the icon instead of throwing.
                    holder.ivIconNav.setImageDrawable(context?.resources?.getDrawable(icon[position]))
                    // getDimension returns pixels, which is why the unit given here is
                    // COMPLEX_UNIT_PX; passing sp would scale the size a second time.
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_normal))
                } else if (colorId == 2) {
                    holder.tvTitle.text = profileArray!![position]
                    holder.ivIconNav.visibility = View.VISIBLE
                    holder.tvTitle.setTextColor(Color.YELLOW)
                    holder.ivIconNav.setImageDrawable(context?.resources?.getDrawable(icon[position]))
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_normal))
                }
            } else if (sel == "hindi") {
                if (colorId == 1) {
                    holder.tvTitle.text = profileArray!![position]
                    holder.tvTitle.setTextColor(Color.BLACK)
                    holder.ivIconNav.visibility = View.VISIBLE
                    holder.ivIconNav.setImageDrawable(context?.resources?.getDrawable(icon[position]))
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_normal))
                } else if (colorId == 2) {
                    holder.tvTitle.text = profileArray!![position]
                    holder.ivIconNav.visibility = View.VISIBLE
                    holder.tvTitle.setTextColor(Color.YELLOW)
                    holder.ivIconNav.setImageDrawable(context?.resources?.getDrawable(icon[position]))
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_normal))
                }
            }

        } else if (fontId == 1) {
            if (sel == "draw") {
                if (colorId == 1) {
                    holder.tvTitle.text = profileArray!![position]
                    holder.ivIconNav.visibility = View.VISIBLE
                    holder.ivIconNav.setImageDrawable(context?.resources?.getDrawable(icon[position]))
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_small_1))
                } else if (colorId == 2) {
                    holder.tvTitle.text = profileArray!![position]
                    holder.ivIconNav.visibility = View.VISIBLE
                    holder.tvTitle.setTextColor(Color.YELLOW)
                    holder.ivIconNav.setImageDrawable(context?.resources?.getDrawable(icon[position]))
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_small_1))
                }
            } else if (sel == "hindi") {
                if (colorId == 1) {
                    holder.tvTitle.text = profileArray!![position]
                    holder.tvTitle.setTextColor(Color.BLACK)
                    holder.ivIconNav.visibility = View.VISIBLE
                    holder.ivIconNav.setImageDrawable(context?.resources?.getDrawable(icon[position]))
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_small_1))
                } else if (colorId == 2) {
                    holder.tvTitle.text = profileArray!![position]
                    holder.ivIconNav.visibility = View.VISIBLE
                    holder.tvTitle.setTextColor(Color.YELLOW)
                    holder.ivIconNav.setImageDrawable(context?.resources?.getDrawable(icon[position]))
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_small_1))
                }
            }

        } else if (fontId == 2) {
            if (sel == "draw") {
                if (colorId == 1) {
                    holder.tvTitle.text = profileArray!![position]
                    holder.ivIconNav.visibility = View.VISIBLE
                    holder.ivIconNav.setImageDrawable(context?.resources?.getDrawable(icon[position]))
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_high_2))
                } else if (colorId == 2) {
                    holder.tvTitle.text = profileArray!![position]
                    holder.ivIconNav.visibility = View.VISIBLE
                    holder.tvTitle.setTextColor(Color.YELLOW)
                    holder.ivIconNav.setImageDrawable(context?.resources?.getDrawable(icon[position]))
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_high_2))
                }
            } else if (sel == "hindi") {
                if (colorId == 1) {
                    holder.tvTitle.text = profileArray!![position]
                    holder.tvTitle.setTextColor(Color.BLACK)
                    holder.ivIconNav.visibility = View.VISIBLE
                    holder.ivIconNav.setImageDrawable(context?.resources?.getDrawable(icon[position]))
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_high_2))
                } else if (colorId == 2) {
                    holder.tvTitle.text = profileArray!![position]
                    holder.ivIconNav.visibility = View.VISIBLE
                    holder.tvTitle.setTextColor(Color.YELLOW)
                    holder.ivIconNav.setImageDrawable(context?.resources?.getDrawable(icon[position]))
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_high_2))
                }
            }

        }
    }

    /**
     * Adapter for the four-row font and contrast list. It uses the fragment passed as outer for
     * the inflater and the color resources, and one ViewHolderFont per row.
     */
    class FontAdapter(private val outer: HomeFragment, private val context: FragmentActivity, private val icon: Array<Int>, private val name: Array<String>, private val sel: String) : BaseAdapter() {

        override fun getCount(): Int {
            // One row per label, so arrayFont's four labels give positions 0 to 3, matching the
            // branches in setFontData.
            return name.size
        }

        override fun getItem(position: Int): Any {
            var resourceNew: Any? = null
            if (position == 0) {
                resourceNew = name[position]
            } else {
                resourceNew = name[position]
            }
            return resourceNew
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses the holder stored in the row tag when a view is recycled. It sets the label and
         * then the background by position: 0 white with black text, 1 white, 2 black with yellow
         * text, 3 white. Positions 1 and 3 do not set a text color, so they keep whatever color
         * the view already has.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var convertView = convertView
            val vh: ViewHolderFont
            if (convertView == null) {
                val layoutInflater = outer.layoutInflater
                convertView = layoutInflater.inflate(R.layout.item_language, parent, false)
                vh = ViewHolderFont(convertView)
                convertView.tag = vh
            } else {
                vh = convertView.tag as ViewHolderFont
            }
            vh.tvTitle.text = name[position]

            if (position == 0) {
                vh.llback.setBackgroundColor(outer.resources.getColor(R.color.white))
                vh.tvTitle.setTextColor(Color.BLACK)

            } else if (position == 1) {
                vh.llback.setBackgroundColor(outer.resources.getColor(R.color.white))

            }

            if (position == 2) {
                vh.llback.setBackgroundColor(outer.resources.getColor(R.color.black))
                vh.tvTitle.setTextColor(Color.YELLOW)
            } else if (position == 3) {
                vh.llback.setBackgroundColor(outer.resources.getColor(R.color.white))

            }

            return convertView
        }
    }

    /**
     * Drawer list adapter. Its mode string and color and font ids are fixed when it is built, so
     * new ids take effect only when setDrawerData builds a new adapter. All binding is passed on
     * to the fragment's setFontColor.
     */
    class DrawerAdapter(private val outer: HomeFragment, private val context: FragmentActivity, private val icon: Array<Int>, private val profilearray: Array<String>?, private val sel: String, private val colorId: Int?, private val fontId: Int?) : BaseAdapter() {

        override fun getCount(): Int {
            // A null profilearray throws here through the not-null assertion, so callers must
            // always pass a resolved string array.
            return profilearray?.size!!
        }

        override fun getItem(position: Int): Any {
            return profilearray?.get(position)!!
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Inflates item_language_drawer only when there is no view to recycle. A recycled view
         * brings its ViewHolder1 in the tag, and setFontColor then overwrites the text, icon and
         * size.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var convertView = convertView
            val vh: ViewHolder1
            if (convertView == null) {
                val layoutInflater = outer.layoutInflater
                convertView = layoutInflater.inflate(R.layout.item_language_drawer, parent, false)
                vh = ViewHolder1(convertView)
                convertView.tag = vh
            } else {
                vh = convertView.tag as ViewHolder1
            }

            outer.setFontColor(fontId, colorId, vh, sel, profilearray, icon, position)

            return convertView
        }
    }

    /**
     * Loads a banner request into the layout's ad_view and keeps that view in mPublisherAdView for
     * the lifecycle calls below.
     */
    private fun setAdsValue(view: View) {
        val adView = PublisherAdView(activity)
        adView.setAdSizes(AdSize.BANNER)

        adView.adUnitId = getString(R.string.ads_banner)
        mPublisherAdView = view.findViewById(R.id.ad_view)
        val adRequest = PublisherAdRequest.Builder().build()

        mPublisherAdView.loadAd(adRequest)
    }

    /**
     * Pauses the banner before the superclass pauses. The lateinit property is read here, so
     * setAdsValue must have run first.
     */
    override fun onPause() {
        if (null != mPublisherAdView) {
            mPublisherAdView.pause()
        }

        super.onPause()

    }

    /**
     * Resumes the banner after the superclass has resumed, the reverse of the order used in
     * onPause.
     */
    override fun onResume() {
        super.onResume()
        if (null != mPublisherAdView) {
            mPublisherAdView.resume()
        }
    }

    /**
     * Cancelling stops future ticks. A tick already posted to the handler still runs, but Update
     * reaches the pager through view?., which is null by then, so it does nothing.
     */
    override fun onDestroyView() {
        swipeTimer?.cancel()
        super.onDestroyView()
    }

    /**
     * Destroys the banner when the fragment itself is destroyed, not when its view is, so a
     * back-stack round trip keeps the same ad view object.
     */
    override fun onDestroy() {
        if (null != mPublisherAdView) {
            mPublisherAdView.destroy()
        }

        super.onDestroy()
    }

    /**
     * Maps language ids "1" to "12" to the locale codes below; for example "7" gives "te". Any
     * other id keeps the current lang, and setLocale is called either way.
     */
    internal fun setLanguage(languageId: String?) {

        if (languageId == "1") {
            lang = "en"
        } else if (languageId == "2") {
            lang = "hi"
        } else if (languageId == "3") {
            lang = "pa"
        } else if (languageId == "4") {
            lang = "gu"
        } else if (languageId == "5") {
            lang = "mr"
        } else if (languageId == "6") {
            lang = "ta"
        } else if (languageId == "7") {
            lang = "te"
        } else if (languageId == "8") {
            lang = "kn"
        } else if (languageId == "9") {
            lang = "or"
        } else if (languageId == "10") {
            lang = "bn"
        } else if (languageId == "11") {
            lang = "as"
        } else if (languageId == "12") {
            lang = "ml"
        }

        setLocale(lang)
    }

    /**
     * Writes the locale into the Configuration of this fragment's Resources and pushes it back
     * with updateConfiguration. String lookups through the same Resources then use that locale
     * until it is changed again.
     */
    private fun setLocale(lang: String) {
        val myLocale = Locale(lang)//Set Selected Locale
        val res = resources //Get the res
        val dm = res.displayMetrics //Get the DisplayMetrics
        val conf = res.configuration //Get the Configuration
        conf.locale = myLocale //Set the Locale
        res.updateConfiguration(conf, dm) //Update the config
    }

    /**
     * Fetches the centers for a language and publishes the body, even when it is null, to
     * listOfCenter and RetrofitClient.centerData, then closes the progress dialog. It touches no
     * views, so it needs no check for a destroyed view. Detached callers throw at the not-null
     * assertion on the connection check.
     */
    internal fun setCenterData(languageId: String?) {
        if (activity?.let { NetworkConnection().isNetworkConnected(it) }!!) {
            val api = RetrofitClient.retrofiltInstance?.create(Api::class.java)

            val call = api?.getCenterData(languageId)
            call?.enqueue(object : Callback<ArrayList<ResponseCenterDTO>> {
                override fun onFailure(call: Call<ArrayList<ResponseCenterDTO>>, t: Throwable) {
                    ProgressDialogCustom.dismissProgressDialog()
                    Toast.makeText(activity ?: return, "Error reading json", Toast.LENGTH_LONG).show()
                }

                override fun onResponse(
                    call: Call<ArrayList<ResponseCenterDTO>>,
                    response: Response<ArrayList<ResponseCenterDTO>>
                ) {
                    System.out.println("-----hello-----------" + response)

                    listOfCenter = response!!.body()

                    RetrofitClient.centerData = listOfCenter
                    ProgressDialogCustom.dismissProgressDialog()
                }

            })
        } else {
            ProgressDialogCustom.dismissProgressDialog()
            Toast.makeText(activity, "Please turn on your Internet", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fetches the FAQ for a language. A non-null body, including an empty list, is logged item by
     * item, published to RetrofitClient.FAQData and closes the dialog. A null body changes nothing
     * and leaves the dialog to the other callbacks.
     */
    internal fun setFaqData(languageId: String?) {
        if (NetworkConnection().isNetworkConnected(activity)) {
            val api = RetrofitClient.retrofiltInstance?.create(Api::class.java)

            val call = api?.getFaqData(languageId)
            call?.enqueue(object : Callback<ArrayList<ResponseFAQDTO>> {
                override fun onFailure(call: Call<ArrayList<ResponseFAQDTO>>, t: Throwable) {
                    ProgressDialogCustom.dismissProgressDialog()
                    Toast.makeText(activity ?: return, "Error reading json", Toast.LENGTH_LONG).show()
                }

                override fun onResponse(
                    call: Call<ArrayList<ResponseFAQDTO>>,
                    response: Response<ArrayList<ResponseFAQDTO>>
                ) {
                    System.out.println("-----hello-----------" + response)

                    listOfFaq = response!!.body()

                    if (listOfFaq != null) {
                        for (itemFaq in listOfFaq!!) {
                            val id1 = itemFaq.id
                            val question = itemFaq.question
                            val answer = itemFaq.answer
                            val addedOn = itemFaq.addedOn
                            System.out.println("about------- + " + id1)
                            System.out.println("about-------+ " + question)
                            System.out.println("about-------+ " + answer)
                            System.out.println("about-------+ " + addedOn)
                        }
                        RetrofitClient.FAQData = listOfFaq
                        ProgressDialogCustom.dismissProgressDialog()
                    }
                }

            })
        } else {
            ProgressDialogCustom.dismissProgressDialog()
            Toast.makeText(activity, "Please turn on your Internet", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Adapter for the language list. It shows each entry's nativeName, and the order of entries is
     * what the language click handler turns into ids. It uses item_language with the plain
     * ViewHolder, which lives in a different ListView from the font list's ViewHolderFont rows, so
     * the row tags never mix.
     */
    class LangAdapter(private val outer: HomeFragment, private val context: FragmentActivity, private var notesList: ArrayList<ResponseLanguageDTO>, private val sel: String) : BaseAdapter() {

        override fun getCount(): Int {
            return notesList.size
        }

        override fun getItem(position: Int): Any {
            return notesList.get(position)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var convertView = convertView
            val holder: ViewHolder
            if (convertView == null) {
                val layoutInflater = outer.layoutInflater
                convertView = layoutInflater.inflate(R.layout.item_language, parent, false)
                holder = ViewHolder(convertView)
                convertView.tag = holder
                Log.i("JSA", "set Tag for ViewHolder, position: $position")
            } else {
                holder = convertView.tag as ViewHolder
            }
            // A null nativeName makes setText show empty text for that row instead of throwing.
            holder.tvTitle.text = notesList?.get(position)?.nativeName
            System.out.println("level value ------- " + (notesList?.get(position)?.nativeName))

            return convertView
        }
    }
}
