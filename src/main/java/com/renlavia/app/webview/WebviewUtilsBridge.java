/*
 * Resolves a promise with the versionName of the WebView package the device is currently using,
 * read through androidx WebViewCompat, or rejects the promise when no such package is found.
 */
package com.renlavia.app.webview;

import android.content.pm.PackageInfo;

import androidx.webkit.WebViewCompat;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class WebviewUtilsBridge extends ReactContextBaseJavaModule {
  ReactApplicationContext reactContext;

  public WebviewUtilsBridge(ReactApplicationContext context) {
    super(context);
    this.reactContext = context;
  }

  @ReactMethod
  public void getWebviewVersionInfo(Promise promise) {
    PackageInfo info = WebViewCompat.getCurrentWebViewPackage(reactContext);

    if (info == null) {
      promise.reject("Webview version not found.");
      return;
    }

    // The concatenation turns a null versionName into the string null instead of resolving with
    // null.
    promise.resolve("" + info.versionName);
  }

  @Override
  public String getName() {
    return "WebviewUtils";
  }
}
