/*
 * Describes one colour-ring item whose server fields are all nullable strings defaulting to null.
 */
package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/**
 * Only status is mutable: it starts at AdStatus.UNLOAD and can be changed after the item is built.
 */
@Keep
data class ColorRingListItemBean(

    val audiourl: String? = null,
    val aword: String? = null,
    val charge: String? = null,
    val duration: String? = null,
    val icon: String? = null,
    val id: String? = null,
    val imgurl: String? = null,
    val listencount: String? = null,
    val media_id: String? = null,
    val mp3sz: String? = null,
    val singer: String? = null,
    val tfns: String? = null,
    val title: String? = null,//标题
    var status:AdStatus = AdStatus.UNLOAD
)
