/* Stand-in for the AdGem SDK (see README): only the members AdGemBridge calls. */
package com.adgem.android;

import android.content.Context;

/** The app's one AdGem: its offer wall is ready once a player with an id is set. */
public class AdGem {
  private static final AdGem INSTANCE = new AdGem();

  private PlayerMetadata player;

  public static AdGem get() {
    return INSTANCE;
  }

  public void setPlayerMetaData(PlayerMetadata player) {
    this.player = player;
  }

  public boolean isOfferWallReady() {
    return player != null && player.id != null && !player.id.trim().isEmpty();
  }

  /** The stand-in has no offer wall screen to open. */
  public void showOfferWall(Context context) {
  }
}
