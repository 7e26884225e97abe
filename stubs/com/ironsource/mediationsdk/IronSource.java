/* Stand-in for the IronSource SDK (see README): only the members the ironsource bridge classes call. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Rewarded video for the app key given to init: a non-blank key loads a video (later), which
 * stays available after each show. Each placement rewards the same, as set up for the app.
 */
public class IronSource {
  private static final String REWARD_NAME = "coins";
  private static final int REWARD_AMOUNT = 10;

  private static Boolean consent;
  private static String userId;
  private static String dynamicUserId;
  private static LevelPlayRewardedVideoListener rewardedVideoListener;
  private static OfferwallListener offerwallListener;
  private static boolean rewardedVideoAvailable;
  private static final Map<String, String> serverParameters = new HashMap<>();

  public enum AD_UNIT {
    REWARDED_VIDEO
  }

  public static void setConsent(Boolean consent) {
    IronSource.consent = consent;
  }

  public static void setUserId(String userId) {
    IronSource.userId = userId;
  }

  public static void setDynamicUserId(String dynamicUserId) {
    IronSource.dynamicUserId = dynamicUserId;
  }

  public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
    rewardedVideoListener = listener;
  }

  public static void setOfferwallListener(OfferwallListener listener) {
    offerwallListener = listener;
  }

  public static void init(Activity activity, String appKey, AD_UNIT adUnit) {
    new Handler(Looper.getMainLooper()).post(() -> {
      rewardedVideoAvailable = appKey != null && !appKey.trim().isEmpty();
      if (rewardedVideoAvailable) {
        rewardedVideoListener.onAdAvailable(new AdInfo());
      } else {
        rewardedVideoListener.onAdUnavailable();
      }
    });
  }

  /** The stand-in keeps no state per activity. */
  public static void onResume(Activity activity) {
  }

  public static void onPause(Activity activity) {
  }

  public static boolean isRewardedVideoAvailable() {
    return rewardedVideoAvailable;
  }

  /** No placement of the stand-in has a cap. */
  public static boolean isRewardedVideoPlacementCapped(String placementName) {
    return false;
  }

  public static void clearRewardedVideoServerParameters() {
    serverParameters.clear();
  }

  public static void setRewardedVideoServerParameters(Map<String, String> parameters) {
    serverParameters.putAll(parameters);
  }

  public static void showRewardedVideo(String placementName) {
    boolean available = rewardedVideoAvailable;
    new Handler(Looper.getMainLooper()).post(() -> {
      AdInfo adInfo = new AdInfo();
      if (available) {
        rewardedVideoListener.onAdOpened(adInfo);
        rewardedVideoListener.onAdRewarded(new Placement(placementName, REWARD_NAME, REWARD_AMOUNT), adInfo);
        rewardedVideoListener.onAdClosed(adInfo);
      } else {
        rewardedVideoListener.onAdShowFailed(new IronSourceError(1, "No ads to show"), adInfo);
      }
    });
  }
}
