/*
 * One agreement row: an icon of any type plus its text.
 */
package com.welveno.ringelves.ui.main

import androidx.annotation.Keep

@Keep
data class AgreementModel(
    val icon: Any,
    val content: String
)
