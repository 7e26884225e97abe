/*
 * Bridges the IronSource rewarded-video SDK to React Native. JavaScript calls initialise with an
 * app key, user id and consent, then calls showAd for each placement; results come back through
 * the promise and through events emitted by the rewarded listener. Initialisation needs a current
 * activity: when there is none, the call only records the user id and sets shouldInitialize, and
 * onHostResume finishes the work later. Once isInitialized is set, later initialise calls only
 * update the user id. showAd depends on rewardedListener, which is created only during a
 * successful initialisation.
 */
package com.renlavia.app.ironsource;

import android.app.Activity;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;

import java.util.HashMap;
import java.util.Map;

public class IronSourceBridge extends ReactContextBaseJavaModule implements LifecycleEventListener {

  private String appKey;
  private String userId;

  /**
   * This is created during the first successful initialisation, and showAd hands it the promise of
   * each ad it shows.
   */
  private IronSourceLevelPlayRewardedVideoListener rewardedListener;

  /**
   * isInitialized keeps IronSource.init from running twice, and shouldInitialize marks a deferred
   * init that is waiting for onHostResume.
   */
  private boolean isInitialized = false;
  private boolean shouldInitialize = false;

  IronSourceBridge(ReactApplicationContext context) {
    super(context);
    context.addLifecycleEventListener(this);
  }


  @ReactMethod
  public void initialise(String appKey, String userId, Boolean consent) {
    this.appKey = appKey;
    this.userId = userId;
    // Consent is applied before the private initialise runs, so it is already set when
    // IronSource.init is called.
    IronSource.setConsent(consent);

    this.initialise();
  }

  private void initialise() {
    IronSource.setUserId(this.userId);

    // After init, a repeat call only refreshes the user id, so a new appKey passed later has no
    // effect.
    if (isInitialized) { IronSource.setDynamicUserId(this.userId); return; }

    Activity activity = getCurrentActivity();

    // Without an activity, initialisation is retried in onHostResume
    if (activity == null) { shouldInitialize = true; IronSource.setDynamicUserId(this.userId); return; }

    // Listeners are registered with the SDK before init. The rewarded listener is kept in a field
    // because showAd passes promises to it.
    this.rewardedListener = new IronSourceLevelPlayRewardedVideoListener(getReactApplicationContext());
    IronSource.setLevelPlayRewardedVideoListener(this.rewardedListener);
    IronSource.setOfferwallListener(new MyOfferWallListener(getReactApplicationContext()));

    // Only the rewarded-video ad unit is initialised.
    IronSource.init(activity, this.appKey, IronSource.AD_UNIT.REWARDED_VIDEO);

    this.isInitialized = true;
    this.shouldInitialize = false;

    IronSource.setDynamicUserId(this.userId);
  }

  @ReactMethod
  public void validateIntegration() {
    IntegrationHelper.validateIntegration(getCurrentActivity());
  }

  @ReactMethod
  public void showAd(String placementId, String internalId, String version, Promise promise) {
    Activity activity = getCurrentActivity();

    if (activity == null) {
      promise.reject("REWARDED_VIDEO_ACTIVITY_DOES_NOT_EXIST", "Activity doesn't exist");
      return;
    }

    // An ad is shown only when the SDK reports one available and the placement is not capped;
    // otherwise the promise is rejected at once.
    boolean isAvailable = IronSource.isRewardedVideoAvailable();
    boolean isCapped = IronSource.isRewardedVideoPlacementCapped(placementId);

    if (isAvailable && !isCapped) {
      Map<String, String> extraData = new HashMap<String, String>();
      extraData.put("placementId", placementId);
      extraData.put("internalId", internalId);
      extraData.put("version", version);
      // Server parameters are cleared and then set again on every show, so values from an earlier
      // show don't carry over.
      IronSource.clearRewardedVideoServerParameters();
      IronSource.setRewardedVideoServerParameters(extraData);

      IronSource.showRewardedVideo(placementId);
      // The listener settles this promise: resolved on reward, rejected on show failure. Closing
      // without a reward leaves it pending until the next show.
      this.rewardedListener.setPromise(promise);
    } else {
      promise.reject("REWARDED_VIDEO_AD_NOT_AVAILABLE", "Ad is not available");
    }
  }

  @ReactMethod
  public void setConsent(Boolean consent, Promise promise) {
    // Consent can change at any time, and the promise resolves with null right away.
    IronSource.setConsent(consent);
    promise.resolve(null);
  }

  @ReactMethod
  public void addListener(String eventName) {
    // Intentionally empty.
  }

  @ReactMethod
  public void removeListeners(Integer count) {
    // Intentionally empty.
  }

  @Override
  public String getName() {
    return "IronSourceBridge";
  }

  @Override
  public void onHostResume() {
    // Resume is forwarded to the SDK on every host resume, and then a deferred initialise is
    // completed if one was requested while no activity existed.
    IronSource.onResume(getCurrentActivity());

    if (shouldInitialize) {
      this.initialise();
    }
  }

  @Override
  public void onHostPause() {
    IronSource.onPause(getCurrentActivity());
  }

  @Override
  public void onHostDestroy() {

  }
}
