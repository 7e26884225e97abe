/*
 * Stand-in for React Native (see README): the version these modules were written for is not
 * served, and its bridge is native code that cannot load on a JVM.
 */
package com.facebook.react.bridge;

import java.util.LinkedHashMap;

/** A bridge map kept as a plain Java map, in insertion order. */
public class WritableNativeMap extends LinkedHashMap<String, Object> implements WritableMap {
  @Override
  public void putString(String key, String value) {
    put(key, value);
  }

  @Override
  public void putInt(String key, int value) {
    put(key, value);
  }

  @Override
  public void putDouble(String key, double value) {
    put(key, value);
  }

  @Override
  public void putBoolean(String key, boolean value) {
    put(key, value);
  }
}
