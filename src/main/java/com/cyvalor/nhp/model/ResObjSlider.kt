package com.cyvalor.nhp.model

import com.google.gson.annotations.SerializedName

/**
 * Keys match property names exactly, so this class reads "added", not "added_on".
 */
data class ResObjSlider(
    @SerializedName("id")
    var id: Int? = null,
    var name: String?= null,
    var image : String? = null,
    var added: String? = null
)
