package com.cyvalor.nhp.model

import com.google.gson.annotations.SerializedName

/**
 * Because icon has no default, Gson skips the constructor, so absent keys stay null.
 */
data class ResObjMenu(
    @SerializedName("id")
    var id: Int? = null,
    var icon: String?,
    var name: String? = null,
    var added_on: String? = null
)
