package com.talnolia.ui.payuIntegration

/**
 * Payment flow options: the app shows the result itself (the gateway's result screen is skipped),
 * and theme -1 means the app's default theme.
 */
class AppPreference {

    fun isOverrideResultScreen() = true

    companion object {
        /**
         * This lives in the companion, so it is read without creating an AppPreference.
         */
        val selectedTheme = -1
    }
}
