package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** The banners of the free rings page. */
@Keep
data class FreeBannerBean(val list: List<BannerItemBean>? = null)

/**
 * Every field is nullable; check img_url and link before use.
 */
@Keep
data class BannerItemBean(val id: String? = null, val title: String? = null, val img_url: String? = null, val link: String? = null)
