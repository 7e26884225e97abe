/* Stand-in for the IronSource SDK (see README): only the members the ironsource bridge classes call. */
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface OfferwallListener {
  void onOfferwallAvailable(boolean available);

  void onOfferwallOpened();

  void onOfferwallShowFailed(IronSourceError ironSourceError);

  boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag);

  void onGetOfferwallCreditsFailed(IronSourceError ironSourceError);

  void onOfferwallClosed();
}
