/* Stand-in for Google Play Billing (see README): only the members ReactNativeBillingClient calls. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
  /** purchases is null when the flow ended without one (e.g. cancelled). */
  void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
