/* Stand-in for the IronSource SDK (see README): only the members the ironsource bridge classes call. */
package com.ironsource.mediationsdk.model;

public class Placement {
  private final String placementName;
  private final String rewardName;
  private final int rewardAmount;

  public Placement(String placementName, String rewardName, int rewardAmount) {
    this.placementName = placementName;
    this.rewardName = rewardName;
    this.rewardAmount = rewardAmount;
  }

  public String getRewardName() {
    return rewardName;
  }

  public int getRewardAmount() {
    return rewardAmount;
  }

  public String getPlacementName() {
    return placementName;
  }

  @Override
  public String toString() {
    return "placement name: " + placementName + ", reward name: " + rewardName + ", reward amount: " + rewardAmount;
  }
}
