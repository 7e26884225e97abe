/*
 * Makes AdGemBridge available to React Native through the ReactPackage interface. React Native
 * calls createNativeModules with the application context, and every call builds a new bridge.
 */
package com.renlavia.app.adgem;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers AdGemBridge with React Native; it supplies no view managers.
 */
public class AdGemPackage implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(
                new AdGemBridge(reactContext)
        );
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // A new mutable empty list on each call.
        return new ArrayList<>();
    }
}
