/*
 * Stand-in for React Native (see README): the version these modules were written for is not
 * served, and its bridge is native code that cannot load on a JVM.
 */
package com.facebook.react;

import android.app.Application;

import java.util.List;

/** Holds the packages the application registers; ReactActivity builds its modules from them. */
public abstract class ReactNativeHost {
  private final Application application;

  protected ReactNativeHost(Application application) {
    this.application = application;
  }

  public Application getApplication() {
    return application;
  }

  protected abstract List<ReactPackage> getPackages();
}
