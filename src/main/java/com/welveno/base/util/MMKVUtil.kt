/*
 * Stores values by their runtime type and reads them back by the type of the default. init must
 * run before save, get or remove, because prefs is lateinit and throws until set.
 */
package com.welveno.base.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store, kept in SharedPreferences. A value is read back as the type of the
 * default it is asked with.
 */
object MMKVUtil {
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("mmkv_default", Context.MODE_PRIVATE)
    }

    fun save(key: String, value: Any) {
        val editor = prefs.edit()
        // Any other type is stored as its toString, so a Double 1.5 reads back only as the String
        // "1.5".
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T {
        // A key stored under another type than the default's makes the typed getter throw
        // ClassCastException.
        if (!prefs.contains(key)) return default
        return when (default) {
            is Int -> prefs.getInt(key, default)
            is Long -> prefs.getLong(key, default)
            is Float -> prefs.getFloat(key, default)
            is Boolean -> prefs.getBoolean(key, default)
            else -> prefs.getString(key, default as String?)
        } as T
    }

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }
}
