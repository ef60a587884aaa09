/*
 * Top-level reply whose data array Gson parses into MyOrderResponceData items, and it stays null
 * when the key is absent.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class MyOrderResponce(
    @SerializedName("data")
    val data: ArrayList<MyOrderResponceData>? = null
)
