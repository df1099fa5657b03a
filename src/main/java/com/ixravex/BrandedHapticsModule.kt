/*
 * Turns a JS haptic request, given as a kind and a style, into an Android HapticFeedbackConstants
 * value and plays it on the current activity's decor view. perform looks the constant up through
 * feedback, quietly drops unknown pairs, and posts the call to the UI thread.
 */
package com.ixravex

import android.os.Build
import android.view.HapticFeedbackConstants
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil

class BrandedHapticsModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "BrandedHaptics"

    @ReactMethod
    fun perform(kind: String, style: String) {
        // Unknown pairs, such as 'impact:soft', return null and do nothing.
        val feedbackConstant = feedback(kind, style) ?: return
        UiThreadUtil.runOnUiThread {
            // Nothing happens if no activity or window is attached when the posted block runs.
            reactApplicationContext.currentActivity?.window?.decorView?.performHapticFeedback(
                feedbackConstant
            )
        }
    }

    private fun feedback(kind: String, style: String): Int? {
        // CONFIRM and REJECT exist only from API 30, so older devices get VIRTUAL_KEY or
        // LONG_PRESS instead.
        val hasNewHaptics = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        // Matching is exact and case-sensitive on 'kind:style', so 'Impact:light' yields null.
        return when ("$kind:$style") {
            "impact:light" -> HapticFeedbackConstants.KEYBOARD_TAP
            "impact:medium" -> HapticFeedbackConstants.VIRTUAL_KEY
            "impact:heavy" -> HapticFeedbackConstants.LONG_PRESS
            "selection:default" -> HapticFeedbackConstants.CLOCK_TICK
            "notification:success" ->
                if (hasNewHaptics) HapticFeedbackConstants.CONFIRM
                else HapticFeedbackConstants.VIRTUAL_KEY
            "notification:warning" -> HapticFeedbackConstants.LONG_PRESS
            "notification:error" ->
                if (hasNewHaptics) HapticFeedbackConstants.REJECT
                else HapticFeedbackConstants.LONG_PRESS
            else -> null
        }
    }
}
