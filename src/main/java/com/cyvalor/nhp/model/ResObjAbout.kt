package com.cyvalor.nhp.model

import com.google.gson.annotations.SerializedName

data class ResObjAbout (
    @SerializedName("id") var id:Int? = null,
    var icon: String? = null,
    var name: String? = null,
    var description:String? = null,
    var language_id:String? = null,
    var added_on: String? = null,
)
