/* Stand-in for the IronSource SDK (see README): only the members the ironsource bridge classes call. */
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

public interface LevelPlayRewardedVideoListener {
  void onAdOpened(AdInfo adInfo);

  void onAdClosed(AdInfo adInfo);

  void onAdAvailable(AdInfo adInfo);

  void onAdUnavailable();

  void onAdRewarded(Placement placement, AdInfo adInfo);

  void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo);

  void onAdClicked(Placement placement, AdInfo adInfo);
}
