/*
 * An item of Menu's lists read by Gson; missing keys leave fields null.
 */
package com.cyvalor.nhp.model.menuModel

import com.google.gson.annotations.SerializedName

data class Menu_ (
    @SerializedName("id") var id:String? = null,
    var icon: String? = null,
    var name: String? = null,
    var added_on: String? = null
)
