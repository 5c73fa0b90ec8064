package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** One page of the rings the user sets most often, with the total over all pages. */
@Keep
data class UsuallyListBean(val total: Int = 0, val data: List<UsuallyBean> = emptyList())

/**
 * One often-set ring. A missing key reads as an empty string, never as null.
 */
@Keep
data class UsuallyBean(val id: String = "", val title: String = "", val singer: String = "", val audio_url: String = "")
