/*
 * React Native module, registered as "VeldaVexBridge", that configures and shows the VeldaVex
 * offer wall. initialize saves its promise, writes the app id, key and user id to the settings
 * singleton, and creates the SDK with the current activity. It then installs the listener. The
 * listener's callbacks settle the two stored promise fields: initializePromise on init success or
 * failure, and offerWallPromise when the wall opens. Both initialize and showOfferwall reject at
 * once when no activity is present.
 */
package com.renlavia.app.veldavex;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.veldavex.sdk.OTOfferWallSettings;
import com.veldavex.sdk.interfaces.OfferWallListener;
import com.veldavex.sdk.sdk.OffersInit;

/**
 * React Native module that configures and opens the VeldaVex offer wall.
 */
public class VeldaVexBridge extends ReactContextBaseJavaModule {
  ReactApplicationContext reactContext;
  /**
   * Set by showOfferwall and resolved only from onOTOfferWallOpened.
   */
  private Promise offerWallPromise;
  private Promise initializePromise;

  public VeldaVexBridge(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @Override
  public String getName() {
    return "VeldaVexBridge";
  }

  @ReactMethod
  public void initialize(String appID,
                         String apiKey,
                         String userId,
                         Promise promise) {
    // Without an activity the promise is rejected here. Otherwise the init success or failure
    // callback of the listener set below settles it.
    initializePromise = promise;

    // The settings are written before create is called.
    OTOfferWallSettings.getInstance()
      .configInit(appID, apiKey, userId);
    if(reactContext.getCurrentActivity() != null) {
      OffersInit.getInstance().create(reactContext.getCurrentActivity());
    } else {
      promise.reject("OFFERWALL_ACTIVITY_DOES_NOT_EXIST", "Activity doesn't exist");
    }
    // The listener is installed even when there is no activity and the promise has already been
    // rejected.
    setOfferwallListener();
  }

  @ReactMethod
  public void setOfferwallListener() {
    // The anonymous listener reads the promise fields when each callback fires, so promises stored
    // after installation are still seen.
    OffersInit.getInstance().setOfferWallListener(new OfferWallListener() {
      @Override
      public void onOTOfferWallInitSuccess() {
        if(initializePromise != null) {
          initializePromise.resolve(null);
        }
      }

      @Override
      public void onOTOfferWallInitFail(String reason) {
        if(initializePromise != null) {
          initializePromise.reject("OFFERWALL_NOT_AVAILABLE", reason);
        }
      }

      @Override
      public void onOTOfferWallOpened() {
        if(offerWallPromise != null) {
          offerWallPromise.resolve(null);
        }
      }

      @Override
      public void onOTOfferWallClosed() { }

      // Credit amounts are ignored and nothing is sent to JavaScript.
      @Override
      public void onOTOfferWallCredited(double credits, double totalCredits) { }

      public void getOTOfferWallCredits() { }
    });
  }

  @ReactMethod
  public void showOfferwall(Promise promise) {
    // Rejected here without an activity; otherwise resolved only by onOTOfferWallOpened.
    if(reactContext.getCurrentActivity() == null) {
      promise.reject("OFFERWALL_ACTIVITY_DOES_NOT_EXIST", "Activity doesn't exist");
      return;
    }
    offerWallPromise = promise;
    // The wall is shown on whichever activity is current at the time of the call.
    OffersInit.getInstance().showOfferWall(reactContext.getCurrentActivity());
  }
}
