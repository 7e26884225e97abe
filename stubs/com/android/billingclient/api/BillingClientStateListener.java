/* Stand-in for Google Play Billing (see README): only the members ReactNativeBillingClient calls. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
  void onBillingSetupFinished(BillingResult billingResult);

  void onBillingServiceDisconnected();
}
