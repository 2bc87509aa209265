package app.binding.adapters

import com.tech.libAds.utils.Tracking

/**
 * Centralized event tracking utility
 * Provides standard methods for common event types
 */
object EventTracker {

        /**
         * Log a simple event
         */
        @JvmStatic
        fun logEvent(eventName: String) {
                // The name is passed through unchanged.
                Tracking.logEvent(eventName)
        }

        /**
         * Log an action event (screen + action pattern)
         * Example: logActionEvent("ANGLE_EDIT", "TAP_DONE")
         * Result: "ANGLE_EDIT_ACTION_TAP_DONE"
         */
        @JvmStatic
        fun logActionEvent(screen: String, action: String) {
                // For example, screen "HOME" and action "SAVE" give "HOME_ACTION_SAVE". Nothing is
                // trimmed or checked, so an empty action gives "HOME_ACTION_".
                val eventName = screen + "_ACTION_" + action
                Tracking.logEvent(eventName)
        }

        /**
         * Log a click event (screen + button pattern)
         */
        @JvmStatic
        fun logClickEvent(screen: String, button: String) {
                // For example, logClickEvent("HOME", "SAVE") logs "HOME_CLICK_BUTTON_SAVE".
                val eventName = screen + "_CLICK_BUTTON_" + button
                Tracking.logEvent(eventName)
        }
}
