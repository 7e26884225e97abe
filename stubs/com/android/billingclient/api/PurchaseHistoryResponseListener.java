/* Stand-in for Google Play Billing (see README): only the members ReactNativeBillingClient calls. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
  void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList);
}
