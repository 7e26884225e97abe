/*
 * Runs a reCAPTCHA check through the Play services SafetyNet client and hands the resulting token
 * to JavaScript as a promise. verifyUser starts the task, and listeners tied to the current
 * activity either resolve with the token or reject with code FAILURE. promiseResolve and
 * promiseReject wrap the promise calls so that a runtime exception raised there is printed instead
 * of propagating to the caller.
 */
package com.renlavia.app.recaptcha;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class ReCaptchaBridge extends ReactContextBaseJavaModule {

  ReactApplicationContext reactContext;
  public ReCaptchaBridge(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @ReactMethod
  public void verifyUser(final Promise promise) {
    try {
      SafetyNetClient client = SafetyNet.getClient(reactContext);

      Task<SafetyNetApi.RecaptchaTokenResponse> task =
              client.verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY");
      // Binding the listeners to the current activity makes Play services remove them once that
      // activity stops.
      task.addOnSuccessListener(reactContext.getCurrentActivity(), new OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse>() {
                @Override
                public void onSuccess(SafetyNetApi.RecaptchaTokenResponse response) {
                  String userResponseToken = response.getTokenResult();
                  if (!userResponseToken.isEmpty()) {
                    promiseResolve(promise, userResponseToken);
                  }
                }
              })
              .addOnFailureListener(reactContext.getCurrentActivity(), new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                  // Both branches use the code FAILURE; only the message tells an ApiException
                  // from Play services apart from any other exception.
                  if (e instanceof ApiException) {
                    promiseReject(promise, "FAILURE", "Communication error");
                  } else {
                    promiseReject(promise, "FAILURE", "Unknown error");
                  }
                }
              });
    } catch (Exception ex) {
      // Catches exceptions thrown synchronously while getting the client, starting the task or
      // adding listeners, reporting the exception message under the same FAILURE code.
      promiseReject(promise, "FAILURE", ex.getMessage());
    }
  }

  public static void promiseResolve(final Promise promise, final Object value) {
    try {
      // Used by the success listener; any RuntimeException from resolve is printed and swallowed,
      // so it never reaches the task callback.
      promise.resolve(value);
    } catch (RuntimeException e) {
      e.printStackTrace();
    }
  }

  public static void promiseReject(final Promise promise, final String code, final String message) {
    try {
      // Used by both failure paths; any RuntimeException from reject is printed and swallowed in
      // the same way.
      promise.reject(code, message);
    } catch (RuntimeException e) {
      e.printStackTrace();
    }
  }

  @Override
  public String getName() {
    return "ReCaptchaBridge";
  }
}
