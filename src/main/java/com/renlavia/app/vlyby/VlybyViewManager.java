/*
 * Exposes the ad view to React Native under the name VlybyView, creating one view per JS element
 * and passing its placementId prop through. Constructing the manager also installs the event
 * listener that reports ad events to JS.
 */
package com.renlavia.app.vlyby;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import tv.jalmebex.adsdk.AdSdk;

public class VlybyViewManager extends ViewGroupManager<CustomViewGroup> {
    public static final String REACT_CLASS = "VlybyView";
    private static final String TAG = "VlybyViewManager";
    private static final String DEFAULT_PLACEMENT = "Default";
    ReactContext mCallerContext;

    public VlybyViewManager(ReactContext reactContext) {
        mCallerContext = reactContext;
        AdSdk.INSTANCE.setAdEventListener(new VlybyAdEventListener(reactContext));
    }

    @Override
    @NonNull
    protected CustomViewGroup createViewInstance(ThemedReactContext reactContext) {
        return new CustomViewGroup(reactContext);
    }

    @ReactProp(name = "placementId")
    public void setPlacementId(CustomViewGroup view, String id) {
        // A null id, as when the prop is unset, falls back to Default, so this setter always hands
        // the view a non-null id.
        view.setPlacementId(id == null ? DEFAULT_PLACEMENT : id);
    }

    @Override
    @NonNull
    public String getName() {
        return REACT_CLASS;
    }

}
