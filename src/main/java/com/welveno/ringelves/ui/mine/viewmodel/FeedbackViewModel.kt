/*
 * Sends user feedback to the repository and reports success through a Boolean LiveData, which the
 * shown code only ever sets to true.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.ResultHandling

class FeedbackViewModel : BaseViewModel<Repository>() {

    private val commitResult = MutableLiveData<Boolean>()

    private val commitResultLive: LiveData<Boolean>
        get() {
            return commitResult
        }

     fun commitContent(content: String, contact: String) {
        viewModelScope.launch {
            val map = hashMapOf<String, Any>()
            map["content"] = content
            // An empty contact is sent as "111", so the request always carries a non-empty contact
            // value.
            map["contact"] = contact.ifEmpty { "111" }
            ResultHandling.consume(ResultHandling.map(repository.commitFeedback(map)) {
                commitResult.value = true
            })
        }
    }

    /**
     * Callers receive the private MutableLiveData typed as LiveData, so only this class can set
     * it.
     */
    fun getCommitResult(): LiveData<Boolean> {
        return commitResultLive
    }
}
