package com.cyvalor.nhp.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * Reports whether the device has a connected network. A null context counts as offline.
 */
class NetworkConnection {

    fun isNetworkConnected(context: Context?): Boolean {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return connectivityManager?.activeNetworkInfo?.isConnected == true
    }
}
