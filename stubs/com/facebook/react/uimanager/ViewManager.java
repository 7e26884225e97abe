/*
 * Stand-in for React Native (see README): the version these modules were written for is not
 * served, and its bridge is native code that cannot load on a JVM.
 */
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.NativeModule;

public abstract class ViewManager<T extends View, C extends ReactShadowNode> implements NativeModule {
  protected abstract T createViewInstance(ThemedReactContext reactContext);

  /** Creates the native view for a JavaScript element of this manager's name. */
  public T createView(ThemedReactContext reactContext) {
    return createViewInstance(reactContext);
  }
}
