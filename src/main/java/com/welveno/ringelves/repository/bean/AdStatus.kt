package com.welveno.ringelves.repository.bean

/** The load state of the ad shown beside a list item; an item starts with none loaded. */
enum class AdStatus {
    /**
     * This is the only constant, so no other load state can be expressed here.
     */
    UNLOAD
}
