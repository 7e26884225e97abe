/*
 * Exposes a promise-based React Native method that returns the device's advertising ID. It
 * resolves with an empty string when no info comes back, when limit-ad-tracking is on, or when the
 * lookup throws. Every path resolves and none rejects, so callers can tell these cases apart only
 * by the empty string.
 */
package com.renlavia.app.idfa;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class IDFABridge extends ReactContextBaseJavaModule {
  ReactApplicationContext reactContext;

  public IDFABridge(ReactApplicationContext context) {
    super(context);
    this.reactContext = context;
  }

  @ReactMethod
  public void getIdfa(Promise promise) {
    try {
      // This is a blocking lookup through Google Play services; any exception it raises is caught
      // below and turned into an empty result.
      AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getReactApplicationContext());

      if (adInfo == null) {
        promise.resolve("");
      } else {
        if (adInfo.isLimitAdTrackingEnabled()) {
          promise.resolve("");
        } else {
          promise.resolve(adInfo.getId());
        }
      }
    } catch (Exception e) {
      promise.resolve("");
    }
  }

  @Override
  public String getName() {
    return "IDFABridge";
  }
}
