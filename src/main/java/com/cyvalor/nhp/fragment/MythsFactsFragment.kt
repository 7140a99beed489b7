/*
 * Shows a myth-and-fact quiz screen. It inflates the layout, loads a banner ad into it, shows a
 * blocking progress dialog and fetches a list of ResponseMythsFactsDTO items for
 * RetrofitClient.languageId. When the list arrives, setMythAndFacts dismisses the dialog and draws
 * the item at index count, and its Next and Back handlers change count and call it again to
 * redraw. Tapping the click-here box opens a two-second dialog showing whether the item's validate
 * value is "False", after which the facts box appears. Text sizes and colors come from
 * RetrofitClient.fontId and colorId, and the ad view follows the fragment's pause, resume and
 * destroy calls.
 */
package com.cyvalor.nhp.fragment

import android.app.Dialog
import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.cyvalor.nhp.R
import com.cyvalor.nhp.model.models.ResponseMythsFactsDTO
import com.cyvalor.nhp.remote.Api
import com.cyvalor.nhp.remote.RetrofitClient
import com.cyvalor.nhp.sharepreference.Sharedprefence
import com.cyvalor.nhp.util.NetworkConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A simple [Fragment] subclass.
 */
class MythsFactsFragment : Fragment() {
    private lateinit var tvMainMyth: TextView
    private lateinit var ivBack: ImageView
    private lateinit var tvClick: TextView
    private lateinit var tvMyths: TextView
    private lateinit var tvfacts: TextView
    private lateinit var tvMythsDesc: TextView
    private lateinit var tvfactsDesc: TextView
    private lateinit var rlFacts: LinearLayout
    private lateinit var ivNext: ImageView
    private lateinit var rlClickHere: RelativeLayout
    private lateinit var rlMyths: RelativeLayout
    private lateinit var iv_back: ImageView
    /**
     * Holds the last response body, which may be null. setMythAndFacts works on the list passed to
     * it rather than reading this field.
     */
    var listOfMovies: ArrayList<ResponseMythsFactsDTO>? = null
    /**
     * Index of the item on screen. It starts at 0, and Next and Back move it by one. The
     * click-here handler reads it at tap time, so the dialog judges the item drawn by the latest
     * redraw.
     */
    var count = 0
    /**
     * Created in onCreateView and shown in onViewCreated, so it exists before the request is
     * queued.
     */
    var pDialog: ProgressDialog? = null

    companion object {
        /**
         * Takes no arguments. The screen's content comes from RetrofitClient values, stored
         * preferences and the network, not from a Bundle.
         */
        fun newInstance(): MythsFactsFragment {
            return MythsFactsFragment()
        }
        val TAG: String = MythsFactsFragment::class.java.simpleName
    }

    lateinit var sharedprefence: Sharedprefence


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_myths_facts, container, false)
        pDialog = ProgressDialog(activity)
        tvMainMyth = view.findViewById(R.id.tvMainMyth)
        tvClick = view.findViewById(R.id.tvClick)
        tvMyths = view.findViewById(R.id.tvMyths)
        tvfacts = view.findViewById(R.id.tvfacts)
        tvMythsDesc = view.findViewById(R.id.tvMythsDesc)
        tvfactsDesc = view.findViewById(R.id.tvfactsDesc)
        rlFacts = view.findViewById(R.id.rlFacts)
        rlClickHere = view.findViewById(R.id.rlClickHere)
        rlMyths = view.findViewById(R.id.rlMyths)
        iv_back = view.findViewById(R.id.iv_back)
        ivNext = view.findViewById(R.id.ivNext)
        ivBack = view.findViewById(R.id.ivBack)
        // Must run here, before onResume. onPause, onResume and onDestroy use the lateinit
        // mPublisherAdView and would throw if it had never been set.
        setAdsValue(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog cannot be dismissed by the user. setMythAndFacts dismisses it when a response
        // arrives, and a failure or a missing connection does too.
        pDialog?.setCancelable(false)
        pDialog?.setMessage("Loading...")
        pDialog?.show()
        // Sent once the dialog shows, so the offline branch and a failure can dismiss it. Retrofit
        // delivers the callback on the main thread later, when the views are all set.
        setMythFactsData(RetrofitClient.languageId)
        sharedprefence = Sharedprefence(activity)
        // The myth heading is read from stored preferences, not from the server response.
        tvMainMyth.text = sharedprefence.myth

        tvClick.text = getString(R.string.check_facts)
        tvMyths.text = getString(R.string.myths)
        tvfacts.text = getString(R.string.facts)

        // Pops this screen off the back stack only when an entry exists. With an empty stack the
        // tap does nothing. fragmentManager!! requires the fragment to be attached when tapped.
        iv_back.setOnClickListener {
            fragmentManager!!.apply {

                if (this.backStackEntryCount > 0) {
                    this.popBackStack()

                }
            }

        }
        setFontColor()
    }

    /**
     * The connection check needs an attached activity. With none, both result and responce are
     * null and responce!! throws. Online, the request is queued and its result comes back through
     * onResponse or onFailure. Offline, the dialog is dismissed and a toast is shown at once.
     */
    private fun setMythFactsData(langId: String?) {
        val apiService: Api?
        val result: NetworkConnection? = activity?.let { NetworkConnection() }
        val responce: Boolean? = activity?.let { result!!.isNetworkConnected(it) }
        if (responce!!) {
            apiService = RetrofitClient.retrofiltInstance?.create(Api::class.java)
            val call = apiService?.getMythFactData(langId)
            call?.enqueue(object : Callback<ArrayList<ResponseMythsFactsDTO>> {


                override fun onResponse(
                    call: Call<ArrayList<ResponseMythsFactsDTO>>,
                    response: Response<ArrayList<ResponseMythsFactsDTO>>
                ) {

                    println("-----hello-----------" + response)

                    // body() is null for an unsuccessful HTTP response. In that case
                    // setMythAndFacts still dismisses the dialog, hides Next and leaves the texts
                    // as the layout set them.
                    listOfMovies = response.body()
                    setMythAndFacts(listOfMovies)
                }

                override fun onFailure(call: Call<ArrayList<ResponseMythsFactsDTO>>, t: Throwable) {
                    pDialog?.dismiss()
                    // If the fragment is detached by the time the failure arrives, activity is
                    // null and the toast is skipped. The dialog is already dismissed on the line
                    // above.
                    Toast.makeText(activity ?: return, "No internet connection", Toast.LENGTH_LONG).show()
                }

            })
        } else {
            pDialog?.dismiss()
            Toast.makeText(activity, "Please turn on your Internet", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sizes are set in pixels because getDimension returns the dimension already converted to
     * pixels. Passing it as sp would scale it a second time.
     */
    private fun setFontColor() {

        // fontId 2, 1 and 0 each select a different set of dimensions. A null or other value
        // keeps the sizes from the layout.
        if (RetrofitClient.fontId == 2)
        {
            // Each fontId branch also tests colorId for the myth box. With any fontId other than
            // 0, 1 or 2, the myth box therefore keeps the layout's colors even when colorId is 1
            // or 2.
            tvMainMyth.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_heading))

            tvMyths.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_high_2))
            tvMythsDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_high_2))
            // tvClick gets the same dimension in all three branches, so only the other views
            // change size with fontId.
            tvClick.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.design_bottom_navigation_text_size))
            tvfacts.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_high_2))
            tvfactsDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_high_2))

            // colorId 1 and 2 each select a background and text color. Any other value keeps the
            // layout's defaults.
            if (RetrofitClient.colorId == 1) {

                rlMyths.setBackgroundResource(R.drawable.btn_shape)

                tvMyths.setTextColor(Color.WHITE)
                tvMythsDesc.setTextColor(Color.WHITE)
            } else if (RetrofitClient.colorId == 2) {
                rlMyths.setBackgroundResource(R.drawable.btn_shape_black)
                tvMyths.setTextColor(Color.YELLOW)
                tvMythsDesc.setTextColor(Color.YELLOW)
            }
        }
        else if (RetrofitClient.fontId == 1)
         {
            tvMainMyth.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_normal))
            tvMyths.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_small_1))
            tvMythsDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_small_1))
            tvClick.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.design_bottom_navigation_text_size))
             tvfacts.setTextSize(
                     TypedValue.COMPLEX_UNIT_PX,
                     resources.getDimension(R.dimen.font_size_small_1)
             )
             tvfactsDesc.setTextSize(
                     TypedValue.COMPLEX_UNIT_PX,
                     resources.getDimension(R.dimen.font_size_small_1)
             )
                if (RetrofitClient.colorId == 1) {

                    rlMyths.setBackgroundResource(R.drawable.btn_shape)

                    tvMyths.setTextColor(Color.WHITE)
                    tvMythsDesc.setTextColor(Color.WHITE)
                } else if (RetrofitClient.colorId == 2) {
                    rlMyths.setBackgroundResource(R.drawable.btn_shape_black)
                    tvMyths.setTextColor(Color.YELLOW)
                    tvMythsDesc.setTextColor(Color.YELLOW)
                }
         }
            else if(RetrofitClient.fontId == 0)
            {
                tvMainMyth.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_high_2))
                tvMyths.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_normal))
                tvMythsDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_normal))
                tvClick.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.design_bottom_navigation_text_size))
                tvfacts.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_normal))
                tvfactsDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_normal))
                if (RetrofitClient.colorId == 1) {

                    rlMyths.setBackgroundResource(R.drawable.btn_shape)
                    tvMyths.setTextColor(Color.WHITE)
                    tvMythsDesc.setTextColor(Color.WHITE)
                } else if (RetrofitClient.colorId == 2) {
                    rlMyths.setBackgroundResource(R.drawable.btn_shape_black)
                    tvMyths.setTextColor(Color.YELLOW)
                    tvMythsDesc.setTextColor(Color.YELLOW)
                }
            }

    }

    /**
     * Redraws the item at count from arrayList and rebinds three click listeners.
     * setOnClickListener replaces the previous listener, so repeated redraws leave one per view.
     * Example with three items: at count 0 the test below leaves Next as it is. Next moves count
     * to 1 and then to 2, where 2 >= 3 - 1 hides Next.
     */
    private fun setMythAndFacts(arrayList: java.util.ArrayList<ResponseMythsFactsDTO>?) {
        if (pDialog != null) {
            pDialog!!.dismiss()
        }

        // The same colorId rule as setFontColor, applied to the facts and click-here views. This
        // runs here because those views are styled after each redraw.
        if (RetrofitClient.colorId == 1) {

            rlFacts.setBackgroundResource(R.drawable.popup_background)
            rlClickHere.setBackgroundResource(R.drawable.btn_clickhere)
            tvfacts.setTextColor(Color.WHITE)
            tvClick.setTextColor(Color.WHITE)
            tvfactsDesc.setTextColor(Color.WHITE)
        } else if (RetrofitClient.colorId == 2) {
            rlClickHere.setBackgroundResource(R.drawable.btn_clickhere_balck)
            rlFacts.setBackgroundResource(R.drawable.btn_shape_black)
            tvfacts.setTextColor(Color.YELLOW)
            tvClick.setTextColor(Color.YELLOW)
            tvfactsDesc.setTextColor(Color.YELLOW)
        }

        // The click-here button is shown again each time an item is drawn, and Next only while
        // an item follows.
        rlClickHere.visibility = View.VISIBLE
        // With one item, 0 >= 0 hides Next at once. With an empty list, 0 >= -1 hides it, and with
        // a null list the null test does. In both cases no text is set. Nothing in this method
        // makes Next visible again; only the Back handler does.
        if (arrayList == null || count >= arrayList.size - 1) ivNext.visibility = View.INVISIBLE

         if (arrayList != null && arrayList.size > count) {
                 tvMythsDesc.text = arrayList[count].myths
             }
             // The handler reads the field count when tapped, not when bound. It hides the
             // click-here box until the next redraw shows it again.
             rlClickHere.setOnClickListener {
                 rlClickHere.visibility = View.INVISIBLE
        if (arrayList != null && arrayList.size > count) {
            Log.e("Hello facts----", "hjcvdscvdj" + arrayList?.get(count)?.validate)
            showDialog(arrayList.get(count).validate)
        }

    }

             if (arrayList != null && arrayList.size > count) {
                tvfactsDesc.text = arrayList[count].facts
            }
            // Calls setMythAndFacts before changing visibility, so the lines after it override
            // what the redraw set. The facts box stays hidden until the next click-here dialog
            // closes.
            ivNext.setOnClickListener {
                count++
                setMythAndFacts(arrayList)
                ivBack.visibility = View.VISIBLE
                rlFacts.visibility = View.INVISIBLE
                // Repeats the redraw's own last-index test. For three items, count 2 hides Next.
                if (arrayList != null && count == arrayList.size - 1) {
                    ivNext.visibility = View.INVISIBLE
                }
            }
            // Makes Next visible after the redraw, because the redraw never sets it visible. Back
            // hides itself once count returns to 0.
            ivBack.setOnClickListener {
                count--
                setMythAndFacts(arrayList)
                ivNext.visibility = View.VISIBLE
                rlFacts.visibility = View.INVISIBLE
                Log.e("Hello", "Vaslue======$count------------" + arrayList?.size)

                try {
                    if (count==0){
                        ivBack.visibility=View.INVISIBLE
                        rlFacts.visibility=View.INVISIBLE
                    }
                }catch (e:IndexOutOfBoundsException){
                    ivBack.visibility=View.INVISIBLE
                }
            }
        }

        /**
         * Loads a banner request into the ad view found in the layout by id. That view is the one
         * kept in mPublisherAdView and driven by the lifecycle methods below.
         */
        private fun setAdsValue(view: View) {
            mPublisherAdView = PublisherAdView(activity)
            mPublisherAdView.setAdSizes(AdSize.BANNER)
            mPublisherAdView.setAdUnitId(getString(R.string.ads_banner))
            mPublisherAdView = view.findViewById(R.id.iv_banner) as PublisherAdView
            val adRequest = PublisherAdRequest.Builder().build()
            mPublisherAdView.loadAd(adRequest)
            mPublisherAdView.adListener = object : AdListener() {

            }
        }

    lateinit var mPublisherAdView: PublisherAdView

    /**
     * The ad view is paused before the fragment pauses and resumed after the fragment resumes, so
     * ad refreshes stop while the screen is not in the foreground.
     */
    override fun onPause() {
        mPublisherAdView.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mPublisherAdView.resume()
    }

    /**
     * Releases the ad view when the fragment is destroyed. After this, onResume and onPause are
     * not called again for this instance.
     */
    override fun onDestroy() {
        mPublisherAdView.destroy()
        super.onDestroy()
    }

    lateinit var myDialog: Dialog
    /**
     * Needs an attached context, because of context!!. A new Dialog replaces myDialog on each
     * call. The match is case-sensitive: only "False" shows the cancel image and the false text.
     * "false", null or any other value shows the right image and the true text.
     */
    private fun showDialog(value: String?) {

        myDialog = Dialog(context!!)
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        myDialog.setContentView(R.layout.dialog_yes_no)

        val okBtn: TextView = myDialog.findViewById(R.id.tvCondition)
        mHandler = Handler()
        val imageView: ImageView = myDialog.findViewById(R.id.imageView)
        imageView.visibility = View.VISIBLE
        if (value.equals("False")) {


            myDialog.findViewById<ImageView>(R.id.imageView)
                .setImageResource(R.drawable.cancel)
            okBtn.text = getString(R.string.falsevalue)
            // After 2000 ms the dialog closes and the facts box appears, so the fact is shown only
            // after the verdict has been on screen for two seconds. The same delay and reveal run
            // in the other branch.
            Handler().postDelayed({
                myDialog.dismiss()
                rlFacts.visibility = View.VISIBLE
            }, 2000)
        } else {
            myDialog.findViewById<ImageView>(R.id.imageView)
                .setImageResource(R.drawable.right)
            okBtn.text = getString(R.string.truevalue)
            Handler().postDelayed({
                myDialog.dismiss()
                rlFacts.visibility = View.VISIBLE
            }, 2000)
        }
        myDialog.show()

    }
    private var mHandler: Handler? = null
    private var mRunnable: Runnable? = null
}
