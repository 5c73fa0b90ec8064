package com.welveno.ringelves.repository.bean

/** A singer row of a singers list; itemType picks its row layout. */
data class SingersMultiItem(val singer: Singer, val itemType: Int)
