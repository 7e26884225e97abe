/* Stand-in for the FairBid SDK (see README): only the members FairBidBridge and MyRewardedListener call. */
package com.fyber;

import android.app.Activity;

public class FairBid {
  private static boolean started;

  /** A blank app id starts nothing. */
  public static void start(String appId, Activity activity) {
    started = appId != null && !appId.trim().isEmpty();
  }

  /** For the stand-in's Rewarded: ads are only had once FairBid is started. */
  public static boolean isStarted() {
    return started;
  }

  /** The stand-in has no test suite screen to open. */
  public static void showTestSuite(Activity activity) {
  }
}
