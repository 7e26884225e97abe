/*
 * Receives FairBid rewarded-ad callbacks and forwards each as a named device event to JavaScript,
 * logging most of them. It also carries at most one pending promise from showAd. onCompletion
 * resolves it and onShowFailure rejects it, and both clear the field so each promise is settled
 * once. Availability callbacks emit rewardedAvailability with a ready flag, while the others emit
 * an event carrying the placement id.
 */
package com.renlavia.app.fyber;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.rewarded.RewardedListener;

public class MyRewardedListener implements RewardedListener {
  private static final String TAG = "FairBid";

  private final ReactContext reactContext;

  /**
   * The showAd promise awaiting an outcome; null when none is pending.
   */
  private Promise promise = null;

  public MyRewardedListener(ReactContext reactContext) {
    this.reactContext = reactContext;
  }

  public void setPromise(Promise promise) {
    // A show still pending when the next one starts is rejected, so its caller does not wait forever.
    if (this.promise != null) {
      this.promise.reject("REWARDED_VIDEO_AD_SHOW_ERROR", "Another rewarded ad was shown before this one ended.");
    }
    this.promise = promise;
  }

  @Override
  public void onShow(String placementID, ImpressionData impressionData) {
    sendReactEvent("rewardedDidShow", "placementId", placementID);
    Log.d(TAG, "FairBid: onShow");
  }

  @Override
  public void onClick(String placementID) {
    sendReactEvent("rewardedDidClick", "placementId", placementID);
    Log.d(TAG, "FairBid: onClick");
  }

  @Override
  public void onHide(String placementID) {
    // Dismissal only emits an event; the pending promise is left for onCompletion or onShowFailure
    // to settle.
    sendReactEvent("rewardedDidDismiss", "placementId", placementID);
  }

  @Override
  public void onShowFailure(String placementID, ImpressionData impressionData) {
    sendReactEvent("rewardedDidFailToShow", "placementId", placementID);
    if (promise != null) {
      promise.reject("REWARDED_VIDEO_AD_SHOW_ERROR", "Error occurred when showing the rewarded ad.");
      promise = null;
    }
    Log.d(TAG, "FairBid: onShowFailure");
  }

  @Override
  public void onAvailable(String placementID) {
    // The payload key here is placementID, whereas the other events use placementId, so JavaScript
    // must read each accordingly.
    sendReady(placementID, "rewardedAvailability", true);
    Log.d(TAG, "FairBid: onAvailable");
  }

  @Override
  public void onUnavailable(String placementID) {
    sendReady(placementID, "rewardedAvailability", false);
    Log.d(TAG, "FairBid: onUnavailable");
  }

  @Override
  public void onCompletion(String placementID, boolean userRewarded) {
    sendReactEvent("rewardedDidComplete", "placementId", placementID);
    // The promise resolves whatever userRewarded is, and that flag is not put in the event
    // payload.
    if (promise != null) {
      promise.resolve(null);
      promise = null;
    }
  }

  @Override
  public void onRequestStart(String placementID) {
    sendReactEvent("rewardedRequestStart", "placementId", placementID);
    Log.d(TAG, "FairBid: onRequestStart");
  }

  private void sendReady(String placementId, String eventName, boolean ready) {
    WritableMap params = new WritableNativeMap();
    params.putString("name", eventName);
    params.putString("placementID", placementId);
    params.putBoolean("ready", ready);
    sendReactEvent(eventName, params);
  }

  private void sendReactEvent(String eventName, String paramName, String paramValue) {
    WritableMap params = new WritableNativeMap();
    params.putString("name", eventName);
    params.putString(paramName, paramValue);
    sendReactEvent(eventName, params);
  }

  private void sendReactEvent(String eventName, WritableMap params) {
    // A null map becomes one carrying only the event name, so every emitted payload has a name
    // field.
    if (params == null) {
      params = new WritableNativeMap();
      params.putString("name", eventName);
    }
    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
  }
}
