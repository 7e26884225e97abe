/* Stand-in for the Fyber offer wall SDK (see README): only the members FyberBridge calls. */
package com.fyber.user;

import android.content.Context;

public class User {
  private static boolean gdprConsent;

  public static void setGdprConsent(boolean consent, Context context) {
    gdprConsent = consent;
  }
}
