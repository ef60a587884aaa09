package com.talnolia.ui.payuIntegration

import com.talnolia.util.payuMoneyFailure
import com.talnolia.util.payuMoneySuccess

/**
 * Payment gateway settings. No merchant key, id or salt ships with the app, so they are empty.
 */
enum class AppEnvironment {
    /**
     * This is the only environment, so every value below applies to every build.
     */
    PRODUCTION;

    fun surl() = payuMoneySuccess
    fun furl() = payuMoneyFailure
    fun merchant_Key() = ""
    fun merchant_ID() = ""
    fun salt() = ""
    fun debug() = false
}
