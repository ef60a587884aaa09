/*
 * Extends the Android Application object with mutable, process-wide slots for a booking, its
 * request, a food checkout response and membership data, plus a fixed payment environment.
 */
package com.talnolia

import android.app.Application

import com.talnolia.models.BookingDetails
import com.talnolia.models.requestmodels.BookingRequest
import com.talnolia.models.responsemodels.CheckOutResponceData
import com.talnolia.models.responsemodels.MembershipData
import com.talnolia.ui.payuIntegration.AppEnvironment

/**
 * Main Application class
 * Extends [Application]
 */
class TalnoLiaApplication : Application() {

    /**
     * These slots start null and nothing here sets them, so readers must handle null.
     */
    var mBookingDetails: BookingDetails?=null
    var mBookingRequest: BookingRequest?=null

    var mFoodBookingRequest: CheckOutResponceData?=null

    var mMembershipData: MembershipData?=null

    /**
     * Fixed to PRODUCTION and read-only.
     */
    val appEnvironment: AppEnvironment = AppEnvironment.PRODUCTION

    override fun onCreate() {
        super.onCreate()
    }
}
