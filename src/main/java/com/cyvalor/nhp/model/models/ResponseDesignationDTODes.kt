/*
 * A designation in one language, per language_id; absent keys stay null.
 */
package com.cyvalor.nhp.model.models

import com.google.gson.annotations.SerializedName

data class ResponseDesignationDTODes(
    var language_id: String? = null,
    @SerializedName("id") var id: String? = null,
    var designation: String? = null
)
