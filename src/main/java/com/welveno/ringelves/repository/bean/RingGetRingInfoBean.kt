package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** One ring's info for the player, with whether the user has collected it. */
@Keep
data class RingGetRingInfoBean(val data: RingGetRingInfoDataBean? = null)
