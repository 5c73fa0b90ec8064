package com.welveno.ringelves.repository.bean

/** A row of a video-ring list: the video list's row (type 1 the video, type 2 an ad slot). */
typealias VideoRingMultiItem = VideoMultiItem
