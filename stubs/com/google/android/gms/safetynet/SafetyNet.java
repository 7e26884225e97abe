/* Stand-in for Google Play services' SafetyNet reCAPTCHA (see README): only the members ReCaptchaBridge calls. */
package com.google.android.gms.safetynet;

import android.content.Context;

public class SafetyNet {
  public static SafetyNetClient getClient(Context context) {
    return new SafetyNetClient();
  }
}
