/* Stand-in for the Fyber offer wall SDK (see README): only the members FyberBridge calls. */
package com.fyber.ads;

public enum AdFormat {
  OFFER_WALL
}
