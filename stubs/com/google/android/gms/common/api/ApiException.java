/* Stand-in for Google Play services (see README): only the members ReCaptchaBridge calls. */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
  private final int statusCode;

  public ApiException(int statusCode) {
    super(statusCode + ": the request failed");
    this.statusCode = statusCode;
  }

  public int getStatusCode() {
    return statusCode;
  }
}
