/*
 * Runs two repository requests in coroutines on viewModelScope: one sets or clears the collect
 * flag for an id, the other loads a VideoDetailBean. Each reports back only through the caller's
 * callback, from inside the block passed to ResultHandling.handleResult.
 */
package com.welveno.ringelves.ui.callvideo.viewmodel

import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import unnamed.ResultHandling
import com.welveno.base.util.LogUtil
import com.welveno.base.util.ToastUtil
import unnamed.Repository
import com.welveno.ringelves.repository.bean.VideoDetailBean
import kotlinx.coroutines.launch
import java.util.HashMap

class CallPreviewViewModel : BaseViewModel<Repository>() {

    fun doRingCollectRing(id: String,isCollect: Boolean,success: (isCollect: Boolean) -> Unit) {
        viewModelScope.launch {
            val map = HashMap<String, Any>()


            map["id"] = id
            map["type"] = 2
            // The boolean is sent as a number: true becomes 1 and false becomes 2, never 0.
            map["isCollect"] = if(isCollect) 1 else 2


            LogUtil.d("zfj","收藏id:${id}")
            ResultHandling.checkResult(
                result = ResultHandling.handleResult(getRepository().collect(map)){
                    if(isCollect){
                        ToastUtil.showShort("收藏成功")
                    }else{
                        ToastUtil.showShort("取消收藏成功")
                    }
                    // Runs after the toast, so the caller gets back the same isCollect it passed
                    // in.
                    success(isCollect)
                }
            )
        }
    }


    fun getVideoInfo(id: String, success: (t: VideoDetailBean) -> Unit) {
        viewModelScope.launch {
            val map = HashMap<String, Any>()

            map["id"] = id

            ResultHandling.checkResult(
                result = ResultHandling.handleResult(getRepository().videoDetail(map)){
                    success.invoke(it)
                }
            )
        }
    }
}
