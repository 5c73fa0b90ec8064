/*
 * Wraps one tab's data with a total count, both nullable.
 */
package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

@Keep
data class ColorRingTabBean(

    val data: ColorRingTabDataBean? = null,
    val total: Int? = null
)
