package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** A page of singers. */
@Keep
data class SingersBean(val list: List<Singer> = emptyList())
