package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** A kind of membership on offer; the view models that hold a list of them read no field yet. */
@Keep
class VipTypeBean
