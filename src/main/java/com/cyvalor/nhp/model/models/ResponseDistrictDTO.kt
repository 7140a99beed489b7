/*
 * A district linked to its state through state_id; missing keys stay null.
 */
package com.cyvalor.nhp.model.models

import com.google.gson.annotations.SerializedName

data class ResponseDistrictDTO(
    var name: String? = null,
    @SerializedName("id") var id: String? = null,
    var state_id: String? = null,
    var added_on: String? = null
)
