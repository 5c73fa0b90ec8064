package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

/** A row of the language list: type 1 is the language, type 2 an ad slot after it. */
data class LanguageMultiItem(val language: LanguagesBeanItem?, override val itemType: Int) : MultiItemEntity

/** A ring language (欧美, 国语...) with its picture. */
@Keep
data class LanguagesBeanItem(
    val id: String? = null,
    val name: String? = null,
    val img: String? = null
)
