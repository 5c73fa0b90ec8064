package com.welveno.startover_lib.repository.bean

/** The address the report server saw the device call from. */
data class ReportIpBean(val ip: String = "")
