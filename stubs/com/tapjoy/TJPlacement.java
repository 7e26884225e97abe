/* Stand-in for the Tapjoy SDK (see README): only the members TapJoyModule calls. */
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;

/** A named placement: once connected, a non-blank name gets content (later); a blank one fails. */
public class TJPlacement {
  private final String name;
  private final TJPlacementListener listener;
  private boolean contentAvailable;
  private boolean contentReady;

  TJPlacement(String name, TJPlacementListener listener) {
    this.name = name;
    this.listener = listener;
  }

  public void requestContent() {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (!Tapjoy.isConnected()) {
        listener.onRequestFailure(this, new TJError("Tapjoy is not connected"));
      } else if (name == null || name.trim().isEmpty()) {
        listener.onRequestFailure(this, new TJError("The placement name is blank"));
      } else {
        contentAvailable = true;
        listener.onRequestSuccess(this);
        contentReady = true;
        listener.onContentReady(this);
      }
    });
  }

  public void showContent() {
    new Handler(Looper.getMainLooper()).post(() -> listener.onContentShow(this));
  }

  public boolean isContentAvailable() {
    return contentAvailable;
  }

  public boolean isContentReady() {
    return contentReady;
  }

  public String getName() {
    return name;
  }
}
