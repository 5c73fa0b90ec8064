package com.welveno.ringelves.repository.bean

/** A video ring's detail: the video with its collect state. */
typealias VideoDetailBean = VideoBean
