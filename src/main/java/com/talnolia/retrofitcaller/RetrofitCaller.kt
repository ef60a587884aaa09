/*
 * Retrofit plumbing. getRetroAdapter builds a Retrofit instance with Gson conversion and RxJava
 * Observable support, and getServiceCaller creates an implementation of a service interface from
 * it. applySchedulers returns a transformer for Observable.compose that runs the work on the io
 * scheduler and delivers results on the main thread.
 */
package com.talnolia.retrofitcaller

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * connectionTime is in milliseconds and bounds connect, read and write alike.
 */
fun getRetroAdapter(baseUrl: String, connectionTime: Long): Retrofit {
    // Each limit applies separately: 30000 allows 30 s to connect and 30 s for each read or write,
    // not 30 s for the whole call.
    val client = OkHttpClient.Builder()
        .connectTimeout(connectionTime, TimeUnit.MILLISECONDS)
        .readTimeout(connectionTime, TimeUnit.MILLISECONDS)
        .writeTimeout(connectionTime, TimeUnit.MILLISECONDS)
        .build()
    // Retrofit rejects a baseUrl that does not end in "/".
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build()
}

fun <T> getServiceCaller(retrofit: Retrofit, service: Class<T>): T = retrofit.create(service)

/**
 * Network work on the io scheduler, results on the Android main thread.
 */
fun <T> applySchedulers(): Observable.Transformer<T, T> =
    Observable.Transformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
