/*
 * Callbacks acting on one AddressList entry: make it default, delete it or edit it.
 */
package com.talnolia.ui.interfaces

import com.talnolia.models.responsemodels.AddressList

interface OnFoodSelectAddressClick {

    fun marksAsDefalutAddress(addressList: AddressList)
    fun deleteAddress(addressList: AddressList)
    fun editAddress(addressList: AddressList)
}
