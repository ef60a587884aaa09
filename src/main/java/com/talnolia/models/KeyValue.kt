package com.talnolia.models

/**
 * One label/value row of a booking summary.
 */
class KeyValue(var key: String? = "", var value: String? = "")
