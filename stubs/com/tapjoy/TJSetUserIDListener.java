/* Stand-in for the Tapjoy SDK (see README): only the members TapJoyModule calls. */
package com.tapjoy;

public interface TJSetUserIDListener {
  void onSetUserIDSuccess();

  void onSetUserIDFailure(String reason);
}
