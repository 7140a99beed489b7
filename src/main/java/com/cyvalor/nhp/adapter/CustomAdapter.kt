/*
 * Backs a list view in which each row is a map whose "name" and "version" entries fill a header
 * and a subheader in the list_row layout. getCount, getItem and getView read the list passed to
 * the constructor. A copy of it, taken at construction, keeps every original row. filter empties
 * that live list in place, refills it from the copy and then calls notifyDataSetChanged so the
 * view asks the adapter again.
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

class CustomAdapter(var context: FragmentActivity?, var arrayList: ArrayList<HashMap<String, String>>) : BaseAdapter(), ListAdapter {

    // Unfiltered copy used to rebuild arrayList when filtering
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
        // A null convertView means there is no recycled row to reuse; the new row keeps its
        // ViewHolder in its tag, so reused rows skip the findViewById lookups.
        if (convertView == null) {
            // The cast needs a non-null context.
            val inflater = (context as Activity).layoutInflater
            convertView = inflater.inflate(R.layout.list_row, parent, false)
            viewHolder = ViewHolder()
            viewHolder.mHeader = convertView!!.findViewById<View>(R.id.header) as TextView
            viewHolder.mSubHeader = convertView.findViewById<View>(R.id.subHeader) as TextView
            convertView.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder
        }
        val map = arrayList[position]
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
        text = text!!.toLowerCase(Locale.getDefault())
        arrayList.clear()
        // Empty text restores every original row in its original order.
        if (text.length == 0) {
            arrayList.addAll(tempNameVersionList)
        } else {
            for (i in tempNameVersionList.indices) {
                // For example, the text "Ab" becomes "ab", which keeps a row named "Tab" and drops
                // "Bat"; a row with no "name" entry throws.
                if (tempNameVersionList[i]["name"]!!.toLowerCase(Locale.getDefault()).contains(text)) {
                    arrayList.add(tempNameVersionList[i])
                }
            }
        }
        notifyDataSetChanged()
    }

}
