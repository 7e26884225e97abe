/*
 * Checks the device bridges of MainActivity one call at a time, through the same JsCaller and
 * Start.run that the start uses. A new activity is set up before each test. Each test changes one
 * piece of device state, such as a secure setting, shared preferences, the web view package, a
 * component state or the activity's lifecycle, and checks how the promise, the printed events or
 * the device state follow.
 */
package com.renlavia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;

import com.facebook.react.bridge.JsCaller;
import com.facebook.react.bridge.JsCaller.JsPromise;
import com.facebook.react.bridge.NativeModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** The device bridges, each through the start. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBridgesTest {
  /**
   * Holds the event lines the bridges print. The referrer test compares the whole of it.
   */
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
  private MainActivity activity;
  private JsCaller js;

  @Before
  public void start() {
    activity = controller.setup().get();
    js = new JsCaller(activity, new PrintStream(out, true));
  }

  private JsPromise run(String line) throws InterruptedException {
    return Start.run(js, line);
  }

  @Test
  public void getIdfaGivesTheIdUnlessTrackingIsLimited() throws Exception {
    String id = (String) run("IDFABridge.getIdfa()").getValue();
    // The id must have a fixed length of 36 and stay the same on a second call.
    assertEquals(36, id.length());
    assertEquals(id, run("IDFABridge.getIdfa()").getValue());
    // Setting limit_ad_tracking to 1 in the secure settings makes the next call give an empty
    // string instead of the id.
    Settings.Secure.putInt(activity.getContentResolver(), "limit_ad_tracking", 1);
    assertEquals("", run("IDFABridge.getIdfa()").getValue());
  }

  @Test
  public void verifyUserGivesATokenAndFailsWithoutAnActivity() throws Exception {
    assertFalse(((String) run("ReCaptchaBridge.verifyUser()").getValue()).isEmpty());
    // After destroy the bridge has no activity and rejects with FAILURE.
    controller.pause().stop().destroy();
    assertEquals("FAILURE", run("ReCaptchaBridge.verifyUser()").getCode());
  }

  @Test
  public void pullReferrerEmitsTheStoredReferrer() throws Exception {
    // The first call runs with nothing stored and emits null. The value stored next is emitted
    // unchanged as a JSON string.
    run("GooglePlayReferrer.pullReferrer()");
    // commit writes synchronously, so the next call reads the value.
    activity.getSharedPreferences("referrer", Context.MODE_PRIVATE).edit().putString("referrer", "utm_source%3Dnews").commit();
    run("GooglePlayReferrer.pullReferrer()");
    assertEquals("event PLAY_REFERRER_RECEIVED null\nevent PLAY_REFERRER_RECEIVED \"utm_source%3Dnews\"\n", out.toString());
  }

  @Test
  public void getWebviewVersionInfoGivesTheProvidersVersion() throws Exception {
    // With no web view package set, the promise rejects with this message.
    assertEquals("Webview version not found.", run("WebviewUtils.getWebviewVersionInfo()").getMessage());
    PackageInfo info = new PackageInfo();
    info.packageName = "com.android.webview";
    info.versionName = "120.0.6099.43";
    // Once a current package is set, the bridge reads its versionName.
    ShadowWebView.setCurrentWebViewPackage(info);
    assertEquals("120.0.6099.43", run("WebviewUtils.getWebviewVersionInfo()").getValue());
  }

  @Test
  public void setLinkingEnabledSwitchesTheAlias() throws Exception {
    PackageManager pm = activity.getPackageManager();
    ComponentName alias = new ComponentName(activity, "com.renlavia.app.MainActivityLinkingAlias");
    run("AndroidUtilsModule.setLinkingEnabled(true)");
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(alias));
    run("AndroidUtilsModule.setLinkingEnabled(false)");
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(alias));
  }

  @Test
  public void setBlackWindowBackgroundTurnsTheWindowBlack() throws Exception {
    // For the promise only settlement is checked. The effect is read from the window itself.
    assertTrue(run("AndroidUtilsModule.setBlackWindowBackground()").isSettled());
    ColorDrawable background = (ColorDrawable) shadowOf(activity.getWindow()).getBackgroundDrawable();
    assertEquals(Color.BLACK, background.getColor());
  }

  @Test
  public void gdprConsentModuleIsRegistered() {
    // This module is only checked for being registered under its name.
    assertTrue(activity.getNativeModules().stream().map(NativeModule::getName).anyMatch("GdprConsentModule"::equals));
  }
}
