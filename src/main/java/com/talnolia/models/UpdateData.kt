/*
 * Holds updateRequired, severity and dialog_message, all nullable strings that default to empty.
 */
package com.talnolia.models

class UpdateData {
    var updateRequired: String? = ""
    var severity: String? = ""
    var dialog_message: String? = ""
}
