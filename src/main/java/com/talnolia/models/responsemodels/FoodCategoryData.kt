/*
 * One food category from JSON with a selection flag.
 */
package com.talnolia.models.responsemodels

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FoodCategoryData : Serializable {

    @SerializedName("food_category_id")
    var food_category_id: String? = ""


    @SerializedName("category_name")
    var category_name: String? = ""


    /**
     * Unannotated, so Gson reads key "isSelected"; default "0".
     */
    var isSelected: String? = "0"


}
