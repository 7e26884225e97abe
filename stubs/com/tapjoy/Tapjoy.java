/* Stand-in for the Tapjoy SDK (see README): only the members TapJoyModule calls. */
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

/** Connects with an SDK key (a blank one fails); placements can be had once connected. */
public class Tapjoy {
  private static boolean connected;
  private static String userId;
  private static Activity activity;

  public static void connect(Context context, String sdkKey, Hashtable<String, Object> flags, TJConnectListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> {
      connected = sdkKey != null && !sdkKey.trim().isEmpty();
      if (connected) {
        listener.onConnectSuccess();
      } else {
        listener.onConnectFailure(1, "The SDK key is blank");
      }
    });
  }

  public static void setUserID(String id, TJSetUserIDListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (id == null || id.trim().isEmpty()) {
        listener.onSetUserIDFailure("The user id is blank");
      } else {
        userId = id;
        listener.onSetUserIDSuccess();
      }
    });
  }

  public static void setActivity(Activity current) {
    activity = current;
  }

  public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
    return new TJPlacement(name, listener);
  }

  static boolean isConnected() {
    return connected;
  }
}
