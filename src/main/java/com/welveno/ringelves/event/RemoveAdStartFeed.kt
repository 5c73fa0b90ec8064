/*
 * Class with no fields, so instances carry no data and compare by identity.
 */
package com.welveno.ringelves.event

import androidx.annotation.Keep

@Keep
class RemoveAdStartFeed
