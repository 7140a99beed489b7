/*
 * A myth paired with its fact, plus a validate string; absent keys stay null.
 */
package com.cyvalor.nhp.model.models

import com.google.gson.annotations.SerializedName

data class ResponseMythsFactsDTO(
    @SerializedName("id")
    var id: String? = null,
    var myths: String? = null,
    var facts: String? = null,
    var validate: String? = null,
    var added_on: String? = null
)
