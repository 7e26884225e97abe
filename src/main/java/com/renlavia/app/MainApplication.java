/*
 * Serves as the app's Application and holds its React Native host. The single ReactNativeHost
 * field is built with this application and handed out by getReactNativeHost. Its getPackages lists
 * the thirteen packages whose native modules and view managers React Native registers, and a fresh
 * instance of each package is made on every call.
 */
package com.renlavia.app;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.renlavia.app.adgem.AdGemPackage;
import com.renlavia.app.fyber.FyberPackage;
import com.renlavia.app.gdpr_consent.GdprConsentPackage;
import com.renlavia.app.idfa.IDFAPackage;
import com.renlavia.app.ironsource.IronSourcePackage;
import com.renlavia.app.playreferrer.GooglePlayReferrerPackage;
import com.renlavia.app.recaptcha.ReCaptchaPackage;
import com.renlavia.app.tapjoy.TapJoyPackage;
import com.renlavia.app.utils.UtilsPackage;
import com.renlavia.app.veldavex.VeldaVexPackage;
import com.renlavia.app.vlyby.VlybyViewPackage;
import com.renlavia.app.webview.WebviewUtilsPackage;
import com.seltalix.billing.ReactNativeBillingPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

  /**
   * Created once per application instance, so every caller of getReactNativeHost shares this one
   * host.
   */
  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    protected List<ReactPackage> getPackages() {
      // Arrays.asList returns a fixed-size list, so a new package is added as another entry here
      // rather than by callers.
      return Arrays.<ReactPackage>asList(
          new AdGemPackage(),
          new FyberPackage(),
          new GdprConsentPackage(),
          new IDFAPackage(),
          new IronSourcePackage(),
          new GooglePlayReferrerPackage(),
          new ReCaptchaPackage(),
          new TapJoyPackage(),
          new UtilsPackage(),
          new VeldaVexPackage(),
          new VlybyViewPackage(),
          new WebviewUtilsPackage(),
          new ReactNativeBillingPackage()
      );
    }
  };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }
}
