/*
 * Stand-in for React Native (see README): the version these modules were written for is not
 * served, and its bridge is native code that cannot load on a JVM.
 */
package com.facebook.react.bridge;

public interface WritableMap {
  void putString(String key, String value);

  void putInt(String key, int value);

  void putDouble(String key, double value);

  void putBoolean(String key, boolean value);
}
