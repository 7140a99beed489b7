/*
 * An entry in ResponseMenuDTO.more; icon lacks a default, so constructors must pass it.
 */
package com.cyvalor.nhp.model.models.menu

import com.google.gson.annotations.SerializedName

data class MoreDTO(
    @SerializedName("id")
    var id: String? = null,
    var icon: String?,
    var name: String? = null,
    var added_on: String? = null
)
