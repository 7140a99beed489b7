/*
 * A named image whose date key is added rather than added_on; absent keys stay null.
 */
package com.cyvalor.nhp.model.models

import com.google.gson.annotations.SerializedName

data class ResponseSliderDTO(
    @SerializedName("id")
    var id: String? = null,
    var name: String?= null,
    var image : String? = null,
    var added: String? = null
)
