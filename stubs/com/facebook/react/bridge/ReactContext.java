/*
 * Stand-in for React Native (see README): the version these modules were written for is not
 * served, and its bridge is native code that cannot load on a JVM.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The bridge context. Events emitted through RCTDeviceEventEmitter reach the JavaScript side,
 * here the print stream that JsCaller sets (standard output until then).
 */
public class ReactContext extends ContextWrapper {
  private final List<LifecycleEventListener> lifecycleListeners = new CopyOnWriteArrayList<>();
  private Activity currentActivity;
  private PrintStream jsOutput = System.out;

  public ReactContext(Context base) {
    super(base);
  }

  public Activity getCurrentActivity() {
    return currentActivity;
  }

  public void setCurrentActivity(Activity activity) {
    currentActivity = activity;
  }

  public void addLifecycleEventListener(LifecycleEventListener listener) {
    lifecycleListeners.add(listener);
  }

  public void onHostResume(Activity activity) {
    currentActivity = activity;
    for (LifecycleEventListener listener : lifecycleListeners) {
      listener.onHostResume();
    }
  }

  public void onHostPause() {
    for (LifecycleEventListener listener : lifecycleListeners) {
      listener.onHostPause();
    }
  }

  public void onHostDestroy() {
    for (LifecycleEventListener listener : lifecycleListeners) {
      listener.onHostDestroy();
    }
    currentActivity = null;
  }

  public void setJsOutput(PrintStream out) {
    jsOutput = out;
  }

  public <T extends JavaScriptModule> T getJSModule(Class<T> moduleInterface) {
    if (moduleInterface != DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
      throw new IllegalArgumentException("No JavaScript module " + moduleInterface.getName());
    }
    DeviceEventManagerModule.RCTDeviceEventEmitter emitter =
        (eventName, data) -> jsOutput.println("event " + eventName + " " + JsCaller.toJson(data));
    return moduleInterface.cast(emitter);
  }
}
