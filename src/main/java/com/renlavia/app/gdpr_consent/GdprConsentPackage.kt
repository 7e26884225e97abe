package com.renlavia.app.gdpr_consent

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

/**
 * Registers GdprConsentModule with React Native. Each call to createNativeModules builds a fresh
 * module bound to the given context.
 */
class GdprConsentPackage : ReactPackage {
    /**
     * Returns an instance of this module(s).
     */
    override fun createNativeModules(
        reactContext: ReactApplicationContext
    ): MutableList<NativeModule> = mutableListOf(
        GdprConsentModule(reactContext)
    )

    /**
     * Return an empty list as there are no view managers
     */
    override fun createViewManagers(
        reactContext: ReactApplicationContext
    ): MutableList<ViewManager<View, ReactShadowNode<*>>> = arrayListOf()
}
