package com.cyvalor.nhp.model

import com.google.gson.annotations.SerializedName

/**
 * Callers must null-check every property, because any key may be absent from the JSON.
 */
data class ResObjDistrict(
    @SerializedName("id") var id: Int? = null,
    var name: String? = null,
    var state_id: Int? = null,
    var added_on: String? = null
)
