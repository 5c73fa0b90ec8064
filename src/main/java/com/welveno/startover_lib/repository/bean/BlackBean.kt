package com.welveno.startover_lib.repository.bean

/** Whether the device is on the server's black list. */
data class BlackBean(val isBlack: Boolean = false)
