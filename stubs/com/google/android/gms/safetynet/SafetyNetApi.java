/* Stand-in for Google Play services' SafetyNet reCAPTCHA (see README): only the members ReCaptchaBridge calls. */
package com.google.android.gms.safetynet;

public interface SafetyNetApi {
  class RecaptchaTokenResponse {
    private final String tokenResult;

    RecaptchaTokenResponse(String tokenResult) {
      this.tokenResult = tokenResult;
    }

    public String getTokenResult() {
      return tokenResult;
    }
  }
}
