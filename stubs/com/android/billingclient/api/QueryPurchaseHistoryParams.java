/* Stand-in for Google Play Billing (see README): only the members ReactNativeBillingClient calls. */
package com.android.billingclient.api;

public class QueryPurchaseHistoryParams {
  final String productType;

  private QueryPurchaseHistoryParams(String productType) {
    this.productType = productType;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static class Builder {
    private String productType;

    public Builder setProductType(String productType) {
      this.productType = productType;
      return this;
    }

    /**
     * Play Billing's build throws when no product type is set; this build does not.
     */
    public QueryPurchaseHistoryParams build() {
      return new QueryPurchaseHistoryParams(productType);
    }
  }
}
