/*
 * A game's name, description, link and icon, all strings; Gson leaves absent keys null.
 */
package com.cyvalor.nhp.model.models

import com.google.gson.annotations.SerializedName

data class ResponseGameDTO(
    @SerializedName("id")var id : String? = null,
    var name : String? = null,
    var description : String? = null,
    var link : String? = null,
    var icon : String? = null,
    var added_on : String? = null
)
