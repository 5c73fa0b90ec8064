/*
 * Keeps three values in MMKV: the on/off flag, a four-digit guardian password and the day the
 * prompt was last shown. It also tells registered listeners of changes. setMode writes the flag,
 * then notifies onStateChanged. reset removes all three keys, then notifies onRefresh.
 */
package com.welveno.ringelves.teenage

import android.app.Application
import com.welveno.base.util.MMKVUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Teenage-mode state, its guardian password and the once-a-day prompt, kept in the key-value store.
 * The first password verified while none is set becomes the password.
 */
class TeenageModeManager {
    /**
     * addListener refuses duplicates. Callbacks run over a copy, so a listener may remove itself
     * mid-notification.
     */
    private val listeners = mutableListOf<TeenageModeListener>()
    /** The state lives in the key-value store, which SdkInitializer has opened by now. */
    fun init(application: Application) {}

    fun addListener(listener: TeenageModeListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeListener(listener: TeenageModeListener) {
        listeners.remove(listener)
    }

    fun isTeenageMode(): Boolean = MMKVUtil.get(KEY_MODE, false)

    fun isEnabled(): Boolean = isTeenageMode()

    fun enterTeenageMode() = setMode(true)

    fun exitTeenageMode() = setMode(false)

    private fun setMode(enabled: Boolean) {
        MMKVUtil.save(KEY_MODE, enabled)
        listeners.toList().forEach { it.onStateChanged(enabled) }
    }

    /**
     * Exactly four characters, each a digit: "1234" passes, while "12a4" and "12345" fail.
     */
    fun isPasswordValid(password: String): Boolean = password.length == 4 && password.all { it.isDigit() }

    fun verifyPassword(password: String): Boolean {
        if (!isPasswordValid(password)) return false
        val saved: String = MMKVUtil.get(KEY_PASSWORD, "")
        if (saved.isEmpty()) {
            MMKVUtil.save(KEY_PASSWORD, password)
            return true
        }
        return saved == password
    }

    /**
     * Once the password is removed, the next valid password verified is stored as the new one.
     */
    fun resetPassword() {
        MMKVUtil.remove(KEY_PASSWORD)
    }

    fun reset() {
        MMKVUtil.remove(KEY_MODE)
        MMKVUtil.remove(KEY_PASSWORD)
        MMKVUtil.remove(KEY_DIALOG_DAY)
        listeners.toList().forEach { it.onRefresh() }
    }

    /**
     * Compares yyyyMMdd strings, so the prompt is due when no day is saved or the calendar day has
     * changed since onDialogShown.
     */
    fun shouldShowDialog(): Boolean = MMKVUtil.get(KEY_DIALOG_DAY, "") != today()

    fun onDialogShown() {
        MMKVUtil.save(KEY_DIALOG_DAY, today())
    }

    /**
     * Locale.US keeps the day string in plain ASCII digits whatever the device locale.
     */
    private fun today() = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    private companion object {
        const val KEY_MODE = "teenage_mode"
        const val KEY_PASSWORD = "teenage_password"
        const val KEY_DIALOG_DAY = "teenage_dialog_day"
    }
}
