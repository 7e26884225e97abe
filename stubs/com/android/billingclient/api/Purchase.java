/* Stand-in for Google Play Billing (see README): only the members ReactNativeBillingClient calls. */
package com.android.billingclient.api;

import com.google.gson.JsonParser;

public class Purchase {
  private final String originalJson;
  private final String signature;

  Purchase(String originalJson, String signature) {
    this.originalJson = originalJson;
    this.signature = signature;
  }

  public String getOriginalJson() {
    return originalJson;
  }

  public String getSignature() {
    return signature;
  }

  /** The "purchaseToken" of the purchase's JSON, which consumeAsync is given. */
  String purchaseToken() {
    return JsonParser.parseString(originalJson).getAsJsonObject().get("purchaseToken").getAsString();
  }
}
