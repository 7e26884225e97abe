/*
 * Bridges the Fyber offer wall to JavaScript in two steps. initialise records consent, starts the
 * SDK with the user id and security token, and requests an offer wall. Its promise settles only
 * when the request callback reports an intent, no ads, or an error. The intent from a successful
 * request is kept in mOfferwallIntent, which showOfferwall then launches from the current
 * activity.
 */
package com.renlavia.app.fyber;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.user.User;

public class FyberBridge extends ReactContextBaseJavaModule {
  private ReactApplicationContext reactContext;
  private RequestCallback requestCallback;
  /**
   * Holds the intent from the last offer wall request; set to null on no ads or error, so
   * showOfferwall rejects until a request succeeds.
   */
  private Intent mOfferwallIntent;

  public FyberBridge(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @ReactMethod
  public void initialise(String appId, String token, String uid, final Promise promise) {
    User.setGdprConsent(true, this.reactContext);
    Activity activity = getCurrentActivity();
    if (activity == null) {
      promise.reject("OFFERWALL_ACTIVITY_DOES_NOT_EXIST", "Activity doesn't exist");
      return;
    }
    // The SDK is started only when an activity exists, since the builder takes one.
    Fyber.with(appId, activity)
            .withUserId(uid)
            .withSecurityToken(token)
            .start();

    requestCallback = new RequestCallback() {
      @Override
      public void onAdAvailable(Intent intent) {
        mOfferwallIntent = intent;
        promise.resolve(null);
      }

      @Override
      public void onAdNotAvailable(AdFormat adFormat) {
        mOfferwallIntent = null;
        promise.reject("OFFERWALL_NO_ADS", "There are no ads at the moment");
      }

      @Override
      public void onRequestError(RequestError requestError) {
        mOfferwallIntent = null;
        promise.reject("OFFERWALL_ERROR", requestError.getDescription());
      }
    };

    // The request uses the application context; because its callbacks settle the initialise
    // promise, a successful initialise always means an intent has been stored.
    OfferWallRequester.create(requestCallback).request(reactContext);
  }

  @ReactMethod
  public void showOfferwall(final Promise promise) {
    Activity activity = getCurrentActivity();
    if (activity == null) {
      promise.reject("OFFERWALL_ACTIVITY_DOES_NOT_EXIST", "Activity doesn't exist");
      return;
    }
    Intent offerWallIntent = mOfferwallIntent;
    if (offerWallIntent == null) {
      promise.reject("OFFERWALL_INTENT_DOES_NOT_EXIST", "OfferwallIntent doesn't exist");
      return;
    }
    activity.startActivity(offerWallIntent);
    // Resolves as soon as the activity is launched, not when the user leaves the offer wall.
    promise.resolve(null);
  }

  @Override
  public String getName() {
    return "FyberBridge";
  }
}
