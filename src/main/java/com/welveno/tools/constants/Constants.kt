/*
 * Maps each of the twelve Chinese constellation names to its drawable icon. Lookups use the full
 * name with 座, and a name not in the map yields null.
 */
package com.welveno.tools.constants

import com.welveno.tools.R

/**
 * Keys must match the constellation strings the rest of the module stores, character for
 * character.
 */
object Constants {
    /** Each constellation's icon, by its name. */
    val constellationIcon: Map<String, Int> = mapOf(
        "白羊座" to R.drawable.ic_constellation_baiyang,
        "金牛座" to R.drawable.ic_constellation_jinniu,
        "双子座" to R.drawable.ic_constellation_shuangzi,
        "巨蟹座" to R.drawable.ic_constellation_juxie,
        "狮子座" to R.drawable.ic_constellation_shizi,
        "处女座" to R.drawable.ic_constellation_chunv,
        "天秤座" to R.drawable.ic_constellation_tiancheng,
        "天蝎座" to R.drawable.ic_constellation_tianxie,
        "射手座" to R.drawable.ic_constellation_sheshou,
        "摩羯座" to R.drawable.ic_constellation_mojie,
        "水瓶座" to R.drawable.ic_constellation_shuiping,
        "双鱼座" to R.drawable.ic_constellation_shuangyu,
    )
}
