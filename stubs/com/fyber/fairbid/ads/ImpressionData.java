/* Stand-in for the FairBid SDK (see README): only the members FairBidBridge and MyRewardedListener call. */
package com.fyber.fairbid.ads;

/** What an ad shown earned; the stand-in's ads carry nothing the callers read. */
public class ImpressionData {
}
