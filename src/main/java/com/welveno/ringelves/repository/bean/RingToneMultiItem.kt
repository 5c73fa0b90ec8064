package com.welveno.ringelves.repository.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welveno.ringelves.ui.home.viewmodel.RingtoneBean

/**
 * A row of a ring list: type 1 is the ring, type 2 an ad slot after it.
 */
data class RingToneMultiItem(val bean: RingtoneBean, override val itemType: Int) : MultiItemEntity
