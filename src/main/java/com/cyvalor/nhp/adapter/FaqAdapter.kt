/*
 * Binds FAQ entries to expandable list rows. Each row shows a question, reveals the HTML-rendered
 * answer when the down arrow is tapped, and hides it again with the up arrow. Expansion state
 * lives only in the views and click listeners that getView creates, and those listeners capture
 * the row position. Text size and colours come from the shared RetrofitClient.fontId and colorId
 * on every bind, so changes to them show only when rows are bound again.
 */
package com.cyvalor.nhp.adapter

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.cyvalor.nhp.R
import com.cyvalor.nhp.model.models.ResponseFAQDTO
import com.cyvalor.nhp.remote.RetrofitClient

/**
 * The list is force-unwrapped when passed to ArrayAdapter, so passing null throws a
 * NullPointerException during construction even though the property type allows null.
 */
class FaqAdapter(context: FragmentActivity, resource: Int, var list: ArrayList<ResponseFAQDTO>?, page:String
) :
    ArrayAdapter<ResponseFAQDTO>(context, resource, list!!) {
    var page: String? = page
    lateinit var inflater: LayoutInflater


    init {
        // The inflater is fetched once here and reused for every row.
        inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    }


    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        // A new row is inflated on each call and the passed view is not reused, so every bound row
        // starts collapsed and loses any earlier expansion.
        val rowView = inflater.inflate(R.layout.item_game, null, true)
        val tvName = rowView.findViewById(R.id.tvName) as TextView
        val tvDescrpition = rowView.findViewById(R.id.tvDescrpition) as TextView
        val ivArrowDown = rowView.findViewById(R.id.ivArrowDown) as ImageView
        val ivArrowUp = rowView.findViewById(R.id.ivArrowUp) as ImageView

        tvName.visibility = View.VISIBLE
        tvDescrpition.visibility = View.GONE
        ivArrowUp.visibility = View.GONE

        // The question is converted with toString on a nullable value, so a missing question or
        // entry displays the text "null".
        tvName.setText(list?.get(position)?.question.toString())
        println("list value ----" + list?.get(position)?.question)
        println("list value -6778---" + list?.get(position)?.answer)


        ivArrowDown.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                tvDescrpition.visibility = View.VISIBLE
                ivArrowUp.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the down arrow's space in the layout while the
                // up arrow is shown.
                ivArrowDown.visibility = View.INVISIBLE
                // The answer is parsed from HTML on each expand rather than at bind time, so a
                // collapsed row never sets the answer text.
                val htmlAsString = list?.get(position)?.answer.toString()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // FROM_HTML_MODE_LEGACY is the behaviour that was used for versions below android N
                    // we are using this flag to give a consistent behaviour
                    tvDescrpition.text = Html.fromHtml(htmlAsString, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    // The single-argument fromHtml is deprecated from API 24, but it is the only
                    // form available below that level.
                    @Suppress("DEPRECATION")
                    tvDescrpition.text = Html.fromHtml(htmlAsString)
                }



            }
        })

        ivArrowUp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                tvDescrpition.visibility = View.GONE

                // After the first collapse the up arrow is INVISIBLE instead of the initial GONE,
                // so it keeps occupying layout space.
                ivArrowUp.visibility = View.INVISIBLE
                ivArrowDown.visibility = View.VISIBLE
            }
        })


        if (RetrofitClient.fontId == 0) {
            // getDimension returns a value already scaled to pixels, which is why the size unit is
            // COMPLEX_UNIT_PX. For example, fontId 0 applies text_size_normal to both views, and a
            // fontId outside 0 to 2 leaves the layout's own sizes.
            tvName.setTextSize(
                COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.text_size_normal)
            )
            tvDescrpition.setTextSize(
                COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.text_size_normal)
            )
            // colorId 1 gives a red question, 2 gives a black one; the answer is black in both,
            // and other values leave the colours unchanged.
            when (RetrofitClient.colorId) {
                1 -> {
                    tvName.setTextColor(Color.RED)
                    tvDescrpition.setTextColor(Color.BLACK)
                }
                2 -> {
                    tvName.setTextColor(Color.BLACK)
                    tvDescrpition.setTextColor(Color.BLACK)
                }
            }
        } else if (RetrofitClient.fontId == 1) {
            tvName.setTextSize(
                COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.font_size_small_1)
            )
            tvDescrpition.setTextSize(
                COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.font_size_small_1)
            )
            // This is the same colour mapping as the fontId 0 branch, applied with the small font
            // size.
            when (RetrofitClient.colorId) {
                1 -> {
                    tvName.setTextColor(Color.RED)
                    tvDescrpition.setTextColor(Color.BLACK)
                }
                2 -> {
                    tvName.setTextColor(Color.BLACK)
                    tvDescrpition.setTextColor(Color.BLACK)
                }
            }
        } else if (RetrofitClient.fontId == 2) {
            tvName.setTextSize(
                COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.font_size_high_2)
            )
            tvDescrpition.setTextSize(
                COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.font_size_high_2)
            )
            // This is the same colour mapping again, applied with the large font size.
            when (RetrofitClient.colorId) {
                1 -> {
                    tvName.setTextColor(Color.RED)
                    tvDescrpition.setTextColor(Color.BLACK)
                }
                2 -> {
                    tvName.setTextColor(Color.BLACK)
                    tvDescrpition.setTextColor(Color.BLACK)
                }
            }
        }
        return rowView
    }


}
