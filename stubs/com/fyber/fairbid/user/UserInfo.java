/* Stand-in for the FairBid SDK (see README): only the members FairBidBridge and MyRewardedListener call. */
package com.fyber.fairbid.user;

import android.content.Context;

public class UserInfo {
  private static boolean gdprConsent;
  private static String userId;

  public static void setGdprConsent(boolean consent, Context context) {
    gdprConsent = consent;
  }

  public static void setUserId(String id) {
    userId = id;
  }
}
