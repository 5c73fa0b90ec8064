package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/**
 * The ring category list: data.cols holds the categories.
 */
@Keep
data class RingGetRingCategoryBean(
    val data: RingGetRingCategoryDataBean? = null
)

/**
 * The payload of the category list. cols holds the categories, and any key the server leaves out
 * stays null.
 */
@Keep
data class RingGetRingCategoryDataBean(
    val cols: List<RingGetRingCategoryColBean>? = null,
    val id: String? = null,
    val name: String? = null
)
