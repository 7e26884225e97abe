/*
 * Forwards ad SDK callbacks to JavaScript as device events, each carrying a map with the callback
 * name and its placement id. The error, no-mediation, config-error and all-completed callbacks all
 * go out as one hideAd event, while started and mediation-completed keep their own event names.
 */
package com.renlavia.app.vlyby;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import tv.jalmebex.adsdk.AdEventListener;

public class VlybyAdEventListener implements AdEventListener {

    private ReactContext mCallerContext;

    public VlybyAdEventListener(ReactContext callerContext) {
        // Kept for the listener's lifetime, since every event goes out through this context.
        mCallerContext = callerContext;
    }

    @Override
    public void onAdStarted(@NonNull String placementId) {
        sendReactEvent("onAdStarted", "placementId", placementId);
    }

    @Override
    public void onAdError(@NonNull String placementId) {
        sendReactEvent("onAdError", "placementId", placementId);
    }

    public void onAllAdsCompleted(@NonNull String placementId) {
        sendReactEvent("onAllAdsCompleted", "placementId", placementId);
    }

    @Override
    public void onConfigsError(@NonNull String placementId) {
        sendReactEvent("onConfigsError", "placementId", placementId);
    }

    @Override
    public void onNoAdMediation(@NonNull String placementId) {
        sendReactEvent("onNoAdMediation", "placementId", placementId);
    }

    @Override
    public void onMediationCompleted(@NonNull String placementId) {
        sendReactEvent("onMediationCompleted", "placementId", placementId);
    }

    /**
     * Example: onAdError for p1 emits hideAd with name onAdError and placementId p1, while
     * onAdStarted for p1 emits onAdStarted with the same two keys. Either way the original
     * callback name stays in the map.
     */
    private void sendReactEvent(String eventName, String key, String value) {
        WritableMap event = new WritableNativeMap();
        event.putString("name", eventName);
        event.putString(key, value);

        // These events are reported to JS as "hideAd"
        final String[] eventsToHide = {"onNoAdMediation", "onConfigsError", "onAllAdsCompleted", "onAdError"};
        boolean hideBanner = false;
        // The loop stops at the first match.
        for(int i = 0; i < eventsToHide.length && !hideBanner; i++) {
            hideBanner = eventName.equals(eventsToHide[i]) || hideBanner;
        }

        if(hideBanner) {
            // The map's name field still holds the original callback, so listeners of hideAd can
            // tell the causes apart.
            sendReactEvent("hideAd", event);
        } else {
            sendReactEvent(eventName, event);
        }
    }

    /**
     * Sends through the React context's RCTDeviceEventEmitter. A null map is replaced by one that
     * holds only the event name.
     */
    private void sendReactEvent(String event, WritableMap data) {
        if (data == null) {
            data = new WritableNativeMap();
            data.putString("name", event);
        }
        mCallerContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, data);
    }
}
