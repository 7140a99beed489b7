package com.cyvalor.nhp.model.models

import com.google.gson.annotations.SerializedName

/**
 * language_id is typed String, like the id field.
 */
data class ResponseFAQDTO(
    @SerializedName("id") var id : String? = null,
    var question : String? = null,
    var answer : String? = null,
    var language_id : String? = null,
    @SerializedName("added_on") var addedOn : String? = null,
)
