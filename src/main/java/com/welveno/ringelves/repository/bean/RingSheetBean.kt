package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** A ring sheet (铃单) as the server returns it. */
@Keep
data class RingSheetBean(
    val id: String = "",
    val sheet_name: String = "",
    val ring_sheet_items_count: String = "0",
    val cover_img: String? = null,
    val desc: String? = null
)
