/*
 * Builds the list of saved rings for a screen by calling RingtoneRepository.getRing with keys 1, 2
 * and 3 in that order inside a viewModelScope coroutine. It keeps only the entries whose ringId
 * and videoCachePath are both non-null, then publishes the list through listLiveData.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseRepository
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.repository.bean.SaveRingBean
import kotlinx.coroutines.launch
import unnamed.RingtoneRepository
import java.util.Objects

class CurrentRingFragmentViewModel : BaseViewModel<BaseRepository>() {
    val listLiveData = MutableLiveData<List<SaveRingBean?>?>()

    /**
     * Get List
     */
    fun getList() {
        viewModelScope.launch {
            // Entries are appended in key order, so the published list holds at most three items.
            // It may be empty, and an empty list is still posted.
            val list: MutableList<SaveRingBean?> = ArrayList<SaveRingBean?>()
            var tempRingBean: SaveRingBean? = RingtoneRepository.getRing(1)
            // The && chain short-circuits, so the !! on tempRingBean runs only after the null
            // check has passed.
            if (Objects.nonNull(tempRingBean) && Objects.nonNull(tempRingBean!!.ringId) && Objects.nonNull(
                    tempRingBean.videoCachePath
                )
            ) {
                list.add(tempRingBean)
            }
            tempRingBean = RingtoneRepository.getRing(2)
            if (Objects.nonNull(tempRingBean) && Objects.nonNull(tempRingBean!!.ringId) && Objects.nonNull(
                    tempRingBean.videoCachePath
                )
            ) {
                list.add(tempRingBean)
            }
            tempRingBean = RingtoneRepository.getRing(3)
            if (Objects.nonNull(tempRingBean) && Objects.nonNull(tempRingBean!!.ringId) && Objects.nonNull(
                    tempRingBean.videoCachePath
                )
            ) {
                list.add(tempRingBean)
            }
            listLiveData.setValue(list)
        }
    }
}
