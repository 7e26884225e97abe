/* Stand-in for the VeldaVex offer wall SDK (see README): only the members VeldaVexBridge calls. */
package com.veldavex.sdk.interfaces;

public interface OfferWallListener {
  void onOTOfferWallInitSuccess();

  void onOTOfferWallInitFail(String reason);

  void onOTOfferWallOpened();

  void onOTOfferWallClosed();

  void onOTOfferWallCredited(double credits, double totalCredits);
}
