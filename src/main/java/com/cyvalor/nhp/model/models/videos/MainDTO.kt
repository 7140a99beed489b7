/*
 * A featured video from ResponseVideosDTO.main; name lacks a default, so constructors must pass
 * it.
 */
package com.cyvalor.nhp.model.models.videos

import com.google.gson.annotations.SerializedName

data class MainDTO(
    @SerializedName("id")
    var id: String? = null,
    var name: String?,
    var description: String? = null,
    var link: String? = null,
    var added_on: String? = null
)
