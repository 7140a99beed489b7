package com.cyvalor.nhp.model.menuModel

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so absent keys stay null.
 */
data class Menu_(
    @SerializedName("id")
    var id: String? = null,
    var icon: String? = null,
    var name: String? = null,
    var added_on: String? = null
)
