package com.welveno.ringelves.ui.crbt.viewmodel

import com.welveno.ringelves.repository.bean.ColorRingTabItemBean

/** A colour-ring tab: its title and the tab it shows. */
data class ColorRingModel(val name: String, val bean: ColorRingTabItemBean)
