package com.cyvalor.nhp.model.models.videos

/**
 * main holds the featured video and rest the others; either stays null when its key is missing.
 */
data class ResponseVideosDTO(
    var main: List<MainDTO>? = null,
    var rest: List<RestDTO>? = null
)
