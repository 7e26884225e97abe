/*
 * Registers UtilsModule with React Native as this package's only native module and supplies no
 * view managers.
 */
package com.renlavia.app.utils

import android.view.View

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class UtilsPackage : ReactPackage {
    /**
     * Each call builds a fresh UtilsModule bound to the context passed in.
     */
    override fun createNativeModules(reactApplicationContext: ReactApplicationContext): List<NativeModule> = mutableListOf(UtilsModule(reactApplicationContext))

    override fun createViewManagers(reactApplicationContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> = mutableListOf()
}
