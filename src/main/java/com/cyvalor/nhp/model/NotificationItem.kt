/*
 * Gson maps the JSON keys name, description, id and added_on onto four nullable strings, and any
 * missing key leaves its field null.
 */
package com.cyvalor.nhp.model

import com.google.gson.annotations.SerializedName

data class NotificationItem(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("added_on")
    val addedOn: String? = null,
)
