/* Stand-in for the Fyber offer wall SDK (see README): only the members FyberBridge calls. */
package com.fyber;

import android.app.Activity;
import android.content.Intent;

/** The SDK's settings: with(...) gathers them and start() makes them the ones in use. */
public class Fyber {
  private static Fyber started;

  private final String appId;
  private String userId;
  private String securityToken;

  private Fyber(String appId) {
    this.appId = appId;
  }

  public static Fyber with(String appId, Activity activity) {
    return new Fyber(appId);
  }

  public Fyber withUserId(String userId) {
    this.userId = userId;
    return this;
  }

  public Fyber withSecurityToken(String securityToken) {
    this.securityToken = securityToken;
    return this;
  }

  public void start() {
    started = this;
  }

  /**
   * For the stand-in's requester: the intent that opens the offer wall of the started app for its
   * user, or null unless the SDK was started with a non-blank app id and security token.
   */
  public static Intent offerWallIntent() {
    Fyber sdk = started;
    if (sdk == null || isBlank(sdk.appId) || isBlank(sdk.securityToken)) {
      return null;
    }
    return new Intent("com.fyber.ads.OFFER_WALL").putExtra("appId", sdk.appId).putExtra("userId", sdk.userId);
  }

  private static boolean isBlank(String value) {
    return value == null || value.trim().isEmpty();
  }
}
