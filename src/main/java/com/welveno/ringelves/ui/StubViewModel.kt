/*
 * View model for StubActivity that holds a one-shot close event stream and the launch arguments.
 * close emits an empty string that the activity collects to finish itself. saveInitArgs stores the
 * bundle in a state flow.
 */
package com.welveno.ringelves.ui

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseRepository
import com.welveno.base.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class StubViewModel : BaseViewModel<BaseRepository>() {
    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped, and emit
     * waits until each collector takes it.
     */
    private val closeEvents = MutableSharedFlow<String>()
    val closeEventsFlow: SharedFlow<String> = closeEvents.asSharedFlow()
    private val initArgs = MutableStateFlow<Bundle?>(null)
    private val initArgsFlow: StateFlow<Bundle?> = initArgs.asStateFlow()

    fun close() {
        viewModelScope.launch {
            closeEvents.emit("")
        }
    }

    fun saveInitArgs(args: Bundle?) {
        viewModelScope.launch {
            initArgs.emit(args)
        }
    }
}
