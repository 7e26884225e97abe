/* Stand-in for the IronSource SDK (see README): only the members the ironsource bridge classes call. */
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
  /** The stand-in has no ad network adapters, so there is nothing to check but the activity. */
  public static void validateIntegration(Activity activity) {
    Log.i("IntegrationHelper", activity == null ? "No activity to validate with" : "No adapters to validate");
  }
}
