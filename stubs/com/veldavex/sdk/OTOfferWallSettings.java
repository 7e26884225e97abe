/* Stand-in for the VeldaVex offer wall SDK (see README): only the members VeldaVexBridge calls. */
package com.veldavex.sdk;

public class OTOfferWallSettings {
  private static final OTOfferWallSettings INSTANCE = new OTOfferWallSettings();

  private String appId;
  private String apiKey;
  private String userId;

  public static OTOfferWallSettings getInstance() {
    return INSTANCE;
  }

  public void configInit(String appId, String apiKey, String userId) {
    this.appId = appId;
    this.apiKey = apiKey;
    this.userId = userId;
  }

  /** For the stand-in's OffersInit: why init fails, or null when the app id and key are set. */
  public String initError() {
    if (appId == null || appId.trim().isEmpty() || apiKey == null || apiKey.trim().isEmpty()) {
      return "The app id or API key is blank";
    }
    return null;
  }
}
