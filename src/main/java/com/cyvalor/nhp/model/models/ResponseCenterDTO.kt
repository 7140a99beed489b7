/*
 * Gson-read record with name, dec and info text; a missing key leaves its field null.
 */
package com.cyvalor.nhp.model.models

import com.google.gson.annotations.SerializedName

data class ResponseCenterDTO(

    @SerializedName("id") var id: String? = null,
    var name: String? = null,
    var dec: String? = null,
    var info: String? = null,
    var added_on: String? = null,
    )
