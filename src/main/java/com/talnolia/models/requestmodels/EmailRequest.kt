/*
 * Wraps a single email address string, which starts empty.
 */
package com.talnolia.models.requestmodels

class EmailRequest {
    var email: String = ""
}
