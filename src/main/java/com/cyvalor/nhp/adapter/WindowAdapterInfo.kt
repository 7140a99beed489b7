/*
 * Fills a Google Maps info window with the name and address from the WindowClassModel stored in
 * the marker's tag.
 */
package com.cyvalor.nhp.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.cyvalor.nhp.R
import com.cyvalor.nhp.model.WindowClassModel

class WindowAdapterInfo(val context: Context) : GoogleMap.InfoWindowAdapter {

    /**
     * Returning null keeps the default window frame and makes the map call getInfoContents for the
     * body.
     */
    override fun getInfoWindow(marker: Marker?): View? {
        return null
    }

    override fun getInfoContents(marker: Marker?): View {
        // The cast requires the context to be an Activity.
        val mWindow: View = (context as Activity).layoutInflater.inflate(R.layout.mew_custom_map_marker, null)
        // A missing tag yields null, leaving both text views empty.
        val mInfo = marker?.tag as WindowClassModel?

        val tvWindowName: TextView = mWindow.findViewById(R.id.tvWindowName)
        tvWindowName.text = mInfo?.mLocatioName
        val seatText: TextView = mWindow.findViewById(R.id.tvWindowAddress)
        seatText.text = mInfo?.mLocationAddres

        return mWindow
    }
}
