/*
 * Backs a screen that edits one ring sheet: its name, description and cover image, and deleting
 * it. The sheet id is stored by setSheetId and sent as "id" with every update and delete, so it
 * should be set before those calls. Each operation launches a coroutine in viewModelScope, calls
 * the repository, runs its success step through ifSuccess and passes the result to handleResult.
 * Successful updates write the new value into the matching LiveData for the screen to observe.
 * Changing the cover takes two stages: doUploadPicture gets a temporary token and uploads the file
 * to object storage, and its success callback then calls updateCoverImg with the resulting URL.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.base.util.LogUtil
import com.welveno.base.util.ToastUtil
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.welveno.startover_lib.net.ServerSetting
import com.welveno.ringelves.repository.bean.RingBillBean
import com.welveno.ringelves.repository.bean.RingBillTypeEnum
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.UserSession
import unnamed.handleResult
import unnamed.ifSuccess

class EditorSongSheetActivityViewModel :BaseViewModel<Repository>(){

    val nameData = MutableLiveData<String>()

    val descData = MutableLiveData<String>()

    val coverData = MutableLiveData<String>()

    val loadingData = MutableLiveData<Boolean>()

    /**
     * Starts empty, so any update or delete made before setSheetId sends an empty "id".
     */
    private var sheetId: String = ""

    fun setSheetId(id: String) {
        sheetId = id
    }

    /**
     * A blank name returns at once, and neither callback is called. Otherwise the method loads all
     * sheets with an empty parameter map, wraps each one in a RingBillBean, appends one CREATE
     * entry, and calls onFailed if any entry's createName equals name, or onSuccess if none does.
     * Both callbacks run on Dispatchers.Default, not on the main thread.
     */
    fun checkRepeatName(name : String,
                        onSuccess :() -> Unit,
                        onFailed :() -> Unit){
        if(name.isBlank()){
            return
        }
        viewModelScope.launch(Dispatchers.Default){
            //铃声数据
            val paramMap = HashMap<String, Any>()
            var result = repository.queryRingSheetList(paramMap)
            result = result.ifSuccess { data ->
                val billArray = ArrayList<RingBillBean>()
                data.forEachIndexed { index, ringSheetBean ->
                    val ringBillBean = RingBillBean(
                        RingBillTypeEnum.RING_BILL,
                        ringSheetBean.id,
                        ringSheetBean.sheet_name,
                        ringSheetBean.ring_sheet_items_count,
                        ringSheetBean.cover_img,
                        ringSheetBean.desc
                    )
                    billArray.add(ringBillBean)
                }
                billArray.add(
                    RingBillBean(
                        RingBillTypeEnum.CREATE,
                        "",
                        "",
                        "",
                        null,
                        null
                    )
                )
                // The match is exact and case-sensitive through ==, so "Rock" does not match an
                // existing "rock".
                val isNameTaken = billArray.any { it.createName == name }
                if (isNameTaken){
                    onFailed()
                }else {
                    onSuccess()
                }
            }
            handleResult(result)
        }
    }

    /**
     * Deletes the sheet with the stored id. On success, loadingData is set to true before
     * onSuccess runs.
     */
    fun delRingSheet(onSuccess :() -> Unit = {}){
        viewModelScope.launch {
            val paramMap = HashMap<String, Any>()
            paramMap["id"] = sheetId
            var result = repository.delRingSheet(paramMap)
            result = result.ifSuccess {
                loadingData.value = true
                onSuccess()
            }
            handleResult(result)
        }
    }

    /**
     * name is passed through to updateCoverImg because the sheet update request carries name
     * alongside coverImg.
     */
    fun doUploadPicture(application: Application, name : String, path: String) {
        viewModelScope.launch {
            val parameterMap: HashMap<String, Any> = HashMap()
            // 请求接口
            val result = repository.getOssToken(parameterMap)
            val handledResult = result.ifSuccess {
                // A null endpoint becomes an empty string before it is passed to
                // ServerSetting.redirect. A null key id, secret or token is likewise replaced with
                // an empty string for the credential provider.
                val endpoint = ServerSetting.redirect(it.endpoint ?: "")
                // 配置访问OSS的临时访问凭证，这里module来源于OssTokenBean
                val credentialProvider =
                    OSSStsTokenCredentialProvider(
                        it.accessKeyId ?: "",
                        it.accessKeySecret ?: "",
                        it.securityToken ?: ""
                    )
                // The object key built below combines the user id with the current time in
                // milliseconds. For example, user 42 at time 123 gives "ddjz/42_avatar_123.jpg",
                // so each upload gets a new key unless two happen in the same millisecond.
                val oss: OSS = OSSClient(application, endpoint, credentialProvider)
                // 用当前时间构建上传的图片路径
                val objectKey =
                    "ddjz/" + UserSession.getUserId() + "_avatar_" + Calendar.getInstance().timeInMillis + ".jpg"
                // 构造上传请求，参数依次为bucketName、objectKey、正在上传的图片路径
                val put = PutObjectRequest("xwkj-money", objectKey, path)
                // return url
                val url = it.cname ?: ""
                // 异步上传
                val task = oss.asyncPutObject(put, object :
                    OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    // clientException carries client-side failures and e carries server-side ones.
                    // Either may be null, so each is checked before use.
                    override fun onFailure(requestObject: PutObjectRequest?, clientException: ClientException?, e: ServiceException?) {
                        // 请求异常
                        clientException?.printStackTrace()
                        if (e != null) {
                            // 服务端错误信息
                            LogUtil.e("上传失败: ErrorCode", e.errorCode)
                            LogUtil.e("上传失败: RequestId", e.requestId)
                            LogUtil.e("上传失败: HostId", e.hostId)
                            LogUtil.e("上传失败: RawMessage", e.rawMessage)
                        }
                        // The SDK calls this callback outside any coroutine. Launching in
                        // viewModelScope shows the toast on the main dispatcher.
                        viewModelScope.launch{
                            // 提醒用户上传失败
                            ToastUtil.showShort("上传异常")
                        }
                    }

                    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                        // 上传成功
                        val coverImg = "$url/$objectKey"
                        // The cover URL is cname, a slash and the object key. If cname was null,
                        // url is empty and coverImg becomes "/ddjz/...".
                        LogUtil.d("上传成功", coverImg)
                        // updateCoverImg launches its own coroutine, so it can be called straight
                        // from the SDK's callback thread.
                        updateCoverImg(name,coverImg)
                    }
                })
                // asyncPutObject has started the upload. handleResult below runs before the upload
                // finishes, so handledResult reflects only the token request, and the upload
                // outcome arrives through the callbacks (task could cancel it).
            }
            handleResult(handledResult)
        }
    }

    /**
     * Sends id, name and coverImg in a single update. coverData changes only after the server
     * accepts it, so a failed update leaves the old cover in view.
     */
    fun updateCoverImg(name : String,coverImg: String){
        viewModelScope.launch {
            val parameterMap = HashMap<String, Any>()
            parameterMap["id"] = sheetId
            parameterMap["name"] = name
            parameterMap["coverImg"] = coverImg
            // 执行更新操作
            val httpResult = repository.updateRingSheet(parameterMap)
            // 更新成功更新界面数据
            val handledResult = httpResult.ifSuccess {
                coverData.value = coverImg
            }
            // 处理回调
            handleResult(handledResult)
        }
    }

    /**
     * Sends id and name along with desc. descData is updated only when the request succeeds.
     */
    fun updateDes(name : String,desc: String){
        viewModelScope.launch {
            val parameterMap = HashMap<String, Any>()
            parameterMap["id"] = sheetId
            parameterMap["name"] = name
            parameterMap["desc"] = desc
            // 执行更新操作
            val httpResult = repository.updateRingSheet(parameterMap)
            // 更新成功更新界面简介
            val handledResult = httpResult.ifSuccess {
                descData.value = desc
            }
            // 处理回调
            handleResult(handledResult)
        }
    }

    /**
     * Sends only id and name. On success, nameData is set before onSuccess runs, so code in the
     * callback already sees the new name.
     */
    fun updateName(name :String,onSuccess :() -> Unit = {}){
        viewModelScope.launch {
            val parameterMap = HashMap<String, Any>()
            parameterMap["id"] = sheetId
            parameterMap["name"] = name
            // 执行更新操作
            val httpResult = repository.updateRingSheet(parameterMap)
            // 更新成功更新界面数据
            val handledResult = httpResult.ifSuccess {
                nameData.value = name
                onSuccess()
            }
            // 处理回调
            handleResult(handledResult)
        }
    }

}
