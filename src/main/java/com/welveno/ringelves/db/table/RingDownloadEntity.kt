package com.welveno.ringelves.db.table

/** A downloaded ring, as kept in the ring_download table; id grows with each download. */
data class RingDownloadEntity(val ringId: String, val title: String, val path: String, val id: Int = 0)
