/*
 * Stand-in for React Native (see README): the version these modules were written for is not
 * served, and its bridge is native code that cannot load on a JVM.
 */
package com.facebook.react.bridge;

public interface ReadableArray {
  int size();

  String getString(int index);

  ReadableType getType(int index);
}
