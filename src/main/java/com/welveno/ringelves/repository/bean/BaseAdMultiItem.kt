package com.welveno.ringelves.repository.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A list row that may be an ad slot (itemType 2). loadingState: 0 idle, 3 loading, 2 failed,
 * 1 loaded.
 */
abstract class BaseAdMultiItem : MultiItemEntity {
    /**
     * Starts at 0, idle; the other codes are listed above.
     */
    var loadingState: Int = 0
}
