package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/**
 * A category of the show-rings list: cate_ids names the ring categories it groups.
 */
@Keep
data class RingCatetoryBean(
    val id: String? = null,
    val name: String? = null,
    val cate_ids: String? = null
)
