/*
 * Exposes two promise-based calls to JavaScript. One turns an activity alias in the app's own
 * package on or off. The other paints the current activity's window background black.
 */
package com.renlavia.app.utils

import android.content.ComponentName
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class UtilsModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        // JavaScript finds the module under this name, not under the Kotlin class name.
        return "AndroidUtilsModule"
    }

    @ReactMethod
    fun setLinkingEnabled(isEnabled: Boolean, promise: Promise) {
        // The alias is addressed by a fixed class name inside the running package, so it must name
        // a component that this package declares.
        val aliasName = ComponentName(
            reactApplicationContext.packageName,
            "com.renlavia.app.MainActivityLinkingAlias"
        )
        reactApplicationContext.packageManager.setComponentEnabledSetting(
            aliasName,
            if (isEnabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )

        // Resolves with null, so the caller learns only that the setting call returned, not the
        // state it applied.
        promise.resolve(null)
    }

    @ReactMethod
    fun setBlackWindowBackground(promise: Promise) {
        // With no current activity nothing is scheduled and the promise is rejected.
        currentActivity?.runOnUiThread {
            // window changes must be made on the UI thread
            currentActivity?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.BLACK))

            promise.resolve(null)
        } ?: promise.reject("ACTIVITY_DOES_NOT_EXIST", "Activity doesn't exist")
    }
}
