/*
 * Carries one nullable version string that defaults to empty.
 */
package com.talnolia.models

class VersionRequest {
    var version: String? = ""
}
