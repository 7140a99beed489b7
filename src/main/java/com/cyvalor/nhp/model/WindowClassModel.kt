package com.cyvalor.nhp.model

/**
 * The name and address shown in a marker's info window; either may stay null.
 */
data class WindowClassModel(
    var mLocatioName: String? = null,
    var mLocationAddres: String? = null
)
