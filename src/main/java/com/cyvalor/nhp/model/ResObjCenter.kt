package com.cyvalor.nhp.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any key missing from the JSON stays null.
 */
data class ResObjCenter(

    @SerializedName("id") var id: Int? = null,
    var name: String? = null,
    var dec: String? = null,
    var info: String? = null,
    var added_on: String? = null,
    )
