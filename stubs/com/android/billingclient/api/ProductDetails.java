/* Stand-in for Google Play Billing (see README): only the members ReactNativeBillingClient calls. */
package com.android.billingclient.api;

import java.util.List;

/** A product as read by Gson from catalog.json beside this file; field names are its keys. */
public class ProductDetails {
  private String productId;
  /**
   * Play Billing exposes this through getProductType(); this stub has no such getter, so only code
   * in this package reads the type.
   */
  String productType;
  private String title;
  private String name;
  private String description;
  private OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
  private List<SubscriptionOfferDetails> subscriptionOfferDetails;

  public String getProductId() {
    return productId;
  }

  public String getTitle() {
    return title;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  /** Null for a subscription. */
  public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
    return oneTimePurchaseOfferDetails;
  }

  /** Null for an in-app product. */
  public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
    return subscriptionOfferDetails;
  }

  public static class OneTimePurchaseOfferDetails {
    private String formattedPrice;
    private long priceAmountMicros;
    private String priceCurrencyCode;

    public String getFormattedPrice() {
      return formattedPrice;
    }

    public long getPriceAmountMicros() {
      return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
      return priceCurrencyCode;
    }
  }

  public static class SubscriptionOfferDetails {
    private String offerToken;
    private PricingPhases pricingPhases;

    public String getOfferToken() {
      return offerToken;
    }

    public PricingPhases getPricingPhases() {
      return pricingPhases;
    }
  }

  public static class PricingPhases {
    private List<PricingPhase> pricingPhaseList;

    public List<PricingPhase> getPricingPhaseList() {
      return pricingPhaseList;
    }
  }

  public static class PricingPhase {
    private String formattedPrice;
    private long priceAmountMicros;
    private String priceCurrencyCode;
    private String billingPeriod;
    private int billingCycleCount;

    public String getFormattedPrice() {
      return formattedPrice;
    }

    public long getPriceAmountMicros() {
      return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
      return priceCurrencyCode;
    }

    public String getBillingPeriod() {
      return billingPeriod;
    }

    public int getBillingCycleCount() {
      return billingCycleCount;
    }
  }
}
