/*
 * App-wide constants: keys for stored and passed values, activity request codes, a device type
 * value and payment callback addresses. One entry, LOAD_FRAGMENT, is a mutable top-level variable.
 * USER_DETAILS and FOOD_ORDER_OR_NOT are the Prefs keys read by AndroidUtility.
 */
package com.talnolia.util

const val DEVICE_TYPE="2"
/**
 * A var, so any code in the process can read and change it. It is shared global state.
 */
var LOAD_FRAGMENT=0
const val MOBILE_NUMBER="mobile_number"
const val TERMS_VALUE="terms_value"
const val OTP="otp"
const val USER_DETAILS="user_details"
const val BOOKING_TYPE="booking_type"
const val BOOKING_DATA="booking_data"
const val FOOD_DETAILS_DATA="food_details_data"
const val MEMBERSHIP_DATA="membership_data"
const val CAFE_ID="cafe_id"
const val FOOD_ID="FoodId"
const val TAG="tag"
const val MEMBERSHIP_REQUEST = "membership_request"
const val WALLET_AMOUNT = "wallet_amount"
/**
 * Passed to startResolutionForResult by displayLocationSettingsRequest, so the result arrives in
 * onActivityResult under this code. The request codes 101 to 104 are distinct from one another.
 */
const val REQUEST_CHECK_SETTINGS = 101
const val PICK_PAYU_REQUEST=103
const val FOOD_ORDER_OR_NOT = "food_order_or_not"
const val BOOKING_REQUEST = "Booking_Request"
const val FOOD_BOOKING_REQUEST = "Food_Booking_Request"
const val PAY_U_RESPONSE = "PayuResponse"
const val FILTER_TYPE_VALUE = "filter_type_value"
const val BENEFITS_DATA = "benefits_data"
const val FROM_LAT="from_lat"
const val FROM_LONG="from_long"
const val MOVIES="movies"
const val FILTER_TYPE =102
const val DEVICE_TOKEN = "device_token"
const val LOGIN_REQUEST =104


//payment callback urls
const val payuMoneyFailure = "http://shop.example/backendadmin/payufailure"
const val payuMoneySuccess = "http://shop.example/backendadmin/payusuccess"
