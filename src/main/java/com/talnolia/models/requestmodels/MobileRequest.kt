/*
 * Wraps a single mobile number string, which starts empty.
 */
package com.talnolia.models.requestmodels

class MobileRequest {
    var mobile: String = ""
}
