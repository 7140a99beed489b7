package com.cyvalor.nhp.model

import com.google.gson.annotations.SerializedName

/**
 * language_id is typed String, while the id fields here are Int.
 */
data class ResObjFaq(
    @SerializedName("id") var id : Int? = null,
    var question : String? = null,
    var answer : String? = null,
    var language_id : String? = null,
    var added_on : String? = null,
)
