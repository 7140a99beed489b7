/*
 * A status flag and a message read by Gson; either stays null when absent.
 */
package com.cyvalor.nhp.model

import com.google.gson.annotations.SerializedName

data class ResponseRegDTO(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null
)
