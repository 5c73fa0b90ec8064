package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

/** A ring theme (a mood or scene) with its picture. */
@Keep
data class ThemeBean(val id: String? = null, val name: String? = null, val img: String? = null)

/** A row of the theme list: type 1 is the theme, type 2 an ad slot after it. */
data class ThemeMultiItem(val themeBean: ThemeBean, override val itemType: Int) : MultiItemEntity
