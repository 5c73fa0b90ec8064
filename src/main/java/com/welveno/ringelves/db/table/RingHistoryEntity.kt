package com.welveno.ringelves.db.table

/** A ring played, as kept in the ring_history table; id grows with each play. */
data class RingHistoryEntity(
    val ringId: String,
    val title: String?,
    val playedAt: Long = System.currentTimeMillis(),
    val id: Int = 0
)
