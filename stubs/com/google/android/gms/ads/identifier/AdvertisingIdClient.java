/* Stand-in for Google Play services' advertising id (see README): only the members IDFABridge calls. */
package com.google.android.gms.ads.identifier;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * The device's advertising id and its "limit ad tracking" choice, kept in the device's secure
 * settings: the id is made the first time it is asked for, the choice is off until set to 1.
 */
public class AdvertisingIdClient {
  public static final String ADVERTISING_ID = "advertising_id";
  public static final String LIMIT_AD_TRACKING = "limit_ad_tracking";

  public static Info getAdvertisingIdInfo(Context context) {
    ContentResolver resolver = context.getContentResolver();
    String id = Settings.Secure.getString(resolver, ADVERTISING_ID);
    if (id == null) {
      id = UUID.randomUUID().toString();
      Settings.Secure.putString(resolver, ADVERTISING_ID, id);
    }
    return new Info(id, Settings.Secure.getInt(resolver, LIMIT_AD_TRACKING, 0) == 1);
  }

  public static class Info {
    private final String id;
    private final boolean limitAdTrackingEnabled;

    Info(String id, boolean limitAdTrackingEnabled) {
      this.id = id;
      this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    public String getId() {
      return id;
    }

    public boolean isLimitAdTrackingEnabled() {
      return limitAdTrackingEnabled;
    }
  }
}
