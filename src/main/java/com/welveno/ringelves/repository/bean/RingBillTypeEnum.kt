package com.welveno.ringelves.repository.bean

/** The kinds of entry a ring bill list shows: a sheet, the create entry, local rings, favourites. */
enum class RingBillTypeEnum { RING_BILL, CREATE, LOCAL, FAVORITE }
