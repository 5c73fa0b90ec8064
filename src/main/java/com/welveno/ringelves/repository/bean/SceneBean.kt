package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** A scene (情景) that groups rings. */
@Keep
data class SceneBean(
    val id: Int = 0,
    val name: String? = null,
    val img_url: String? = null
)

/** A page of scenes. */
@Keep
data class SceneListBean(val list: List<SceneBean>? = null)
