package com.welveno.ringelves.repository.bean

/** A video category: the same column (id, name) as a ring category's. */
typealias ColsBean = RingGetRingCategoryColBean
