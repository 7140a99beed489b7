package com.cyvalor.nhp.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.cyvalor.nhp.R
import com.cyvalor.nhp.model.NotificationItem
import com.cyvalor.nhp.remote.RetrofitClient

/**
 * Adapter corresponding to the notification list. Used ArrayAdapter
 *
 * @param context activity context.
 * @param resource layout resource id.
 * @param list notification item list .
 */
class NotiAdapter(
    context: FragmentActivity,
    resource: Int,
    list: java.util.ArrayList<NotificationItem>?,
    page: String,
) :
    ArrayAdapter<NotificationItem?>(context, resource, list!!) {
    /* This variable for storing the list  containing the data of a notification*/
    var list: ArrayList<NotificationItem>?

    /* This variable for determining where this adapter is used (dashboard or notification list page)*/
    var page: String?

    /*  This variable used for inflate our custom U.I. */
    var inflater: LayoutInflater

    init {
        this.page = page
        // The list is never null here, because a null list already throws at the !! in the
        // ArrayAdapter constructor call.
        this.list = list

        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /** create custom layout for the Active game view object
     * @param position position of the item in the data set.
     * @param convertView  view its visible for the user on screen.
     * @param parent parent View group.*/
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // With a null parent, attachToRoot is ignored and the new row is returned unattached.
        val rowView: View = inflater.inflate(R.layout.item_game, null, true)


        val tvName: TextView = rowView.findViewById(R.id.tvName)
        val tvTitle: TextView = rowView.findViewById(R.id.tvDescrpition)

        val ivArrowDown: ImageView = rowView.findViewById(R.id.ivArrowDown)
        val ivArrowUp: ImageView = rowView.findViewById(R.id.ivArrowUp)


        // The item_game layout has arrow icons, so notification rows hide both arrows and always
        // show the name and description. A null list or field sets empty text.
        tvName.visibility = View.VISIBLE
        tvTitle.visibility = View.VISIBLE

        ivArrowUp.visibility = View.GONE
        ivArrowDown.visibility = View.GONE

        //Updating the item name in Text view.

        (list?.get(position)?.name).also { tvName.text = it }

        //Updating the description in Text view.

        (list?.get(position)?.description).also { tvTitle.text = it }

        // for fontsize
        if (RetrofitClient.fontId == 0) {
            // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being
            // scaled a second time. fontId 0 is normal, 1 is small and 2 is high. Any other value,
            // including null, keeps the layout's size and colour.
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.text_size_normal))
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.text_size_normal))
            // for text colour
            if (RetrofitClient.colorId == 1) {
                tvName.setTextColor(Color.BLACK)
                tvTitle.setTextColor(Color.BLACK)
            } else if (RetrofitClient.colorId == 2) {
                tvName.setTextColor(Color.BLACK)
                tvTitle.setTextColor(Color.BLACK)
            }
        } else if (RetrofitClient.fontId != null && RetrofitClient.fontId == 1
        ) {
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.font_size_small_1))
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.font_size_small_1))


            if (RetrofitClient.colorId == 1) {
                tvName.setTextColor(Color.BLACK)
                tvTitle.setTextColor(Color.BLACK)
            } else if (RetrofitClient.colorId == 2) {
                tvName.setTextColor(Color.BLACK)
                tvTitle.setTextColor(Color.BLACK)
            }
        } else if (RetrofitClient.fontId != null && RetrofitClient.fontId == 2
        ) {
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.font_size_high_2))
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.font_size_high_2))

            if (RetrofitClient.colorId == 1) {


                // This is the only case where the name is red: fontId 2 with colorId 1. Every
                // other handled case makes both texts black, and a colorId other than 1 or 2
                // keeps the layout colour.
                tvName.setTextColor(Color.RED)
                tvTitle.setTextColor(Color.BLACK)
            } else if (RetrofitClient.colorId == 2) {

                tvName.setTextColor(Color.BLACK)
                tvTitle.setTextColor(Color.BLACK)
            }
        }
        return rowView
    }
}
