/*
 * Holds the icon, label and type of one more-sheet entry. @Keep preserves it during shrinking.
 */
package com.welveno.ringelves.ui.home.viewmodel

import androidx.annotation.Keep
import unnamed.MoreSheetType

@Keep
data class MoreSheetBean(val icon: Int, val name: String, val type: MoreSheetType)
