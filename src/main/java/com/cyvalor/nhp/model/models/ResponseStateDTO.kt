package com.cyvalor.nhp.model.models

import com.google.gson.annotations.SerializedName

/**
 * status is the text the map compares with "Close"; keys missing from the JSON stay null.
 */
data class ResponseStateDTO(
    var name: String? = null,
    @SerializedName("id") var id: String? = null,
    var center_id: String? = null,
    var status: String? = null
)
