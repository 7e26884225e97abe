/* Stand-in for the FairBid SDK (see README): only the members FairBidBridge and MyRewardedListener call. */
package com.fyber.fairbid.ads.rewarded;

import java.util.Map;

public class RewardedOptions {
  private Map<String, String> customParameters;

  public void setCustomParameters(Map<String, String> customParameters) {
    this.customParameters = customParameters;
  }
}
