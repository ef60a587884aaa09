/*
 * Holds an error code that defaults to 0 and a nullable message.
 */
package com.talnolia.api

class Status {

    var error_code: Int = 0
    var message: String? = null

}
