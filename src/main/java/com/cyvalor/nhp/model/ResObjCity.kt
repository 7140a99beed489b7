package com.cyvalor.nhp.model

import com.google.gson.annotations.SerializedName

/**
 * Giving every parameter a default creates a no-argument constructor that Gson can use.
 */
data class ResObjCity(
    @SerializedName("id") var id: Int? = null,
    var name: String? = null,
    var district_id: Int? = null,
    var added_on: String? = null,
)
