/*
 * Holds one entry parsed by Gson; absent keys stay null, and the JSON key added_on fills addedOn.
 */
package com.cyvalor.nhp.model.models

import com.google.gson.annotations.SerializedName

data class ResponseAboutDTO (
    @SerializedName("id") var id:String? = null,
    var icon: String? = null,
    var name: String? = null,
    var description:String? = null,
    var language_id:String? = null,
    @SerializedName("added_on") var addedOn: String? = null,
)
