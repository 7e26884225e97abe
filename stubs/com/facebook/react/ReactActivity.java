/*
 * Stand-in for React Native (see README): the version these modules were written for is not
 * served, and its bridge is native code that cannot load on a JVM.
 */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The host side: creates the context and every package's modules and view managers, makes this
 * activity the current one and passes resume, pause and destroy to the lifecycle listeners.
 */
public abstract class ReactActivity extends Activity {
  private ReactApplicationContext reactContext;
  private final List<NativeModule> nativeModules = new ArrayList<>();
  private final List<ViewManager> viewManagers = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ReactNativeHost host = ((ReactApplication) getApplication()).getReactNativeHost();
    reactContext = new ReactApplicationContext(getApplicationContext());
    reactContext.setCurrentActivity(this);
    for (ReactPackage reactPackage : host.getPackages()) {
      nativeModules.addAll(reactPackage.createNativeModules(reactContext));
      viewManagers.addAll(reactPackage.createViewManagers(reactContext));
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    reactContext.onHostResume(this);
  }

  @Override
  protected void onPause() {
    reactContext.onHostPause();
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    reactContext.onHostDestroy();
    super.onDestroy();
  }

  public ReactApplicationContext getReactContext() {
    return reactContext;
  }

  public List<NativeModule> getNativeModules() {
    return nativeModules;
  }

  public List<ViewManager> getViewManagers() {
    return viewManagers;
  }
}
