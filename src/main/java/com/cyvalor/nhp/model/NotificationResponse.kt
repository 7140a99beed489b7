/*
 * Wraps a response that holds a status flag, a message and an optional list of NotificationItem
 * entries mapped by Gson.
 */
package com.cyvalor.nhp.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class NotificationResponse(
    @SerializedName("notification")
    val notification: ArrayList<NotificationItem>? = null,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("message")
    val message: String
)
