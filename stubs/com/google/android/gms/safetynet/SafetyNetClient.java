/* Stand-in for Google Play services' SafetyNet reCAPTCHA (see README): only the members ReCaptchaBridge calls. */
package com.google.android.gms.safetynet;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class SafetyNetClient {
  /** Status code of a request the app made wrongly (here: without a site key). */
  private static final int DEVELOPER_ERROR = 10;

  /**
   * The user passes the check (later): the answer is a new token for the site key. A blank site
   * key fails with an ApiException.
   */
  public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
    Task<SafetyNetApi.RecaptchaTokenResponse> task = new Task<>();
    new Handler(Looper.getMainLooper()).post(() -> {
      if (siteKey == null || siteKey.trim().isEmpty()) {
        task.setException(new ApiException(DEVELOPER_ERROR));
      } else {
        String token = siteKey + ":" + UUID.randomUUID();
        task.setResult(new SafetyNetApi.RecaptchaTokenResponse(
            Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)));
      }
    });
    return task;
  }
}
