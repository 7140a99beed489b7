/*
 * Supplies spinner rows for a list of Menu_ entries, each row an item_language view showing the
 * entry's name. getView and getDropDownView both delegate to getCustomView, so the closed spinner
 * and its drop-down rows look the same. The class keeps its own references to the context and list
 * it passes to ArrayAdapter.
 */
package com.cyvalor.nhp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvalor.nhp.R
import com.cyvalor.nhp.model.menuModel.Menu_

/**
 * context and objects are forced non-null when passed to ArrayAdapter, so a null argument throws
 * during construction.
 */
class LanguageAdapter(
        context: FragmentActivity?,
        textViewResourceId: Int,
        objects: ArrayList<Menu_>?
) : ArrayAdapter<Menu_>(context!!, textViewResourceId, objects!!) {
    internal var objects: ArrayList<Menu_>? = null
    internal var context: FragmentActivity? = null
    internal var objectsString: ArrayList<String>? = null
    /**
     * Obtained from the context's layout inflater service in init.
     */
    private val mLayoutInflater: LayoutInflater

    init {
        this.context = context
        this.objects = objects
        mLayoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }


    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }


    /**
     * Reuses convertView when one is supplied and inflates item_language otherwise. The text comes
     * from objects at position, the same list ArrayAdapter counts; for example, position 2 shows
     * objects[2].name.
     */
    fun getCustomView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        convertView = convertView
                ?: mLayoutInflater.inflate(
                        R.layout.item_language, parent,
                        false
                )

        val obj = objects!![position]

        val tv = convertView!!.findViewById(R.id.tvTitle) as TextView
        tv.text = obj.name
        return convertView
    }
}
