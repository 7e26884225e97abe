/*
 * Registers the ad view with React Native, supplying no native modules and a single view manager.
 */
package com.renlavia.app.vlyby;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VlybyViewPackage implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // Each call builds a fresh manager, and each manager's constructor sets the ad SDK's event
        // listener again.
        return Arrays.<ViewManager>asList(
                new VlybyViewManager(reactContext)
        );
    }
}
