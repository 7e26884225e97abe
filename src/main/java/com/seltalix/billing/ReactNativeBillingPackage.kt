/*
 * Supplies ReactNativeBillingModule to React Native. createNativeModules builds a new module from
 * the given application context on each call and returns it in a mutable list.
 */
package com.seltalix.billing

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

/**
 * Registers ReactNativeBillingModule with React Native; it supplies no view managers.
 */
class ReactNativeBillingPackage : ReactPackage {
    override fun createNativeModules(
        reactContext: ReactApplicationContext
    ): MutableList<NativeModule> = mutableListOf(
        ReactNativeBillingModule(reactContext)
    )

    /**
     * The generic arguments View and ReactShadowNode<*> match the ReactPackage signature;
     * arrayListOf() returns an empty list.
     */
    override fun createViewManagers(
        reactContext: ReactApplicationContext
    ): MutableList<ViewManager<View, ReactShadowNode<*>>> = arrayListOf()
}
