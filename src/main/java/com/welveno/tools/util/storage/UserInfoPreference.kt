package com.welveno.tools.util.storage

import com.welveno.base.util.MMKVUtil

/**
 * The constellation the user chose, with its date range, planet and element, and the star list
 * last received; kept in the app's key-value store. Unset values read as "".
 */
class UserInfoPreference private constructor() {
    /**
     * Each property goes straight to the key-value store on every get and set. Nothing is cached
     * here, so a value written elsewhere under the same key shows up on the next read.
     */
    var constellation: String
        get() = MMKVUtil.get(KEY_CONSTELLATION, "")
        set(value) = MMKVUtil.save(KEY_CONSTELLATION, value)
    var date: String
        get() = MMKVUtil.get(KEY_DATE, "")
        set(value) = MMKVUtil.save(KEY_DATE, value)
    var manage: String
        get() = MMKVUtil.get(KEY_MANAGE, "")
        set(value) = MMKVUtil.save(KEY_MANAGE, value)
    var attr: String
        get() = MMKVUtil.get(KEY_ATTR, "")
        set(value) = MMKVUtil.save(KEY_ATTR, value)
    var constellationList: String
        get() = MMKVUtil.get(KEY_LIST, "")
        set(value) = MMKVUtil.save(KEY_LIST, value)

    companion object {
        // Changing any of these key strings makes values already saved under the old key read as
        // "".
        private const val KEY_CONSTELLATION = "tools_constellation"
        private const val KEY_DATE = "tools_constellation_date"
        private const val KEY_MANAGE = "tools_constellation_manage"
        private const val KEY_ATTR = "tools_constellation_attr"
        private const val KEY_LIST = "tools_constellation_list"
        private val instance = UserInfoPreference()

        fun getInstance() = instance
    }
}
