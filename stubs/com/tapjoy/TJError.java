/* Stand-in for the Tapjoy SDK (see README): only the members TapJoyModule calls. */
package com.tapjoy;

public class TJError {
  public final String message;

  TJError(String message) {
    this.message = message;
  }
}
