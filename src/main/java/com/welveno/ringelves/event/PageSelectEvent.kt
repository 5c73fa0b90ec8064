/*
 * Plain class rather than a data class, so equality is by identity, not page.
 */
package com.welveno.ringelves.event

import androidx.annotation.Keep

@Keep
class PageSelectEvent(val page: Int)
