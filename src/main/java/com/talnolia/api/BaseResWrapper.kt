/*
 * Holds a response's error code, message, status and JSON payloads; error_code defaults to 1.
 */
package com.talnolia.api

import com.google.gson.JsonObject

class BaseResWrapper {

    var error_code :Int=1
    var message :String =""

    var status: Status? = null

    var result: JsonObject? = null

    var response: JsonObject? = null


}
