package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** The banners of the free rings page in the themed look. */
@Keep
data class ThemeFreeBannerBean(val list: List<BannerItemBean>? = null)
