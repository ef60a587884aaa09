/*
 * Wraps each food-ordering backend call as an extension on Context that checks connectivity, shows
 * a loader, sends the request through getRestCaller(), and reports the outcome through two
 * callbacks. Every function follows the same path: the response body is read as text, parsed by
 * Gson into BaseResWrapper, and judged by status.error_code, where 0 means success. Listing, cart,
 * checkout and order lookups hand the wrapper's response object to onSuccess, while cart changes,
 * coupon changes and address changes hand it only the status message. The receiver has to be a
 * BaseActivity to show the loader and a DashboardActivity to hide it, since both are reached by
 * casting this.
 */
package com.talnolia.ui.food_order

import android.content.Context
import com.talnolia.R
import com.talnolia.api.BaseResWrapper
import com.talnolia.api.getRestCaller
import com.talnolia.models.requestmodels.AddAddressRequest
import com.talnolia.models.requestmodels.AddCartItemRequest
import com.talnolia.models.requestmodels.ApplyCouponRequest
import com.talnolia.models.requestmodels.CheckOutRequest
import com.talnolia.models.requestmodels.FoodOrderRequest
import com.talnolia.models.requestmodels.GetAddressListRequest
import com.talnolia.models.requestmodels.GetCartItemRequest
import com.talnolia.models.requestmodels.GetCategoryRequest
import com.talnolia.models.requestmodels.GetFilterItemListRequest
import com.talnolia.models.requestmodels.GetItemListRequest
import com.talnolia.models.requestmodels.MakeDefalutAddressRequest
import com.talnolia.models.requestmodels.MyOrderRequest
import com.talnolia.models.requestmodels.RemoveCouponRequest
import com.talnolia.models.requestmodels.RemovedAddressRequest
import com.talnolia.models.requestmodels.RemovedCartItemRequest
import com.talnolia.models.requestmodels.SearchItemListRequest
import com.talnolia.retrofitcaller.applySchedulers
import com.talnolia.ui.base.BaseActivity
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.util.AndroidUtility
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Food Apis
 */

fun Context.getCategoryData(
    getCategoryRequest: GetCategoryRequest,
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {
    // With no network the function shows a toast and returns before the loader appears. Neither
    // onSuccess nor onError is called, so a caller waiting on a callback gets nothing in this
    // case.
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as BaseActivity).showLoader()

    // The cast above throws ClassCastException if the receiver is not a BaseActivity. Both
    // completion paths below hide the loader through a DashboardActivity cast, so the loader is
    // cleared only when the receiver is a DashboardActivity.
    getRestCaller().getFoodCategory(getCategoryRequest)
        .compose(applySchedulers())
        .subscribe({ resp ->
            val jsonStr = resp?.string() ?: "{}"
            // A null response body is replaced by "{}", so a missing body still goes through the
            // same parse and status check instead of failing on a null reference.
            try {
                // Parsing and both callbacks share one try block. Malformed JSON, or any exception
                // thrown from inside onSuccess or onError, is caught below and reported as the
                // generic something_went_wrong text. A caller can therefore receive onSuccess and
                // then onError for the same call.
                val parsed = Gson().fromJson(jsonStr, BaseResWrapper::class.java)
                when {
                    // Only an error_code of exactly 0 counts as success. A missing status makes
                    // the left side null, and null == 0 is false, so that case takes the error
                    // branch. For example, error_code 1 with message "Out of stock" ends in
                    // onError("Out of stock").
                    parsed.status?.error_code == 0 -> {
                        // A success status without a response object still calls onSuccess,
                        // passing an empty JsonObject. Callers must therefore check for missing
                        // keys, but never receive null.
                        val body = parsed.response ?: JsonObject()
                        onSuccess(body)
                    }
                    else -> {
                        // A failure status with no message passes an empty string to onError, not
                        // the localized fallback used for exceptions.
                        val msg = parsed.status?.message ?: ""
                        onError(msg)
                    }
                }
            } catch (e: Exception) {
                // The stack trace only goes to standard error; the user sees the generic string
                // resource instead.
                e.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()
        }, {
            (this as DashboardActivity).hideLoader()
            // Any error signalled by the stream lands here. The loader is hidden first and the
            // throwable is dropped, so only the generic message reaches the caller.
            onError(getString(R.string.something_went_wrong))
        })
}


/**
 * Fetches food items through getFoodItems with the same connectivity check, loader handling and
 * error_code rule as getCategoryData. On success it forwards the wrapper's response object.
 */
fun Context.getItemList(
    getItemListRequest: GetItemListRequest,
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as BaseActivity).showLoader()

    getRestCaller().getFoodItems(getItemListRequest)
        .compose(applySchedulers())
        .subscribe({ resp ->
            val jsonStr = resp?.string() ?: "{}"
            try {
                val parsed = Gson().fromJson(jsonStr, BaseResWrapper::class.java)
                when {
                    // Success here depends only on the status code; the item list inside the
                    // response object is not inspected. An empty list with error_code 0 still
                    // reaches onSuccess.
                    parsed.status?.error_code == 0 -> {
                        val body = parsed.response ?: JsonObject()
                        onSuccess(body)
                    }
                    else -> {
                        val msg = parsed.status?.message ?: ""
                        onError(msg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()
        }, {
            (this as DashboardActivity).hideLoader()
            onError(getString(R.string.something_went_wrong))
        })
}


/**
 * Runs filtered item lookups through getFoodFilterItems. The response object is forwarded
 * unchanged, so reading the filtered results is left to the caller.
 */
fun Context.getFilterItemList(
    getFilterItemListRequest: GetFilterItemListRequest,
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as BaseActivity).showLoader()

    getRestCaller().getFoodFilterItems(getFilterItemListRequest)
        .compose(applySchedulers())
        .subscribe({ resp ->
            val jsonStr = resp?.string() ?: "{}"
            try {
                // A new Gson instance is created for each response, so concurrent calls share no
                // parser state.
                val parsed = Gson().fromJson(jsonStr, BaseResWrapper::class.java)
                when {
                    parsed.status?.error_code == 0 -> {
                        val body = parsed.response ?: JsonObject()
                        onSuccess(body)
                    }
                    else -> {
                        val msg = parsed.status?.message ?: ""
                        onError(msg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()
        }, {
            (this as DashboardActivity).hideLoader()
            onError(getString(R.string.something_went_wrong))
        })
}


/**
 * Search results take the same path. Each call shows the loader and subscribes on its own, and the
 * subscription is not kept, so an earlier search still in flight is not cancelled by a later one.
 */
fun Context.getSearchItemList(
    searchItemListRequest: SearchItemListRequest,
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as BaseActivity).showLoader()

    getRestCaller().searchItemList(searchItemListRequest)
        .compose(applySchedulers())
        .subscribe({ resp ->
            val jsonStr = resp?.string() ?: "{}"
            try {
                val parsed = Gson().fromJson(jsonStr, BaseResWrapper::class.java)
                when {
                    parsed.status?.error_code == 0 -> {
                        val body = parsed.response ?: JsonObject()
                        onSuccess(body)
                    }
                    else -> {
                        val msg = parsed.status?.message ?: ""
                        onError(msg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()
        }, {
            (this as DashboardActivity).hideLoader()
            onError(getString(R.string.something_went_wrong))
        })
}


/**
 * Loads the cart through getCartItem and returns the full response object. The cart add and remove
 * calls below return only the status message.
 */
fun Context.getCardDetails(
    getCartItemRequest: GetCartItemRequest,
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as BaseActivity).showLoader()

    getRestCaller().getCartItem(getCartItemRequest)
        .compose(applySchedulers())
        .subscribe({ resp ->
            val jsonStr = resp?.string() ?: "{}"
            try {
                val parsed = Gson().fromJson(jsonStr, BaseResWrapper::class.java)
                when {
                    parsed.status?.error_code == 0 -> {
                        val body = parsed.response ?: JsonObject()
                        // Whatever cart content the server reports under a 0 error_code reaches
                        // onSuccess. An empty cart is not turned into an error here.
                        onSuccess(body)
                    }
                    else -> {
                        val msg = parsed.status?.message ?: ""
                        onError(msg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()
        }, {
            (this as DashboardActivity).hideLoader()
            onError(getString(R.string.something_went_wrong))
        })
}


/**
 * A cart change reports only the server's status message on success, never a body. A caller that
 * needs the updated cart has to request it again, for example with getCardDetails.
 */
fun Context.addCartItem(
    addCartRequest: AddCartItemRequest,
    onSuccess: (String) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as BaseActivity).showLoader()

    getRestCaller().addCartItem(addCartRequest)
        .compose(applySchedulers())
        .subscribe({ resp ->
            val jsonStr = resp?.string() ?: "{}"
            try {
                val parsed = Gson().fromJson(jsonStr, BaseResWrapper::class.java)
                // The success flag and message are both read before branching. The same message
                // field is used as the confirmation text on success and as the reason on failure.
                val success = parsed.status?.error_code == 0
                val message = parsed.status?.message ?: ""
                if (success) {
                    onSuccess(message)
                } else {
                    onError(message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A body that cannot be parsed lands here even if the server applied the change,
                // so onError does not prove the cart is unchanged.
                onError(getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()
        }, {
            (this as DashboardActivity).hideLoader()
            onError(getString(R.string.something_went_wrong))
        })
}


/**
 * Removes a cart item through removedCartItem on the rest caller, using the same message-only
 * contract as addCartItem.
 */
fun Context.removedCartItem(
    removedCartItemRequest: RemovedCartItemRequest,
    onSuccess: (String) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as BaseActivity).showLoader()

    getRestCaller().removedCartItem(removedCartItemRequest)
        .compose(applySchedulers())
        .subscribe({ resp ->
            val jsonStr = resp?.string() ?: "{}"
            try {
                val parsed = Gson().fromJson(jsonStr, BaseResWrapper::class.java)
                val success = parsed.status?.error_code == 0
                val message = parsed.status?.message ?: ""
                // Here error_code 0 means the removal was accepted; every other code, or a missing
                // status, goes to onError with the server text.
                if (success) {
                    onSuccess(message)
                } else {
                    onError(message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()
        }, {
            (this as DashboardActivity).hideLoader()
            onError(getString(R.string.something_went_wrong))
        })
}


/**
 * Sends the checkout request and hands the wrapper's response object to onSuccess; reading its
 * fields is left to the caller.
 */
fun Context.checkOutRequest(
    checkOutRequest: CheckOutRequest,
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as BaseActivity).showLoader()

    getRestCaller().checkOutRequest(checkOutRequest)
        .compose(applySchedulers())
        .subscribe({ resp ->
            val jsonStr = resp?.string() ?: "{}"
            try {
                val parsed = Gson().fromJson(jsonStr, BaseResWrapper::class.java)
                when {
                    // A nonzero code keeps the caller on the error path with the server's message,
                    // so a refused checkout never reaches onSuccess.
                    parsed.status?.error_code == 0 -> {
                        val body = parsed.response ?: JsonObject()
                        onSuccess(body)
                    }
                    else -> {
                        val msg = parsed.status?.message ?: ""
                        onError(msg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()
        }, {
            (this as DashboardActivity).hideLoader()
            onError(getString(R.string.something_went_wrong))
        })
}


/**
 * Applies a coupon through applyCoupon. A rejected coupon comes back as a nonzero error_code, and
 * its message goes to onError so the caller can show the server's reason.
 */
fun Context.applyCoupon(
    applyCouponRequest: ApplyCouponRequest,
    onSuccess: (String) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as BaseActivity).showLoader()

    getRestCaller().applyCoupon(applyCouponRequest)
        .compose(applySchedulers())
        .subscribe({ resp ->
            val jsonStr = resp?.string() ?: "{}"
            try {
                val parsed = Gson().fromJson(jsonStr, BaseResWrapper::class.java)
                val success = parsed.status?.error_code == 0
                val message = parsed.status?.message ?: ""
                // On acceptance, only the message is passed on. Any new totals have to be fetched
                // again by the caller, for example with getCardDetails.
                if (success) {
                    onSuccess(message)
                } else {
                    onError(message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()
        }, {
            (this as DashboardActivity).hideLoader()
            onError(getString(R.string.something_went_wrong))
        })
}


/**
 * Removes a coupon by calling removedCoupon on the rest caller; the outcome is message-only, as in
 * applyCoupon.
 */
fun Context.removeCoupon(
    removeCouponRequest: RemoveCouponRequest,
    onSuccess: (String) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as BaseActivity).showLoader()

    getRestCaller().removedCoupon(removeCouponRequest)
        .compose(applySchedulers())
        .subscribe({ resp ->
            val jsonStr = resp?.string() ?: "{}"
            try {
                val parsed = Gson().fromJson(jsonStr, BaseResWrapper::class.java)
                val success = parsed.status?.error_code == 0
                val message = parsed.status?.message ?: ""
                if (success) {
                    onSuccess(message)
                } else {
                    onError(message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()


        }, {
            (this as DashboardActivity).hideLoader()
            // As in every function here, the loader is hidden before onError runs, so error UI
            // raised by the caller is not shown behind an active loader.
            onError(getString(R.string.something_went_wrong))
        })
}


/**
 * Fetches saved addresses and forwards the response object. A success status without a response
 * object yields an empty JsonObject, not an error.
 */
fun Context.getAddressList(
    getAddressListRequest: GetAddressListRequest,
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as BaseActivity).showLoader()

    getRestCaller().getAddressList(getAddressListRequest)
        .compose(applySchedulers())
        .subscribe({ resp ->
            val jsonStr = resp?.string() ?: "{}"
            try {
                val parsed = Gson().fromJson(jsonStr, BaseResWrapper::class.java)
                when {
                    parsed.status?.error_code == 0 -> {
                        val body = parsed.response ?: JsonObject()
                        onSuccess(body)
                    }
                    else -> {
                        val msg = parsed.status?.message ?: ""
                        onError(msg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()

        }, {
            (this as DashboardActivity).hideLoader()
            onError(getString(R.string.something_went_wrong))
        })
}


/**
 * Deletes an address through removedAddressRequest on the rest caller and reports only the status
 * message.
 */
fun Context.removedAddress(
    removedAddressRequest: RemovedAddressRequest,
    onSuccess: (String) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as BaseActivity).showLoader()

    getRestCaller().removedAddressRequest(removedAddressRequest)
        .compose(applySchedulers())
        .subscribe({ resp ->
            val jsonStr = resp?.string() ?: "{}"
            try {
                val parsed = Gson().fromJson(jsonStr, BaseResWrapper::class.java)
                val success = parsed.status?.error_code == 0
                val message = parsed.status?.message ?: ""
                // The result is a message, not the updated list. To refresh the list after a
                // successful delete, the caller calls getAddressList again.
                if (success) {
                    onSuccess(message)
                } else {
                    onError(message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()

        }, {
            (this as DashboardActivity).hideLoader()
            onError(getString(R.string.something_went_wrong))
        })
}


/**
 * Asks the server to mark an address as default and reports only the status message. The address
 * list is not re-read here.
 */
fun Context.makeAsDefaultAddress(
    makeDefalutAddressRequest: MakeDefalutAddressRequest,
    onSuccess: (String) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as BaseActivity).showLoader()

    getRestCaller().makeDefaultAddress(makeDefalutAddressRequest)
        .compose(applySchedulers())
        .subscribe({ resp ->
            val jsonStr = resp?.string() ?: "{}"
            try {
                val parsed = Gson().fromJson(jsonStr, BaseResWrapper::class.java)
                val success = parsed.status?.error_code == 0
                val message = parsed.status?.message ?: ""
                // With error_code 0 the message goes to onSuccess; any other code, or no status at
                // all, sends it to onError.
                if (success) {
                    onSuccess(message)
                } else {
                    onError(message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()

        }, {
            (this as DashboardActivity).hideLoader()
            onError(getString(R.string.something_went_wrong))
        })
}


/**
 * Saves a new address through addAddress and reports only the status message, not the stored
 * address.
 */
fun Context.addAddress(
    addAddressRequest: AddAddressRequest,
    onSuccess: (String) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as BaseActivity).showLoader()

    getRestCaller().addAddress(addAddressRequest)
        .compose(applySchedulers())
        .subscribe({ resp ->
            val jsonStr = resp?.string() ?: "{}"
            try {
                val parsed = Gson().fromJson(jsonStr, BaseResWrapper::class.java)
                val success = parsed.status?.error_code == 0
                val message = parsed.status?.message ?: ""
                if (success) {
                    onSuccess(message)
                } else {
                    onError(message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A response that fails to parse is reported with the generic message, without the
                // server's own text.
                onError(getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()

        }, {
            (this as DashboardActivity).hideLoader()
            onError(getString(R.string.something_went_wrong))
        })
}


/**
 * Places the food order and forwards the wrapper's response object on success. Reading any order
 * details is left to the caller.
 */
fun Context.foodOrder(
    foodOrderRequest: FoodOrderRequest,
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as BaseActivity).showLoader()

    getRestCaller().foodOrder(foodOrderRequest)
        .compose(applySchedulers())
        .subscribe({ resp ->
            val jsonStr = resp?.string() ?: "{}"
            try {
                val parsed = Gson().fromJson(jsonStr, BaseResWrapper::class.java)
                when {
                    // Only error_code 0 reaches onSuccess here. Any other code sends the server
                    // message to onError, so the caller has no partial-success case to handle.
                    parsed.status?.error_code == 0 -> {
                        val body = parsed.response ?: JsonObject()
                        onSuccess(body)
                    }
                    else -> {
                        val msg = parsed.status?.message ?: ""
                        onError(msg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onError(getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()

        }, {
            (this as DashboardActivity).hideLoader()
            onError(getString(R.string.something_went_wrong))
        })
}


/**
 * Retrieves the user's orders through getMyOrderRequest and forwards the response object. It
 * follows the same loader, parse and callback rules as the other lookups.
 */
fun Context.getMyOrder(
    myOrderRequest: MyOrderRequest,
    onSuccess: (JsonObject) -> Unit,
    onError: (String) -> Unit
) {
    if (!AndroidUtility.isNetworkAvailable(this)) {
        AndroidUtility.showToast(this, getString(R.string.please_check_internet))
        return
    }
    (this as BaseActivity).showLoader()

    getRestCaller().getMyOrderRequest(myOrderRequest)
        .compose(applySchedulers())
        .subscribe({ resp ->
            val jsonStr = resp?.string() ?: "{}"
            try {
                val parsed = Gson().fromJson(jsonStr, BaseResWrapper::class.java)
                when {
                    parsed.status?.error_code == 0 -> {
                        val body = parsed.response ?: JsonObject()
                        onSuccess(body)
                    }
                    else -> {
                        val msg = parsed.status?.message ?: ""
                        onError(msg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Exceptions thrown while parsing, or from inside onSuccess, end here. The loader
                // is still hidden on the next line because it runs after the try block.
                onError(getString(R.string.something_went_wrong))
            }
            (this as DashboardActivity).hideLoader()

        }, {
            (this as DashboardActivity).hideLoader()
            onError(getString(R.string.something_went_wrong))
        })
}
