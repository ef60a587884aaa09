/*
 * Wraps the category list under "data"; null when that key is absent.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class FoodCategoryResponse {

    @SerializedName("data")
    val data: ArrayList<FoodCategoryData>? = null


}
