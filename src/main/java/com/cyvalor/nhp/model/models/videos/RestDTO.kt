package com.cyvalor.nhp.model.models.videos

import com.google.gson.annotations.SerializedName

/**
 * link holds the YouTube video id, not a full URL.
 */
data class RestDTO(
    @SerializedName("id")
    var id: String? = null,
    var name: String? = null,
    var description: String? = null,
    var link: String? = null,
    var added_on: String? = null
)
