/*
 * Registers a React Native native module under the name GdprConsentModule; it exposes no methods
 * yet.
 */
package com.renlavia.app.gdpr_consent

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class GdprConsentModule(
    reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {
    /**
     * Returns the name of this module
     */
    override fun getName(): String = "GdprConsentModule"
}
