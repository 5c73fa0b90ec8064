/*
 * A singer: numeric id defaulting to 0, plus name and picture URL.
 */
package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

@Keep
data class Singer(
    val id: Int = 0,
    val name: String? = null,
    val img_url: String? = null
)
