/* Stand-in for the VeldaVex offer wall SDK (see README): only the members VeldaVexBridge calls. */
package com.veldavex.sdk.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.veldavex.sdk.OTOfferWallSettings;
import com.veldavex.sdk.interfaces.OfferWallListener;

/**
 * create inits the wall from the settings and tells the listener set by then (later); once it
 * succeeded, showOfferWall opens the wall.
 */
public class OffersInit {
  private static final OffersInit INSTANCE = new OffersInit();

  private OfferWallListener listener;
  private boolean initialized;

  public static OffersInit getInstance() {
    return INSTANCE;
  }

  public void create(Activity activity) {
    String error = OTOfferWallSettings.getInstance().initError();
    new Handler(Looper.getMainLooper()).post(() -> {
      initialized = error == null;
      if (initialized) {
        listener.onOTOfferWallInitSuccess();
      } else {
        listener.onOTOfferWallInitFail(error);
      }
    });
  }

  public void setOfferWallListener(OfferWallListener listener) {
    this.listener = listener;
  }

  /** The stand-in has no wall screen: an inited wall with an activity to show over reports opened. */
  public void showOfferWall(Activity activity) {
    if (initialized && activity != null) {
      new Handler(Looper.getMainLooper()).post(() -> listener.onOTOfferWallOpened());
    }
  }
}
