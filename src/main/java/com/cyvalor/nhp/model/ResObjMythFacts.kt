package com.cyvalor.nhp.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so missing JSON keys stay null after parsing.
 */
data class ResObjMythFacts(
    @SerializedName("id")
    var id: Int? = null,
    var myths: String? = null,
    var facts: String? = null,
    var validate: String? = null,
    var added_on: String? = null
)
