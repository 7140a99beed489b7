/*
 * An address tied to a city by city_id; absent JSON keys leave fields null.
 */
package com.cyvalor.nhp.model.models

import com.google.gson.annotations.SerializedName

data class ResponseAddressDTO(
    var address : String? = null,
    @SerializedName("id") var id : String? = null,
    var added_on : String? = null,
    var city_id : String? = null

)
