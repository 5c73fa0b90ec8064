package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/**
 * One ring category (a column of the category list). Screens may rename a column for display.
 */
@Keep
data class RingGetRingCategoryColBean(
    val id: String? = null,
    var name: String? = null
)
