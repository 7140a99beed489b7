package com.cyvalor.nhp.model

import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties map to JSON keys by their own names, so renaming one breaks parsing.
 */
data class ResObjAddress(
    @SerializedName("id") var id : Int? = null,
    var city_id : Int? = null,
    var added_on : String? = null,
    var address : String? = null

)
