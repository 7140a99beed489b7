/*
 * A data holder for Gson, where unannotated fields map by field name and missing keys stay null.
 */
package com.cyvalor.nhp.model

import com.google.gson.annotations.SerializedName

data class ResObjNoti(
    @SerializedName("id")
    var id: Int? = null,
    var name: String? = null,
    var description: String? = null,
    var added_on: String? = null
)
