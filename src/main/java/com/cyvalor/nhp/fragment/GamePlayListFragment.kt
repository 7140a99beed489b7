/*
 * Shows a list of games fetched from a remote endpoint, styles each row from shared font and
 * colour settings, and opens an instruction dialog for a tapped game that then launches it in an
 * activity or a web fragment. onCreateView finds the views, shows the progress bar, starts the
 * request and loads a banner ad, while onViewCreated wires the back arrow and the helpline text.
 * When the response arrives the list gets a GameAdapter whose rows call back into setFontColor,
 * and the item click hands the game's link, name and position to showDialog. The banner follows
 * the fragment lifecycle, so it must be assigned in setAdsValue before onPause, onResume or
 * onDestroyView run.
 */
package com.cyvalor.nhp.fragment

import android.annotation.SuppressLint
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
import com.cyvalor.nhp.R
import com.cyvalor.nhp.model.models.ResponseGameDTO
import com.cyvalor.nhp.remote.Api
import com.cyvalor.nhp.remote.RetrofitClient
import com.cyvalor.nhp.util.NetworkConnection
import com.squareup.picasso.Picasso

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@SuppressLint("RtlHardcoded")
class GamePlayListFragment : Fragment() {

    /**
     * Holds the last response body: null until a response arrives, and null again when a response
     * comes back without a body.
     */
    var listOfLanguage: ArrayList<ResponseGameDTO>? = null
    lateinit var lvGamePlaylist: ListView
    /**
     * This and the dialog view fields below are reassigned on each showDialog call, so they always
     * refer to the most recently built dialog.
     */
    internal lateinit var myDialog: Dialog
    private lateinit var myDialog1: Dialog
    internal lateinit var tvDialog: TextView
    lateinit var tvMainGame: TextView
    lateinit var iv_back: ImageView
    internal lateinit var ivClose: ImageView
    internal lateinit var tvInformation: TextView
    internal lateinit var btnOk: Button
    internal lateinit var rlMainDialog: RelativeLayout
    lateinit var progressBar: ProgressBar
    lateinit var tv_Dailog: TextView
    /**
     * Assigned only in setAdsValue, which onCreateView calls; the pause, resume and destroy
     * callbacks throw if they run before that assignment.
     */
    lateinit var mPublisherAdView: PublisherAdView
    companion object {
        val TAG: String = GamePlayListFragment::class.java.simpleName
        fun newInstance(): GamePlayListFragment {
            return GamePlayListFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_game_playlist, container, false)

        lvGamePlaylist = view.findViewById<View>(R.id.lvGamePlaylist) as ListView
        progressBar = view.findViewById(R.id.progressBar1)
        tvMainGame = view.findViewById(R.id.tvMainGame)
        iv_back= view.findViewById(R.id.iv_back)
        tv_Dailog= view.findViewById(R.id.tv_Dailog)

        // Shown before the request, so the offline branch and the answers hide it for good.
        progressBar.visibility = View.VISIBLE
        // The request is asynchronous, so the adapter is set only after onCreateView has returned,
        // when the response callback runs.
        setGamesData()
        setAdsValue(view)
        return view
    }
    /**
     * Runs after onCreateView has returned, so the lateinit views used here are already assigned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tvMainGame.text = getString(R.string.game)
        iv_back.setOnClickListener {
            // With an empty back stack the tap does nothing; the non-null assertion throws if the
            // fragment has no manager.
            if (fragmentManager!!.backStackEntryCount > 0) {
                fragmentManager!!.popBackStack()
            }
        }
        tv_Dailog.setOnClickListener {
            showDialogTollfree()
        }
    }


    /**
     * Offline, this hides the spinner and shows a toast without making any request; online, both
     * response callbacks hide the spinner whatever the outcome.
     */
    private fun setGamesData() {
        if (NetworkConnection().isNetworkConnected(activity)) {
            RetrofitClient.retrofiltInstance?.create(Api::class.java)?.getGameData("Hello")?.enqueue(object : Callback<ArrayList<ResponseGameDTO>> {
                override fun onResponse(call: Call<ArrayList<ResponseGameDTO>>, response: Response<ArrayList<ResponseGameDTO>>) {
                    progressBar.visibility = View.INVISIBLE
                    listOfLanguage = response.body()
                    // A response without a body, such as an error status, leaves the list without
                    // an adapter.
                    val games = listOfLanguage ?: return
                    // If the fragment is no longer attached to an activity, the adapter is not
                    // set.
                    val host = activity ?: return
                    lvGamePlaylist.adapter = GameAdapter(this@GamePlayListFragment, host, games)
                    // The listener indexes the captured list by the tapped position; a null link
                    // or name becomes an empty string, and an empty name matches no instruction
                    // text in showDialog.
                    lvGamePlaylist.setOnItemClickListener { _, _, p, _ -> showDialog(games[p].link ?: "", games[p].name ?: "", p) }
                }

                override fun onFailure(call: Call<ArrayList<ResponseGameDTO>>, t: Throwable) {
                    progressBar.visibility = View.INVISIBLE
                }
            })
        } else {
            progressBar.visibility = View.INVISIBLE
            Toast.makeText(activity, "Please turn on your Internet", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * fontId picks the text size (0 normal, 1 font_size_small_1, 2 font_size_high_2) and colorId
     * picks white text on btn_shape (1) or yellow text on btn_shape_black (2); for example fontId
     * 1 with colorId 2 gives small yellow text on the black shape. Other values change nothing, so
     * a recycled row keeps its earlier styling.
     */
    private fun setFontColor(vh: ViewHolder){
        if (RetrofitClient.fontId == 0) {
            vh.tvGameName.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_normal))
            vh.tvGameDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_normal))
            if (RetrofitClient.colorId == 1) {
                vh.tvGameName.setTextColor(Color.WHITE)
                vh.tvGameDesc.setTextColor(Color.WHITE)
                vh.rlGameMain.setBackgroundResource(R.drawable.btn_shape)
            } else if (RetrofitClient.colorId == 2) {
                vh.tvGameName.setTextColor(Color.YELLOW)
                vh.tvGameDesc.setTextColor(Color.YELLOW)
                vh.rlGameMain.setBackgroundResource(R.drawable.btn_shape_black)
            }

        } else if (RetrofitClient.fontId == 1) {
            vh.tvGameName.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_small_1))
            vh.tvGameDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_small_1))
            if (RetrofitClient.colorId == 1) {
                vh.tvGameName.setTextColor(Color.WHITE)
                vh.tvGameDesc.setTextColor(Color.WHITE)
                vh.rlGameMain.setBackgroundResource(R.drawable.btn_shape)
            } else if (RetrofitClient.colorId == 2) {
                vh.tvGameName.setTextColor(Color.YELLOW)
                vh.tvGameDesc.setTextColor(Color.YELLOW)
                vh.rlGameMain.setBackgroundResource(R.drawable.btn_shape_black)
            }

        } else if (RetrofitClient.fontId == 2) {
            vh.tvGameName.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_high_2))
            vh.tvGameDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_high_2))
            if (RetrofitClient.colorId == 1) {
                vh.tvGameName.setTextColor(Color.WHITE)
                vh.tvGameDesc.setTextColor(Color.WHITE)
                vh.rlGameMain.setBackgroundResource(R.drawable.btn_shape)
            } else if (RetrofitClient.colorId == 2) {
                vh.tvGameName.setTextColor(Color.YELLOW)
                vh.tvGameDesc.setTextColor(Color.YELLOW)
                vh.rlGameMain.setBackgroundResource(R.drawable.btn_shape_black)
            }
        }
    }

    /**
     * Serves rows from the list passed in, inflating them through the owning fragment and styling
     * them with that fragment's setFontColor.
     */
    class GameAdapter(fragment: GamePlayListFragment, context: FragmentActivity, notesList: ArrayList<ResponseGameDTO>) : BaseAdapter() {

        private val owner: GamePlayListFragment = fragment
        private var notesList: ArrayList<ResponseGameDTO> = ArrayList()
        private val context: FragmentActivity = context
        private var sel: String? = null


        init {
            this.notesList = notesList
            sel = sel
        }

        /**
         * Reuses a recycled row and its holder from the view tag, inflating a new one only when
         * none is given.
         */
        @SuppressLint("ViewHolder")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
            var convertView = convertView
            val holder: ViewHolder
            if (convertView == null) {
                convertView = owner.layoutInflater.inflate(R.layout.item_gamelist, parent, false)
                holder = ViewHolder(convertView)
                convertView.tag = holder
                Log.i("JSA", "set Tag for ViewHolder, position: $position")
            } else {
                holder = convertView.tag as ViewHolder
            }

            // Styling runs on every bind, not only on inflation, so a recycled row picks up the
            // current font and colour settings.
            owner.setFontColor(holder)

            holder.tvGameName.text = notesList[position].name
            holder.tvGameDesc.text = notesList[position].description
            // Picasso loads the icon asynchronously; a new load into the same image view replaces
            // that view's earlier request.
            Picasso.with(context).load(notesList[position].icon).into(holder.ivGameIcon)

            return convertView
        }

        override fun getItem(position: Int): Any {
            return notesList[position]
        }

        /**
         * The position doubles as the id, so ids are not stable across data changes.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getCount(): Int {
            return notesList.size
        }
    }

    private fun setAdsValue(view: View) {
        val mAdView = PublisherAdView(activity)
        mAdView.setAdSizes(AdSize.BANNER)
        mAdView.adUnitId = getString(R.string.ads_banner)
        mPublisherAdView = view.findViewById(R.id.iv_banner)

        val adRequest = PublisherAdRequest.Builder().build()
        // The listener is attached after loadAd, and every one of its callbacks is empty, so a
        // failed load leaves the banner as it is with no retry.
        mPublisherAdView.loadAd(adRequest)

        mPublisherAdView.adListener = object : AdListener() {
            override fun onAdLoaded() {}
            override fun onAdClosed() {}
            override fun onAdFailedToLoad(errorCode: Int) {}
            override fun onAdLeftApplication() {}
            override fun onAdOpened() {}
        }
    }

    /**
     * The ad is paused before the superclass pauses and resumed after it resumes, the reverse
     * order on each side.
     */
    public override fun onPause() {

        mPublisherAdView.pause()
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        mPublisherAdView.resume()
    }

    public override fun onDestroyView() {
        // Each view has its own ad view, destroyed with it before the superclass tears it down.
        mPublisherAdView.destroy()
        super.onDestroyView()
    }

    /**
     * Builds a fresh dialog for each tap: link is what gets launched, infor is the game name used
     * for the title and the instruction text, and po is the list position that picks how to
     * launch. It cannot be cancelled by back or outside taps, so only the close icon or OK closes
     * it.
     */
    fun showDialog(link: String, infor: String, po: Int) {
        myDialog = Dialog(context!!)
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        myDialog.setContentView(R.layout.dialog_information_locate)
        myDialog.setCancelable(false)
        btnOk = myDialog.findViewById(R.id.btnOk)
        ivClose = myDialog.findViewById(R.id.tvClose)
        tvDialog = myDialog.findViewById(R.id.tvDialog)
        tvInformation = myDialog.findViewById(R.id.tvDialogInformation)
        rlMainDialog = myDialog.findViewById(R.id.rlMainDialog)

        // Both sizes are fixed pixel values from dimension resources rather than wrapping the
        // content.
        val width = resources.getDimensionPixelSize(R.dimen.popup_width)
        val height = resources.getDimensionPixelSize(R.dimen.popup_height)
        myDialog.window?.setLayout(width, height)

        //Set dialog values
        if (RetrofitClient.colorId == 1) {
            // A colorId other than 1 or 2 keeps the layout's own colours and backgrounds.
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


        tvDialog.text = "Instructions for $infor"
        // The comparison is exact and case-sensitive against the name from the response; a name
        // that matches none of these keeps the layout's default text.
        if (infor == "Bottle shoot") {
            tvInformation.text = "step1 - First tap on play button.\nStep2 - Tap on the bottles to break the bottle.\nStep3 - on the basis of earned scores you will get reward points."
        } else if (infor == "Lose actor") {
            tvInformation.text = "step1 - Tap tap to fly high.\nStep2 - on the basis of earned scores you will get reward points."
        } else if (infor == "Cross Snail") {
            tvInformation.text = "step1 - First tap on play button.\nStep2 -  Double tap to jump on the next bar.\nStep3 - on the basis of earned scores you will get reward points."
        } else if (infor == "Satellite Run") {
            tvInformation.text = "step1 - Tap tap to fly high in the right direction.\nStep2 - on the basis of earned scores you will get reward points."
        } else if (infor == "Khelo Dimag se") {
            tvInformation.text = "step1 - First tap on play button.\nStep2 -  For every question there will be four options you have to choose one.\nStep3 - on the basis of earned scores you will get reward points."
        }

        // start Games Fragment
        btnOk.setOnClickListener {

            myDialog.cancel()
            // Position 0 opens LandcapeWebActivity with the link under "Key"; any other position
            // replaces the container with WebGameFragment, adding it to the back stack so back
            // returns here.
            if (po == 0) {
                // The non-null assertion throws if the fragment has been detached by the time OK
                // is tapped.
                val i = Intent(activity!!.application, LandcapeWebActivity::class.java)
                i.putExtra("Key", link)
                startActivity(i)
            } else {
                val bundle = Bundle()
                bundle.putString("Key", link)

                val fragment = WebGameFragment()
                val transaction = activity?.supportFragmentManager?.beginTransaction()
                transaction?.replace(R.id.container, fragment)?.addToBackStack("GamePlayListFragment")
                // Setting arguments after replace still works because the transaction takes effect
                // only after commit, before the fragment is attached.
                fragment.arguments = bundle
                transaction?.commit()
            }
        }
        ivClose.setOnClickListener {
            myDialog.dismiss()
        }
        myDialog.show()
    }

    //TollFreeDialog
    private fun showDialogTollfree() {
        // Shows a helpline dialog that cannot be cancelled by back or outside taps; only the close
        // text closes it.
        myDialog1 = Dialog(activity!!)
        myDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myDialog1.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        myDialog1.setContentView(R.layout.fragment_helpline)
        myDialog1.setCancelable(false)
        val rl_Malwala = myDialog1.findViewById<View>(R.id.rlDailog) as RelativeLayout
        val tv_Call = myDialog1.findViewById<View>(R.id.tvOk) as TextView
        val tvDeigtPhone = myDialog1.findViewById<View>(R.id.tvHeadingText) as TextView
        val tvClose = myDialog1.findViewById<View>(R.id.tvClose) as TextView
        tv_Call.text = "Call"
        // The number shown here and the one in the dial URI below are separate literals and must
        // be changed together.
        tvDeigtPhone.text = "1097"
        tvDeigtPhone.setTextColor(Color.BLACK)
        context?.resources?.let {
            tvDeigtPhone.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.getDimension(R.dimen.text_size_high_increase))
        }
        tv_Call.setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call; the
            // dialog stays open afterwards.
            val intent = Intent(Intent.ACTION_DIAL)

            val moNumber = "tel:1097"
            intent.data = Uri.parse(moNumber)

            activity?.startActivity(intent)
        }
        tvClose.setOnClickListener { myDialog1.dismiss() }
        myDialog1.show()
    }

    /**
     * Finds the four row views once per inflated row; each cast throws if its id is missing from
     * the row layout or if the view is null.
     */
    private class ViewHolder(view: View?) {
        val tvGameName: TextView = view?.findViewById<View>(R.id.tvGameName12) as TextView
        val tvGameDesc: TextView = view?.findViewById<View>(R.id.tvGameDesc) as TextView
        val ivGameIcon: ImageView = view?.findViewById<View>(R.id.ivGameIcon) as ImageView
        val rlGameMain: RelativeLayout = view?.findViewById<View>(R.id.rlGameMain) as RelativeLayout
    }
}
