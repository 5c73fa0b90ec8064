/*
 * Declares private LiveData for a VipTypeBean list, two Int page values and a CenterInfoBean, plus
 * a read-only view of centerInfo. It has no methods, and none of these members are reachable from
 * outside the class.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.repository.bean.CenterInfoBean
import com.welveno.ringelves.repository.bean.VipTypeBean
import unnamed.Repository

class ClassifyFragmentViewModel :BaseViewModel<Repository>(){

    private var vipTypes = MutableLiveData<List<VipTypeBean>>()
    private var pageOne = MutableLiveData<Int>()
    private var pageTwo = MutableLiveData<Int>()

    private val centerInfo = MutableLiveData<CenterInfoBean>()
    private val centerInfoLive: LiveData<CenterInfoBean> = centerInfo

}
