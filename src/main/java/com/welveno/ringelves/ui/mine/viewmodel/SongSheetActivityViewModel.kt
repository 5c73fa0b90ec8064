/*
 * Holds the ringtones of one song sheet and a list of further sheets as LiveData for a screen.
 * setSheetId stores the sheet that getList and delRingSheetItem both send, so it should be called
 * before either of them. A successful delete triggers getList, which refetches the whole sheet and
 * replaces the observed list. The further sheets come from MoreSheetData rather than the
 * repository.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.ui.home.viewmodel.MoreSheetBean
import com.welveno.ringelves.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.MoreSheetData
import unnamed.handleError
import unnamed.onSuccess

class SongSheetActivityViewModel : BaseViewModel<Repository>() {
    private var sheetId = ""

    private val ringtones: MutableLiveData<List<RingtoneBean>> = MutableLiveData()
    fun delRingSheetItem(ringId:String){
        viewModelScope.launch {
            HashMap<String, Any>().apply {
                put("id",ringId)
                put("sheetId",sheetId)
            }.also {
                // On success the sheet is refetched in full through getList instead of removing
                // the item locally, so the screen shows the server's current contents.
                repository.deleteRingtoneFromSheet(it).onSuccess {
                   getList()
                }.handleError()
            }
        }
    }

    fun getList(){
        viewModelScope.launch {
            HashMap<String, Any>().apply {
                put("id",sheetId)
            }.also {
                repository.ringtoneSheetList(it).onSuccess {
                    val ringList= arrayListOf<RingtoneBean>()
                    // If the response list is null, nothing is added and an empty list is still
                    // posted.
                    it.list?.forEach {
                        // Each nullable response field is replaced by an empty string. The
                        // response item itself is passed last, so the bean carries the raw entry
                        // as well as the copied fields.
                        val ring = RingtoneBean(
                            it.ring_id?:"",
                            it.audio_url?:"",
                            it.img_url?:"",
                            it.title?:"",
                            it.singer?:"",
                            it.duration?:"",
                            it.listen_count?:"",
                            it.desc?:"",
                            false,
                        it
                        )
                        ringList.add(ring)
                    }
                    // The previous list is replaced rather than appended to.
                    ringtones.value=ringList
                }.handleError()
            }
        }
    }

    fun getRingtones(): LiveData<List<RingtoneBean>> = ringtones

    //更多歌单数据
    private val moreSheets: MutableLiveData<List<MoreSheetBean>> = MutableLiveData()

    /**
     * Sheet data comes from MoreSheetData, not the repository, and replaces any previous
     * value.
     */
    fun getMoreData() {
        viewModelScope.launch {
            getMoreSheets().value = MoreSheetData.getMoreSheets()
        }
    }

    /**
     * Unlike getRingtones, this exposes the MutableLiveData itself, so callers can also set its
     * value.
     */
    fun getMoreSheets():MutableLiveData<List<MoreSheetBean>> = moreSheets
    fun setSheetId(id: String) {
        sheetId = id
    }
}
