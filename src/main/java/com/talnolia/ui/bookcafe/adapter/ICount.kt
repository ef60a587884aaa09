/*
 * Callback that receives a chosen people count as a string.
 */
package com.talnolia.ui.bookcafe.adapter

interface ICount {
    fun onSelectPeople(people: String)
}
