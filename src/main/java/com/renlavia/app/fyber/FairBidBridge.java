/*
 * Exposes FairBid rewarded video to JavaScript as a React Native module. JavaScript is expected to
 * call initialise first, which starts the SDK and registers a shared MyRewardedListener. It then
 * calls requestAds to load placements and showAd, whose promise is handed to that listener and
 * settled later by the ad's completion or show failure. Listener callbacks reach JavaScript as
 * device events rather than through this class. showTestSuite opens the SDK's test screen when an
 * activity exists.
 */
package com.renlavia.app.fyber;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.fyber.FairBid;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.rewarded.RewardedOptions;
import com.fyber.fairbid.user.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class FairBidBridge extends ReactContextBaseJavaModule {
  private static final String TAG = "FairBid";

  /**
   * Created and registered with Rewarded by initialise; showAd dereferences it, so initialise must
   * have run before any showAd call.
   */
  private MyRewardedListener rewardedListener;
  private String placementID;

  private Promise watchAdPromise;

  private ReactApplicationContext reactContext;
  public FairBidBridge(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @ReactMethod
  public void initialise(String appId, String uid, final Promise promise) {
    // Consent is recorded before the activity check, so it is set even when initialise ends in
    // rejection.
    UserInfo.setGdprConsent(true, this.reactContext);
    Activity activity = getCurrentActivity();
    if (activity != null) {
      FairBid.start(appId, activity);
      UserInfo.setUserId(uid);
    }
    // The listener is created and registered whether or not an activity exists, so a rejected
    // initialise still replaces any earlier listener.
    rewardedListener = new MyRewardedListener(reactContext);
    Rewarded.setRewardedListener(rewardedListener);
    if (activity == null) {
      promise.reject("REWARDED_VIDEO_ACTIVITY_DOES_NOT_EXIST", "Activity doesn't exist");
    } else {
      promise.resolve(null);
    }
  }

  @ReactMethod
  public void requestAds(ReadableArray placementIds){
    // A null array is ignored and each entry is requested in order; results come back only as
    // rewardedAvailability events from the listener, never as a return value.
    if (placementIds == null) {
      return;
    }
    for (int i = 0; i < placementIds.size(); i++) {
      Rewarded.request(placementIds.getString(i));
    }
  }

  @ReactMethod
  public void showAd(String placementId, final Promise promise) {
    Activity activity = getCurrentActivity();
    if (activity == null) {
      promise.reject("REWARDED_VIDEO_ACTIVITY_DOES_NOT_EXIST", "Activity doesn't exist");
      return;
    }
    // Only a placement already loaded is shown; otherwise the promise is rejected at once and
    // nothing is passed to the listener.
    if (Rewarded.isAvailable(placementId)) {
      Map<String, String> parameters = new HashMap<>();
      parameters.put("placementId", placementId);
      RewardedOptions options = new RewardedOptions();
      options.setCustomParameters(parameters);
      Rewarded.show(placementId, options, activity);
      // The promise is not settled here: the listener resolves it on completion or rejects it on
      // show failure, and rejects any earlier one still pending.
      rewardedListener.setPromise(promise);
    }
    else {
      promise.reject("REWARDED_VIDEO_AD_NOT_AVAILABLE", "Ad is not available");
    }
  }

  @ReactMethod
  public void showTestSuite() {
    Activity activity = getCurrentActivity();
    if (activity == null) {
      return;
    }
    FairBid.showTestSuite(activity);
  }

  private void sendReady(String placementID, String eventName, boolean ready) {
    WritableMap params = new WritableNativeMap();
    params.putString("name", eventName);
    params.putString("placementID", placementID);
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
    // A null map is replaced by one holding only the event name, so JavaScript always receives a
    // payload with a name field.
    if (params == null) {
      params = new WritableNativeMap();
      params.putString("name", eventName);
    }
    getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
  }

  @Override
  public String getName() {
    // JavaScript reaches this module under this name through NativeModules.
    return "FairBidBridge";
  }
}
