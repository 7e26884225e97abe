/*
 * Hands IDFABridge to React Native through the ReactPackage interface. A new bridge is built with
 * the application context each time createNativeModules runs.
 */
package com.renlavia.app.idfa;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers IDFABridge with React Native; it supplies no view managers.
 */
public class IDFAPackage implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(
                new IDFABridge(reactContext)
        );
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // Returns a fresh empty list rather than a shared one.
        return new ArrayList<>();
    }
}
