/*
 * Holds track line points, stop points, and preformatted distance and stop-time strings.
 */
package com.pelvivo.findu.model

import com.baidu.mapapi.model.LatLng

data class TrackPlaybackData(
    var linesData: MutableList<LatLng>,
    var stopsData: MutableList<LatLng>,
    var totalDistanceFormat: String,
    var totalStopTime: String
)
