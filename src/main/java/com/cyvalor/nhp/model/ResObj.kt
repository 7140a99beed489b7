package com.cyvalor.nhp.model

import com.google.gson.annotations.SerializedName

/**
 * Only id is annotated; the other properties bind by their exact Kotlin names, such as added_on.
 */
data class ResObj (
    @SerializedName("id") var id:Int? = null,
    var icon: String? = null,
    var name: String? = null,
    var added_on: String? = null
)
