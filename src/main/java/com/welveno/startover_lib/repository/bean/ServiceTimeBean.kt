package com.welveno.startover_lib.repository.bean

/** The server's clock, in seconds since the epoch. */
data class ServiceTimeBean(val time: Long = 0)
