/*
 * A city linked to its district through district_id; missing keys stay null.
 */
package com.cyvalor.nhp.model.models

import com.google.gson.annotations.SerializedName

data class ResponseCityDTO(
    var name: String? = null,
    @SerializedName("id") var id: String? = null,
    var district_id: String? = null,
    var added_on: String? = null,
)
