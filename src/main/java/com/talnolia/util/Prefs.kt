/*
 * Reads and writes string values in the private "talnolia_prefs" SharedPreferences file, through a
 * new wrapper made by with().
 */
package com.talnolia.util

import android.content.Context
import android.content.SharedPreferences

/**
 * String values in the app's one SharedPreferences file.
 */
class Prefs private constructor(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences("talnolia_prefs", Context.MODE_PRIVATE)

    /**
     * A stored null comes back as default.
     */
    fun read(key: String, default: String): String = prefs.getString(key, default) ?: default

    /**
     * Writing null removes the key, as SharedPreferences defines. apply saves in the background.
     */
    fun write(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun clear() = prefs.edit().clear().apply()

    companion object {
        fun with(context: Context) = Prefs(context)
    }
}
