package com.cyvalor.nhp.model.models

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing status key reads as null, not an error.
 */
data class ResponseProfileDTO(
    @SerializedName("id")
    var id: String? = null,
    var game_name: String? = null,
    var mobile_number: String? = null,
    var game_score: String? = null,
    var status: Boolean? = null
)
