package com.cyvalor.nhp.model

import com.google.gson.annotations.SerializedName

/**
 * Gson matches fields by name and only id is annotated, so renaming any other field changes its
 * JSON key.
 */
data class ResObjLang(
    @SerializedName("id")
    var id: Int? = null,
    var name: String?= null,
    var native_name: String?= null,
    var added_on: String? = null
)
