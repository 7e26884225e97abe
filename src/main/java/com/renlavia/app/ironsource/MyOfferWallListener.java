/*
 * Receives IronSource offer-wall callbacks and passes them on to JavaScript. A caller stores a
 * pending promise through setPromise before showing the wall. The opened or show-failed callback
 * then settles that promise and clears the field, so each stored promise is settled at most once.
 * Credit callbacks always emit an event, whether or not a promise is pending.
 */
package com.renlavia.app.ironsource;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.renlavia.app.recaptcha.ReCaptchaBridge;

public class MyOfferWallListener implements OfferwallListener {
  public static final String OFFERWALL_NOT_AVAILABLE = "OfferWall is not available";

  /**
   * Only one pending promise is held; calling setPromise again before a callback replaces the
   * earlier one, which is then never settled here.
   */
  private Promise promise = null;
  private final ReactContext reactContext;
  private static String OFFERWALL_OPENED = "IronSource_OfferwallOpened";
  private static String OFFER_COMPLETED = "IronSource_OfferCompleted";

  public MyOfferWallListener(ReactContext reactContext) {
    this.reactContext = reactContext;
  }

  public void setPromise(Promise promise) {
    this.promise = promise;
  }

  /**
   * Emits through React Native's device event emitter, where JavaScript subscribes by event name.
   */
  private void sendEvent(String eventName, WritableMap params) {
    reactContext
      .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
      .emit(eventName, params);
  }

  @Override
  public void onOfferwallOpened() {
    // The opened event is only emitted when a promise is pending.
    if(promise != null) {
      WritableMap params = Arguments.createMap();
      sendEvent(OFFERWALL_OPENED, params);

      ReCaptchaBridge.promiseResolve(promise, null);
      promise = null;
    }
  }

  @Override
  public void onOfferwallShowFailed(IronSourceError ironSourceError) {
    if(promise != null) {
      // The IronSource error details are dropped; JavaScript gets only the fixed code and message.
      ReCaptchaBridge.promiseReject(promise, "OFFERWALL_NOT_AVAILABLE", OFFERWALL_NOT_AVAILABLE);
      promise = null;
    }
  }

  @Override
  public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
    // Fires on every credit, with or without a pending promise. Only credits is sent, as
    // rewardAmount.
    WritableMap params = Arguments.createMap();
    params.putInt("rewardAmount", credits);
    sendEvent(OFFER_COMPLETED, params);

    return false;
  }

  @Override
  public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {}

  @Override
  public void onOfferwallAvailable(boolean available) {}

  @Override
  public void onOfferwallClosed() {}
}
