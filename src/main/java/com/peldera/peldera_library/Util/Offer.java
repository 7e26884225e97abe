package com.peldera.peldera_library.Util;

/**
 * One offer of the offer list. The constructor takes the fields in the order the offer API's
 * parser passes them; only those the screens show are kept.
 */
public class Offer {

    private final String offerName, offerDesc, offerUrl, imageUrl;
    private final int amount;

    public Offer(String offerId, String offerName, String offerDesc, String callToAction, String previewUrl,
                 String offerUrl, String payout, int amount, String imageUrl, String category,
                 String platform, String countries, String device) {
        this.offerName = offerName;
        this.offerDesc = offerDesc;
        this.offerUrl = offerUrl;
        this.amount = amount;
        this.imageUrl = imageUrl;
    }

    public String getOfferName() {
        return offerName;
    }

    public String getOfferDesc() {
        return offerDesc;
    }

    public String getOfferUrl() {
        return offerUrl;
    }

    public int getAmount() {
        return amount;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
