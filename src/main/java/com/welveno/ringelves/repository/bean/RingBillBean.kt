package com.welveno.ringelves.repository.bean

/** One entry of a ring bill list: a server sheet ([RingSheetBean]) or one of the list's own entries. */
data class RingBillBean(
    val type: RingBillTypeEnum,
    val id: String,
    val createName: String,
    val count: String,
    val coverImageUrl: String?,
    val description: String?
)
