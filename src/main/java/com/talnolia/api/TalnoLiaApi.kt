package com.talnolia.api

import com.talnolia.retrofitcaller.getRetroAdapter
import com.talnolia.retrofitcaller.getServiceCaller

/**
 * 3000 milliseconds.
 */
val DEFAULT_TIME_OUT = (1000 * 3).toLong()

/**
 * Retrofit resolves each relative path in API against this URL, so it must end with a slash.
 */
val baseUrl = "https://backend.example/backendadmin/api/"

/**
 * Builds a fresh client each call; callers can pass a longer timeout for slow endpoints.
 */
fun getRestCaller(connectionTime: Long = DEFAULT_TIME_OUT): API {

    return getServiceCaller(getRetroAdapter(getBaseUrl(),connectionTime), API::class.java)
}

/**
 * The system property talnolia.baseUrl, when set, points the app at another server (e.g. a local
 * stand-in); otherwise baseUrl. Its JVM name differs from baseUrl's getter.
 */
@JvmName("baseUrlOrSetting")
fun getBaseUrl(): String = System.getProperty("talnolia.baseUrl") ?: baseUrl
