package com.cyvalor.nhp.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cyvalor.nhp.MainActivity
import com.cyvalor.nhp.R
import com.cyvalor.nhp.extension.active
import com.cyvalor.nhp.model.models.ResponseActDTO
import com.cyvalor.nhp.remote.Api
import com.cyvalor.nhp.remote.RetrofitClient
import com.cyvalor.nhp.sharepreference.Sharedprefence
import com.cyvalor.nhp.util.NetworkConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Lists the HIV/AIDS act entries (title and description) from /naco/act.
 */
class ActsFragment : Fragment() {
    private lateinit var lvActs: ListView
    private lateinit var progressbar: ProgressBar

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_acts, container, false)
        lvActs = view.findViewById(R.id.lvActs)
        progressbar = view.findViewById(R.id.progressBar1)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The Home grid writes the tile's name to hivaid before opening this screen.
        showInfoHeader(view, Sharedprefence(activity).hivaid)
        setActsData()
    }

    private fun setActsData() {
        if (NetworkConnection().isNetworkConnected(activity)) {
            // This lookup's field is "mobile", not language_id, and the act rows carry no language
            // id, so it is sent the constant "Hello" as the other mobile-field lists (slider, game,
            // video) are.
            val call = RetrofitClient.retrofiltInstance?.create(Api::class.java)?.getActsData("Hello")
            call?.enqueue(object : Callback<ArrayList<ResponseActDTO>> {
                override fun onResponse(
                    call: Call<ArrayList<ResponseActDTO>>,
                    response: Response<ArrayList<ResponseActDTO>>
                ) {
                    progressbar.visibility = View.INVISIBLE
                    val acts = response.body() ?: return
                    val activity = activity ?: return
                    lvActs.adapter = RowAdapter(activity, acts.map { Pair(it.title, it.description) })
                }

                override fun onFailure(call: Call<ArrayList<ResponseActDTO>>, t: Throwable) {
                    progressbar.visibility = View.INVISIBLE
                    Toast.makeText(activity, "Error reading json", Toast.LENGTH_LONG).show()
                }
            })
        } else {
            progressbar.visibility = View.INVISIBLE
            Toast.makeText(activity, "Please turn on your Internet", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Title and description rows in item_game_playlist, coloured like LocateFragment's centre rows.
     * SocialProtectionFragment and ProfileFragment use it too.
     */
    class RowAdapter(context: FragmentActivity, rows: List<Pair<String?, String?>>) :
        ArrayAdapter<Pair<String?, String?>>(context, R.layout.item_game_playlist, rows) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row = convertView
                ?: LayoutInflater.from(context).inflate(R.layout.item_game_playlist, parent, false)
            val tvName: TextView = row.findViewById(R.id.tvName)
            val tvDes: TextView = row.findViewById(R.id.tvDes)
            tvName.text = getItem(position)?.first
            tvDes.text = getItem(position)?.second
            val size = context.resources.getDimension(bodyTextSize())
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
            tvDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
            // colorId 2 is the black/yellow theme; anything else is the light one.
            val textColor = if (RetrofitClient.colorId == 2) Color.YELLOW else Color.WHITE
            tvName.setTextColor(textColor)
            tvDes.setTextColor(textColor)
            row.findViewById<LinearLayout>(R.id.llGame).setBackgroundResource(
                if (RetrofitClient.colorId == 2) R.drawable.btn_shape_black else R.drawable.btn_shape
            )
            return row
        }
    }
}

/**
 * Body text size for RetrofitClient.fontId: 1 small, 2 large, anything else normal.
 */
internal fun bodyTextSize(): Int = when (RetrofitClient.fontId) {
    1 -> R.dimen.font_size_small_1
    2 -> R.dimen.font_size_high_2
    else -> R.dimen.text_size_normal
}

/**
 * Heading text size for RetrofitClient.fontId, one step above bodyTextSize.
 */
internal fun headingTextSize(): Int = when (RetrofitClient.fontId) {
    1 -> R.dimen.text_size_normal
    2 -> R.dimen.font_size_heading
    else -> R.dimen.font_size_high_2
}

/**
 * The header of the information screens (acts, social protection, profile, contact, FAQ and
 * notifications): the heading in the size chosen on Home, and iv_back, which returns to Home as
 * LocateFragment's does.
 */
internal fun Fragment.showInfoHeader(view: View, heading: String?) {
    val tvHeading: TextView = view.findViewById(R.id.tvInfoHeading)
    tvHeading.text = heading
    tvHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(headingTextSize()))
    view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
        // Pop back to the screen that opened this one; with an empty back stack (a bottom tab, or
        // a screen opened without an entry) put Home in the container and select the first tab.
        if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        } else {
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.container, HomeFragment())?.commit()
            MainActivity.bottomNavigation.active(0)
        }
    }
}
