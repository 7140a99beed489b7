package com.cyvalor.nhp.model.mapModel

/**
 * A Places "find place" answer: status is "OK" or "ZERO_RESULTS", and candidates holds the
 * matches. Every field defaults to null, so absent keys stay null.
 */
data class Example(
    var candidates: List<Candidate?>? = null,
    var status: String? = null
) {

    data class Candidate(
        var name: String? = null,
        var formatted_address: String? = null,
        var geometry: Geometry? = null
    )

    data class Geometry(
        var location: Location? = null
    )

    data class Location(
        var lat: Double? = null,
        var lng: Double? = null
    )
}
