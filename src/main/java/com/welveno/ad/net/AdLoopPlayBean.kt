/*
 * Gson fills this bean from the loop-play config reply, and any key missing from the JSON keeps
 * its empty-string default.
 */
package com.welveno.ad.net

import com.google.gson.annotations.SerializedName

data class AdLoopPlayBean(

    @SerializedName("videoLoopPlay")
    var videoLoopPlay: String = "",

    @SerializedName("feedLoopPlay")
    var feedLoopPlay: String = "",

    @SerializedName("splashLoopPlay")
    var splashLoopPlay:String = "",

    @SerializedName("insertLoopPlay")
    var insertLoopPlay:String = ""


)
