/*
 * Backs a list view in which each row shows an icon from image plus the "name" and "version"
 * entries of a map from arrayList. The two lists are matched by position. getView reads both at
 * the same index. filter empties both in place, refills them together from copies taken at
 * construction and then calls notifyDataSetChanged. Because both lists are refilled at the same
 * indices, each position keeps pointing to the same row's icon and text.
 */
package com.cyvalor.nhp.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvalor.nhp.R
import java.util.Locale

/**
 * image needs an entry for every index of arrayList, or getView and filter go out of bounds.
 */
class CustomAdapterNew(var context: FragmentActivity?, var image: ArrayList<Int>, var arrayList: ArrayList<HashMap<String, String>>) : BaseAdapter(), ListAdapter {

    // Unfiltered copies used to rebuild image and arrayList when filtering
    var tempArrayList: ArrayList<Int> = ArrayList(image)
    var tempNameVersionList: ArrayList<HashMap<String, String>> = ArrayList(arrayList)

    override fun getItem(position: Int): Any {
        return arrayList[position]
    }

    override fun getCount(): Int {
        return arrayList.size
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0
    }

    override fun getView(position: Int, cView: View?, parent: ViewGroup?): View? {
        var convertView = cView
        val viewHolder: ViewHolder
        // A null convertView means there is no recycled row; the new row keeps its ViewHolder in
        // its tag, so reused rows skip the three lookups.
        if (convertView == null) {
            val inflater = (context as Activity).layoutInflater
            convertView = inflater!!.inflate(R.layout.list_row, parent, false)
            viewHolder = ViewHolder()
            viewHolder.mHeader = convertView!!.findViewById<View>(R.id.header) as TextView
            viewHolder.mSubHeader = convertView.findViewById<View>(R.id.subHeader) as TextView
            viewHolder.mImageView = convertView.findViewById<View>(R.id.ivIcon) as ImageView
            convertView.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder
        }
        val map = arrayList[position]
        // The value at image[position] is treated as a drawable resource id.
        viewHolder.mImageView!!.setImageResource(image[position])
        viewHolder.mHeader!!.text = map["name"]
        viewHolder.mSubHeader!!.text = map["version"]

        return convertView
    }

    class ViewHolder {
        var mSubHeader: TextView? = null
        var mHeader: TextView? = null
        var mImageView: ImageView? = null
    }


    fun filter(text: String?) {
        var text = text
        // A null text throws here; both sides are lowercased with the default locale, so the match
        // ignores case.
        text = text!!.lowercase(Locale.getDefault())
        image.clear()
        arrayList.clear()
        // Empty text restores all icons and rows in their original order.
        if (text.isEmpty()) {
            image.addAll(tempArrayList)
            arrayList.addAll(tempNameVersionList)
        } else {
            for (i in tempNameVersionList.indices) {
                // For example, "ab" keeps a row named "Tab" at copy index 2 and adds
                // tempArrayList[2] with it, so the icon stays paired with its text.
                if (tempNameVersionList[i]["name"]!!.lowercase(Locale.getDefault()).contains(text)) {
                    image.add(tempArrayList[i])
                    arrayList.add(tempNameVersionList[i])
                }
            }
        }
        notifyDataSetChanged()
    }

}
