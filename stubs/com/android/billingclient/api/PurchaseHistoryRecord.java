/* Stand-in for Google Play Billing (see README): only the members ReactNativeBillingClient calls. */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class PurchaseHistoryRecord {
  private final List<String> products;

  PurchaseHistoryRecord(String productId) {
    products = Collections.singletonList(productId);
  }

  public List<String> getProducts() {
    return products;
  }
}
