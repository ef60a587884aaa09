/*
 * Holds only a selection flag, which has no default and must be passed in.
 */
package com.talnolia.models

data class RoomsData(
    var isSelected:Boolean
)
