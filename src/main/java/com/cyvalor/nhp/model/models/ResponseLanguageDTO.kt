package com.cyvalor.nhp.model.models

import com.google.gson.annotations.SerializedName

/**
 * Gson matches fields by name and only id and nativeName are annotated, so renaming any other
 * field changes its JSON key.
 */
data class ResponseLanguageDTO(
    @SerializedName("id")
    var id: String? = null,
    var name: String?= null,
    @SerializedName("native_name")
    var nativeName: String?= null,
    var added_on: String? = null
)
