/*
 * Shows a screen listing centers fetched from a remote API, with a banner ad, a back button and a
 * helpline dialog. onCreateView inflates the layout and starts the ad. onViewCreated shows the
 * saved center name, then setCenterData checks connectivity and enqueues a Retrofit call. The
 * call's result is stored in the companion's shared lists and handed to NotesAdapter for the
 * ListView. NotesAdapter binds each row, styles it by the global RetrofitClient.fontId and
 * colorId, and on a tap opens a dialog whose OK button starts MapActivity with that row's id.
 */
package com.cyvalor.nhp.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.cyvalor.nhp.MainActivity
import com.cyvalor.nhp.MapActivity
import com.cyvalor.nhp.R
import com.cyvalor.nhp.extension.active
import com.cyvalor.nhp.model.models.ResponseCenterDTO
import com.cyvalor.nhp.remote.Api
import com.cyvalor.nhp.remote.RetrofitClient
import com.cyvalor.nhp.sharepreference.Sharedprefence
import com.cyvalor.nhp.util.NetworkConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LocateFragment : Fragment(){
     /**
      * Assigned in setAdsValue during onCreateView, so it is set before onPause or onResume use
      * it; it ends up referring to the iv_banner view from the inflated layout.
      */
     lateinit var mPublisherAdView: PublisherAdView
    /**
     * Built in onViewCreated from the host activity, and read there for the center name shown in
     * tvCenterMain.
     */
    lateinit var sharedprefence: Sharedprefence
    /**
     * Replaced on every showDialogTollfree call, so it always refers to the most recently built
     * helpline dialog.
     */
    private lateinit var myDialog1: Dialog

    companion object {
        val TAG: String = LocateFragment::class.java.simpleName
        /**
         * Companion properties are shared by every LocateFragment instance and outlive any one of
         * them. After each response, listOfCenter and body refer to the same list object.
         */
        var listOfCenter: ArrayList<ResponseCenterDTO>? = null
        var body: ArrayList<ResponseCenterDTO>? = null

        /**
         * Sets no arguments bundle, so it is the same as calling the constructor directly.
         */
        fun newInstance(): LocateFragment {
            val fragment = LocateFragment()
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view: View = inflater.inflate(R.layout.fragment_locate, container, false)
        // The ad request starts here, before onViewCreated, so the banner loads alongside the
        // center request.
        setAdsValue(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The spinner stays visible until an answer, a failure or the offline branch hides it.
        requireView().findViewById<ProgressBar>(R.id.progressBar1).setVisibility(View.VISIBLE)
        sharedprefence = Sharedprefence(activity)

        val tvCenter: TextView = requireView().findViewById(R.id.tvCenterMain)
        tvCenter.setText(sharedprefence.center)
        // The current language id from RetrofitClient is the request parameter, so the list
        // matches the selected language.
        setCenterData(RetrofitClient.languageId)

        // With any back-stack entry the top one is popped. Otherwise HomeFragment replaces the
        // container, and bottom navigation item 0 is marked active so the tabs agree with the
        // shown screen.
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View?) {
                if (fragmentManager!!.getBackStackEntryCount() > 0) {
                    fragmentManager!!.popBackStack()
                } else {
                    val fragment = HomeFragment()
                    val fragmentManager = activity?.getSupportFragmentManager()
                    val fragmentTransaction = fragmentManager?.beginTransaction()
                    fragmentTransaction?.replace(R.id.container, fragment)
                    fragmentTransaction?.commit()
                    MainActivity.bottomNavigation.active(0)
                }
            }
        })
        // Tapping the tv_Dailog text opens the helpline dialog built in showDialogTollfree.
        requireView().findViewById<TextView>(R.id.tv_Dailog).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                showDialogTollfree()
            }
        })
    }

    /**
     * id is passed unchanged to Api.getCenterData; a null id is forwarded as null.
     */
    private fun setCenterData(id: String?) {
        var connection: Boolean?
        listOfCenter?.clear()
        // connection is null when the fragment has no activity, and the !! below then throws. This
        // method must therefore run while the fragment is attached.
        connection = activity?.let { NetworkConnection().isNetworkConnected(it) }
        if (connection!!) {
            // Every step uses ?., so with a null Retrofit instance no call is enqueued and neither
            // callback runs to hide the spinner.
            val api: Api? =
                RetrofitClient.retrofiltInstance?.create(Api::class.java)
            val call: Call<ArrayList<ResponseCenterDTO>>? = api?.getCenterData(id)
            // Retrofit on Android runs the request in the background and delivers onFailure or
            // onResponse on the main thread, so the callbacks may touch views.
            call?.enqueue(object :
                Callback<ArrayList<ResponseCenterDTO>> {
                // The fragment may have lost its view or context by the time this runs. view?.
                // skips the spinner update, and context ?: return skips the toast.
                override fun onFailure(call: Call<ArrayList<ResponseCenterDTO>>, t: Throwable) {
                    view?.findViewById<ProgressBar>(R.id.progressBar1)?.visibility = View.INVISIBLE
                    Toast.makeText(context ?: return, "Error reading json", Toast.LENGTH_LONG).show()
                }

                // Runs for any HTTP status. For a non-2xx answer body() is null, so listOfCenter
                // becomes null, no adapter is built, and the ListView gets a null adapter and
                // shows no rows.
                override fun onResponse(
                    call: Call<ArrayList<ResponseCenterDTO>>,
                    response: Response<ArrayList<ResponseCenterDTO>>
                ) {
                    println("-----hello-----------" + response)
                    // body and listOfCenter now point at one list, so a later clear through either
                    // empties both. The adapter built below holds that same list.
                    body = response.body()
                    listOfCenter = body
                    Log.e("center", "response------" + response.body().toString())
                    if (body != null) {
                        for (dto in body!!) {
                            println("-----hello-------67----" + dto.name)
                        }
                    }

                    // Stays null when the activity is gone or the body is null.
                    var adapter: NotesAdapter? = null
                    if (activity != null) {

                        if (listOfCenter != null) {
                            adapter =
                                NotesAdapter(
                                    this@LocateFragment,
                                    activity!!,
                                    listOfCenter!!
                                )

                        }
                    }
                    // requireView throws IllegalStateException once the view is destroyed.
                    // Catching it lets a response that arrives late be ignored.
                    try {

                        val listView: ListView =
                            requireView().findViewById(R.id.lvCenter)
                        listView.adapter = adapter
                        requireView().findViewById<ProgressBar>(R.id.progressBar1)
                            .setVisibility(View.INVISIBLE)

                    } catch (e: IllegalStateException) {
                        // the fragment has no view any more
                    }
                }

            })

        } else {
            // Offline branch: the spinner is hidden at once and no request is made.
            requireView().findViewById<ProgressBar>(R.id.progressBar1).setVisibility(View.INVISIBLE)
            Toast.makeText(this.activity, "Please turn on your Internet", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * A PublisherAdView is created with the banner size and ad unit id. The field is then pointed
     * at the layout's iv_banner view, and that view is the one that loads the request and receives
     * the listener.
     */
    private fun setAdsValue(view: View) {
        mPublisherAdView = PublisherAdView(activity)
        mPublisherAdView.setAdSizes(AdSize.BANNER)
        mPublisherAdView.adUnitId = getString(R.string.ads_banner)
        mPublisherAdView = view.findViewById(R.id.iv_banner)
        val adRequest = PublisherAdRequest.Builder().build()
        mPublisherAdView.loadAd(adRequest)
        // The listener overrides nothing, so every ad event gets AdListener's default handling.
        mPublisherAdView.adListener = object : AdListener() {
        }
    }

    /**
     * Binds each ResponseCenterDTO to an item_game_playlist row. fragment supplies the inflater,
     * resources, host activity and startActivity. The dialog fields are reassigned on every row
     * tap, so they hold the views of the latest dialog.
     */
    class NotesAdapter(
        private val fragment: LocateFragment,
        private val context: FragmentActivity,
        notesList: ArrayList<ResponseCenterDTO>
    ) :
        BaseAdapter() {
        private var notesList: ArrayList<ResponseCenterDTO> = ArrayList()
        internal lateinit var myDialog: Dialog
        internal lateinit var tvInformation: TextView
        internal lateinit var btnOk: Button
        internal lateinit var ivClose: ImageView
        internal lateinit var tvDialog: TextView
        internal lateinit var rlMainDialog: RelativeLayout
        init {
            // Stores a reference to the passed list, not a copy. Changes made through listOfCenter
            // or body are therefore seen by getCount and getView.
            this.notesList = notesList
        }
        /**
         * Reuses convertView when ListView offers one and reads its ViewHolder from the tag, so
         * findViewById runs once per inflated row. Styling, texts and the click listener are
         * reapplied on every call because a recycled row still shows its previous item.
         */
        override fun getView(position: Int, convertView1: View?, parent: ViewGroup?): View {
            val vh: ViewHolder
            var convertView=convertView1
            if (convertView == null) {
                convertView = fragment.getLayoutInflater().inflate(R.layout.item_game_playlist, parent, false)
                vh = ViewHolder(convertView)
                convertView.setTag(vh)
                Log.i("JSA", "set Tag for ViewHolder, position: $position")
            } else {
                vh = convertView.getTag() as ViewHolder
            }
            setFontColor(vh)
            vh.tvName.setText(notesList[position].name)
            vh.tvDes.setText(notesList[position].dec)

            // The lambda captures this call's position, so a recycled row gets a listener for its
            // new item.
            vh.llGame.setOnClickListener { showDialog(position,notesList[position].name,notesList[position].info) }
            return convertView
        }
        override fun getItem(position: Int): Any {
            return notesList[position]
        }
        /**
         * The id is just the position, so it carries no identity from the DTO.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
        override fun getCount(): Int {
            return notesList.size
        }

        private fun setFontColor(vh: ViewHolder) {
            // Only fontId 0, 1 and 2 and colorId 1 and 2 are handled; any other value leaves the
            // layout's own size and colours in place.
            if (RetrofitClient.fontId == 0) {
                // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the size without
                // scaling it a second time.
                vh.tvName.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    fragment.resources.getDimension(R.dimen.text_size_normal)
                )
                vh.tvDes.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    fragment.resources.getDimension(R.dimen.text_size_normal)
                )
                if (RetrofitClient.colorId == 1) {
                    vh.tvName.setTextColor(Color.WHITE)
                    vh.tvDes.setTextColor(Color.WHITE)
                    vh.llGame.setBackgroundResource(R.drawable.btn_shape)
                } else if (RetrofitClient.colorId == 2) {
                    vh.tvName.setTextColor(Color.YELLOW)
                    vh.tvDes.setTextColor(Color.YELLOW)
                    vh.llGame.setBackgroundResource(R.drawable.btn_shape_black)
                }

            } else if (RetrofitClient.fontId == 1) {
                // Example: fontId 1 with colorId 2 gives both texts the font_size_small_1 size,
                // yellow text and the btn_shape_black background.
                vh.tvName.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    fragment.resources.getDimension(R.dimen.font_size_small_1)
                )
                vh.tvDes.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    fragment.resources.getDimension(R.dimen.font_size_small_1)
                )
                if (RetrofitClient.colorId == 1) {
                    vh.tvName.setTextColor(Color.WHITE)
                    vh.tvDes.setTextColor(Color.WHITE)
                    vh.llGame.setBackgroundResource(R.drawable.btn_shape)
                } else if (RetrofitClient.colorId == 2) {
                    vh.tvName.setTextColor(Color.YELLOW)
                    vh.tvDes.setTextColor(Color.YELLOW)
                    vh.llGame.setBackgroundResource(R.drawable.btn_shape_black)
                }

            } else if (RetrofitClient.fontId == 2) {
                vh.tvName.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    fragment.resources.getDimension(R.dimen.font_size_high_2)
                )
                vh.tvDes.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    fragment.resources.getDimension(R.dimen.font_size_high_2)
                )
                if (RetrofitClient.colorId == 1) {
                    vh.tvName.setTextColor(Color.WHITE)
                    vh.tvDes.setTextColor(Color.WHITE)
                    vh.llGame.setBackgroundResource(R.drawable.btn_shape)
                } else if (RetrofitClient.colorId == 2) {
                    vh.tvName.setTextColor(Color.YELLOW)
                    vh.tvDes.setTextColor(Color.YELLOW)
                    vh.llGame.setBackgroundResource(R.drawable.btn_shape_black)
                }

            }
        }

        //dialog information
        private fun showDialog(position: Int,name: String?,info:String?) {
            // The !! requires the fragment to still be attached to an activity when a row is
            // tapped.
            myDialog = Dialog(fragment.activity!!)
            // A window feature must be requested before setContentView adds content, which is why
            // this call comes first.
            myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The transparent window background leaves only the layout's own drawables visible
            // around the content.
            myDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            myDialog.setContentView(R.layout.dialog_information_locate)
            // Back presses and outside touches do not close it; only the OK button or the close
            // icon do.
            myDialog.setCancelable(false)
            btnOk = myDialog.findViewById(R.id.btnOk)
            ivClose = myDialog.findViewById(R.id.tvClose)
            tvInformation = myDialog.findViewById(R.id.tvDialogInformation)
            tvDialog = myDialog.findViewById(R.id.tvDialog)
            rlMainDialog = myDialog.findViewById(R.id.rlMainDialog)
            // setLayout takes pixels, so the dimensions are read with getDimensionPixelSize.
            val width = fragment.resources.getDimensionPixelSize(R.dimen.popup_width)
            val height = fragment.resources.getDimensionPixelSize(R.dimen.popup_height_map)
            myDialog.window?.setLayout(width, height)
            // Only colorId 1 and 2 restyle the dialog; any other value keeps the layout's styling.
            if (RetrofitClient.colorId == 1) {
                tvInformation.setTextColor(Color.WHITE)
                rlMainDialog.setBackgroundResource(R.drawable.popup_background)
                btnOk.setBackgroundResource(R.drawable.btn_ok)
                btnOk.setTextColor(Color.WHITE)

            } else if (RetrofitClient.colorId == 2) {
                tvInformation.setTextColor(Color.YELLOW)
                rlMainDialog.setBackgroundResource(R.drawable.btn_shape_black)
                btnOk.setBackgroundResource(R.drawable.editview_shape)
                btnOk.setTextColor(Color.YELLOW)
            }


            // A null info shows as empty text.
            tvInformation.text = info
            tvDialog.text = "Important information"

            // The dialog is cancelled, then MapActivity starts with the tapped row's id in the
            // "Key" extra. position is the value captured when the row's listener was set.
            btnOk.setOnClickListener{
                myDialog.cancel()
                val intent = Intent(fragment.activity, MapActivity::class.java)
                intent.putExtra(
                    "Key",
                    notesList[position].id)
                fragment.startActivity(intent)
            }// Click event for button

            // Closes the dialog without starting any activity.
            ivClose.setOnClickListener(View.OnClickListener { view -> myDialog.dismiss() })
            myDialog.show()
        }

    }

    /**
     * Each cast throws if view is null or the row lacks the id, so item_game_playlist must contain
     * tvName, tvDes and llGame.
     */
    private class ViewHolder(view: View?) {
        val tvName: TextView
        val tvDes: TextView
        val llGame: LinearLayout

        init {
            tvName = view?.findViewById<TextView>(R.id.tvName) as TextView
            tvDes = view?.findViewById<TextView>(R.id.tvDes) as TextView
            llGame = view?.findViewById<LinearLayout>(R.id.llGame) as LinearLayout

        }
    }

    /**
     * The ad view is paused before the fragment's own pause and resumed after its resume in
     * onResume, so ad refresh stops while the fragment is in the background.
     */
    override fun onPause() {
        // Pause the AdView.

        if (mPublisherAdView != null) {
            mPublisherAdView.pause()
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Resume the AdView.

        if (mPublisherAdView != null) {
            mPublisherAdView.resume()
        }
    }

    private fun showDialogTollfree() {
        // A new dialog is built on each call from fragment_helpline, using its heading view for
        // the number and its tvOk view as the call button.
        myDialog1 = Dialog(activity!!)

        myDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // The transparent background is applied only when the dialog has a window.
        if (myDialog1.window != null) myDialog1.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )

        myDialog1.setContentView(R.layout.fragment_helpline)
        myDialog1.setCancelable(false)
        val rl = myDialog1.findViewById<View>(R.id.rlDailog) as RelativeLayout
        val btnCall = myDialog1.findViewById<View>(R.id.tvOk) as TextView
        val tvMobile = myDialog1.findViewById<View>(R.id.tvHeadingText) as TextView
        val btnCansel = myDialog1.findViewById<View>(R.id.tvClose) as TextView

        btnCall.text = "Call"
        tvMobile.text = "1097"
        tvMobile.setTextColor(Color.BLACK)
        // The heading is enlarged only when a context with resources is available; otherwise it
        // keeps the layout's size.
        if (context != null && context!!.resources != null) tvMobile.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context!!.resources!!.getDimension(R.dimen.text_size_high_increase)
        )

        btnCall.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // ACTION_DIAL opens the dialler with the number filled in but does not place the
                // call. The helpline dialog stays open behind it.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + "1097")
                if (activity != null) activity!!.startActivity(intent)
            }
        })

        btnCansel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Since the dialog is not cancelable, this close view is the only way to dismiss
                // it.
                myDialog1.dismiss()
            }
        })

        myDialog1.show()
    }

}
