/*
 * Stand-in for React Native (see README): the version these modules were written for is not
 * served, and its bridge is native code that cannot load on a JVM.
 */
package com.facebook.react.bridge;

import java.util.ArrayList;

/** A bridge array kept as a plain Java list. */
public class WritableNativeArray extends ArrayList<Object> implements WritableArray {
  @Override
  public String getString(int index) {
    return (String) get(index);
  }

  @Override
  public ReadableType getType(int index) {
    Object value = get(index);
    if (value == null) {
      return ReadableType.Null;
    } else if (value instanceof Boolean) {
      return ReadableType.Boolean;
    } else if (value instanceof Number) {
      return ReadableType.Number;
    } else if (value instanceof String) {
      return ReadableType.String;
    }
    return value instanceof java.util.Map ? ReadableType.Map : ReadableType.Array;
  }

  @Override
  public void pushMap(WritableMap map) {
    add(map);
  }
}
