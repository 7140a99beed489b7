package com.cyvalor.nhp.model

import com.google.gson.annotations.SerializedName

/**
 * Because name has no default, Gson skips the constructor, so absent keys stay null.
 */
data class ResObjMedia(
    @SerializedName("id")
    var id: Int? = null,
    var name: String?,
    var description: String? = null,
    var link: String? = null,
    var added_on: String? = null
)
