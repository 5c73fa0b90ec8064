package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** A ring set on the device: its name, the slot it was set for (1 ringtone, 2 notification, 3 alarm), its id and file. */
@Keep
data class SaveRingBean(val name: String?, val type: Int, val ringId: String?, val videoCachePath: String?)
