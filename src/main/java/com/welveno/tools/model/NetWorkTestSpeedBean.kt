package com.welveno.tools.model

import java.util.concurrent.CopyOnWriteArrayList

/** One speed test's samples in bytes per second, newest last, and its delay in milliseconds. */
data class NetWorkTestSpeedBean(
    val listDownloadingSpeed: MutableList<Long> = CopyOnWriteArrayList(),
    val listUploadSpeed: MutableList<Long> = CopyOnWriteArrayList(),
    @Volatile var netDelay: Int = 0
)
