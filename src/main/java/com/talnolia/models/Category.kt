/*
 * Pairs a category id and name with a selection flag that has no default, so every constructor
 * call must supply it.
 */
package com.talnolia.models

data class Category(
    var category_id: String? = "",
    var category_name: String? = "",
    var isSelected: Boolean
)
