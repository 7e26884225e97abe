/* Stand-in for the FairBid SDK (see README): only the members FairBidBridge and MyRewardedListener call. */
package com.fyber.fairbid.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fyber.FairBid;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.fyber.fairbid.ads.rewarded.RewardedOptions;

import java.util.HashSet;
import java.util.Set;

/**
 * Rewarded ads by placement id. A request of a non-blank id after FairBid started makes that
 * placement available; showing it uses it up.
 */
public class Rewarded {
  private static final Set<String> available = new HashSet<>();
  private static RewardedListener listener;

  public static void setRewardedListener(RewardedListener rewardedListener) {
    listener = rewardedListener;
  }

  public static void request(String placementId) {
    listener.onRequestStart(placementId);
    new Handler(Looper.getMainLooper()).post(() -> {
      if (FairBid.isStarted() && placementId != null && !placementId.trim().isEmpty()) {
        available.add(placementId);
        listener.onAvailable(placementId);
      } else {
        listener.onUnavailable(placementId);
      }
    });
  }

  public static boolean isAvailable(String placementId) {
    return available.contains(placementId);
  }

  public static void show(String placementId, RewardedOptions options, Activity activity) {
    boolean shown = available.remove(placementId);
    new Handler(Looper.getMainLooper()).post(() -> {
      if (shown) {
        listener.onShow(placementId, new ImpressionData());
        listener.onCompletion(placementId, true);
        listener.onHide(placementId);
      } else {
        listener.onShowFailure(placementId, new ImpressionData());
      }
    });
  }
}
