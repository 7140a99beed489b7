/*
 * Gson-read item with title and description; fields stay null when their keys are missing.
 */
package com.cyvalor.nhp.model.models

import com.google.gson.annotations.SerializedName

data class ResponseActDTO (
    @SerializedName("id") var id:String? = null,
    var title: String? = null,
    var description: String? = null,
    var added_on: String? = null
)
