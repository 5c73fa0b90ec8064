/*
 * Runs the VIP purchase screen's data flow: fetches the member info and the list of VIP combos,
 * and tracks which combo is selected. The two buy methods read that selection, create an order
 * through the repository, and then either start an Alipay payment or publish the WeChat order.
 * Loading the combo list preselects its first entry. Because of this, buying works only after
 * getVipList has returned a non-empty list or after setSelectedCombo has been called.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import com.welveno.base.base.BaseViewModel
import com.welveno.base.util.LogUtil
import com.welveno.base.util.MMKVUtil
import com.welveno.base.util.ToastUtil
import com.welveno.ringelves.event.RemoveAdStartFeed
import com.welveno.ringelves.event.ZFBResultEvent
import com.welveno.ringelves.repository.bean.MemberInfo
import com.welveno.ringelves.repository.bean.VipComboModel
import com.welveno.ringelves.repository.bean.VipPayWechatBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.MemberStore
import unnamed.Repository
import unnamed.handleError
import unnamed.handleResult

/**
 * vip
 */
class VipActivityViewModel : BaseViewModel<Repository>() {

    /**
     * vip套餐数组
     */
    val vipComboList = MutableLiveData<List<VipComboModel>>()

    /**
     * 用户vip基本信息
     */
    val memberInfo = MutableLiveData<MemberInfo>()

    /**
     * 是否是第一次进入界面
     */
    var firstLoad = true

    /**
     * 当前选择的vip套餐
     */
    private var selectedCombo: VipComboModel? = null

    /**
     * 微信支付结果
     */
    private val wechatPayResult = MutableLiveData<VipPayWechatBean>()

    /**
     * 微信支付结果
     */
    val wechatPayResultLive: LiveData<VipPayWechatBean> = wechatPayResult

    /**
     * 支付宝支付
     */
    fun buyVipAli(activity: FragmentActivity) {
        // With no selected combo, the call silently does nothing: no order is created and no
        // feedback is shown.
        selectedCombo?.let {
            viewModelScope.launch {
                //封装post参数
                val map = hashMapOf<String, Any>().apply {
                    // A null combo id is sent as an empty string rather than being left out of the
                    // map.
                    put("vipConfigId", (it.id ?: ""))
                    put("oaid", MMKVUtil.get("appOaid", ""))
                }
                //发起网络请求
                val aliPayBack = repository.createAliOrder(map)
                (aliPayBack handleResult {
                    //在IO线程调起支付宝支付
                    val result = async(Dispatchers.IO) {
                        // PayTask and payV2 run on the IO dispatcher so the payment call stays off
                        // the main thread. The true argument asks the SDK to show its loading UI.
                        val payTask = PayTask(activity)
                        // If applyPayStr is null, result is null. The status check then sees ""
                        // and fails, and the toast shows an empty memo.
                        it.applyPayStr?.let { payStr -> payTask.payV2(payStr, true) }
                    }
                    //拿到支付返回的内容
                    val resultMap = result.await()
                    LogUtil.d("支付宝支付结果", resultMap.toString())
                    // Only "9000" counts as success. Any other status, for example "6001", goes to
                    // the else branch and toasts the SDK's memo.
                    if ("9000" == (resultMap?.get("resultStatus") ?: "")) {
                        EventBus.getDefault().post(ZFBResultEvent(1))
                        EventBus.getDefault().post(RemoveAdStartFeed())
                    } else {
                        ToastUtil.showShort(resultMap?.get("memo") ?: "")
                    }
                }).handleError()
            }
        }
    }

    /**
     * 微信支付
     */
    fun buyVipWechat() {
        selectedCombo?.let {
            viewModelScope.launch {
                //封装post参数
                val map = hashMapOf<String, Any>().apply {
                    put("vipConfigId", (it.id ?: ""))
                    put("oaid", MMKVUtil.get("appOaid", ""))
                }
                //发起网络请求
                val wechatPayBack = repository.createWechatOrder(map)
                (wechatPayBack handleResult {
                    // No WeChat payment is started here; the order bean is only published through
                    // wechatPayResultLive.
                    wechatPayResult.value = it
                }).handleError()
            }
        }
    }

    /**
     * 获取vip基本信息
     */
    fun getVipInfo() {
        viewModelScope.launch {
            //封装post参数
            val map = hashMapOf<String, Any>().apply {
            }
            //发起网络请求
            (repository.getMemberInfo(map) handleResult {
                // The store is saved before memberInfo is set, so it is already updated when
                // observers react.
                MemberStore.save(it)
                memberInfo.value = it
            }).handleError()
        }
    }

    /**
     * 获取vip套餐
     */
    fun getVipList() {
        viewModelScope.launch {
            //封装post参数
            val map = hashMapOf<String, Any>().apply {
            }
            //发起网络请求
            (repository.getVipList(map) handleResult {
                vipComboList.value = it
                // An empty list keeps the previous selection, which may be stale or null.
                if (it.isNotEmpty()) {
                    setSelectedCombo(it[0])
                }
            }).handleError()
        }
    }

    /**
     * 设置选中的vip套餐
     */
    fun setSelectedCombo(vipComboModel: VipComboModel) {
        // The combo is not checked against vipComboList; any model passed in is used by the next
        // purchase.
        selectedCombo = vipComboModel
    }

}
