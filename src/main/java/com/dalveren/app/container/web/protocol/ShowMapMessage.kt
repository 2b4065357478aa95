package com.dalveren.app.container.web.protocol

/** A request to show a place on the map; -1 marks a coordinate that is not given. */
class ShowMapMessage(
    val latitude: Double = -1.0,
    val longitude: Double = -1.0,
    val title: String? = null,
    val shopname: String? = null,
    val pageTitle: String? = null,
)
