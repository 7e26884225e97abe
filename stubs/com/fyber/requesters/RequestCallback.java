/* Stand-in for the Fyber offer wall SDK (see README): only the members FyberBridge calls. */
package com.fyber.requesters;

import android.content.Intent;

import com.fyber.ads.AdFormat;

public interface RequestCallback {
  void onAdAvailable(Intent intent);

  void onAdNotAvailable(AdFormat adFormat);

  void onRequestError(RequestError requestError);
}
