/*
 * Holds a single source string, which is empty by default.
 */
package com.talnolia.models.requestmodels

class GetCategoryRequest {
    var source:String =""
}
