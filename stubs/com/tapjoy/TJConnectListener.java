/* Stand-in for the Tapjoy SDK (see README): only the members TapJoyModule calls. */
package com.tapjoy;

public class TJConnectListener {
  public void onConnectSuccess() {
  }

  public void onConnectFailure(int code, String message) {
  }
}
