/* Stand-in for the Fyber offer wall SDK (see README): only the members FyberBridge calls. */
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fyber.Fyber;

public class OfferWallRequester {
  private final RequestCallback callback;

  private OfferWallRequester(RequestCallback callback) {
    this.callback = callback;
  }

  public static OfferWallRequester create(RequestCallback callback) {
    return new OfferWallRequester(callback);
  }

  /** The answer comes later: the offer wall's intent, or an error when the SDK cannot ask. */
  public void request(Context context) {
    Intent intent = Fyber.offerWallIntent();
    new Handler(Looper.getMainLooper()).post(() -> {
      if (intent != null) {
        callback.onAdAvailable(intent);
      } else {
        callback.onRequestError(new RequestError("The SDK is not started with an app id and security token"));
      }
    });
  }
}
