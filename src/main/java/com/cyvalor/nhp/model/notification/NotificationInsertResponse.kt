/*
 * Gson model of the reply from the notification-insert call, a message plus a status flag, both
 * null when absent.
 */
package com.cyvalor.nhp.model.notification

import com.google.gson.annotations.SerializedName

data class NotificationInsertResponse( @field:SerializedName("message")
                                       val message: String? = null,

    @field:SerializedName("status")
    val status: Boolean? = null)
