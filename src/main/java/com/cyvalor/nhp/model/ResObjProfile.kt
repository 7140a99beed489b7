package com.cyvalor.nhp.model

import com.google.gson.annotations.SerializedName

/**
 * Gson skips the constructor here, so a missing status key reads as false, not an error.
 */
data class ResObjProfile(
    @SerializedName("id")
    var id: Int? = null,
    var game_name: String? = null,
    var mobile_number: String? = null,
    var game_score: String? = null,
    var status: Boolean
)
