/*
 * Exercises the ad and offer-wall bridges of MainActivity by sending JavaScript call lines through
 * a JsCaller, the same way Start does. Each test sets up the activity, runs calls, and then checks
 * either the promise a call returns or the event lines the bridges print to the captured stream.
 * Calls whose promise is never settled go through call, which only drains the main looper, while
 * run waits for settlement through Start.run. The captured text grows over the whole test, so the
 * checks look for a sequence with contains rather than comparing everything printed.
 */
package com.renlavia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.JsCaller;
import com.facebook.react.bridge.JsCaller.JsPromise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** The ad and offer wall bridges, each through the start, against the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdBridgesTest {
  /**
   * Collects every line JsCaller prints, both events and resolved results, for the whole test.
   */
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  /**
   * Built but not yet set up, so a test can run the lifecycle steps one at a time.
   */
  private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
  private JsCaller js;

  private void start() {
    // setup runs create, start and resume. The auto-flushing stream keeps out current after each
    // println.
    js = new JsCaller(controller.setup().get(), new PrintStream(out, true));
  }

  private JsPromise run(String line) throws InterruptedException {
    return Start.run(js, line);
  }

  /** Runs a call whose promise the bridge never settles, and what the SDK posts after it. */
  private void call(String line) {
    js.call(line);
    // Idling runs what the bridge posted to the main looper. Unlike run, it does not wait for a
    // settled promise.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void assertResolved(JsPromise p) {
    // A resolved promise is settled and has no error code, while a rejected one carries a code.
    assertTrue(p.isSettled());
    assertNull(p.getCode());
  }

  private String printed() {
    return out.toString();
  }

  @Test
  public void adGemShowsTheOfferWallOnlyForAPlayer() throws Exception {
    start();
    // Before initialize has given a player id, showing the wall rejects.
    assertEquals("OFFERWALL_NOT_AVAILABLE", run("AdGemBridge.showOfferwall()").getCode());
    // Its result is not checked; only its effect on the next call matters.
    run("AdGemBridge.initialize(\"player-1\")");
    assertResolved(run("AdGemBridge.showOfferwall()"));
  }

  @Test
  public void fairBidShowsARequestedPlacementOnly() throws Exception {
    start();
    assertResolved(run("FairBidBridge.initialise(\"app-1\", \"user-1\")"));
    // The request's promise is never settled. The availability event spells its key placementID,
    // unlike the other events.
    call("FairBidBridge.requestAds([\"p1\"])");
    assertTrue(printed().contains("event rewardedRequestStart {\"name\":\"rewardedRequestStart\",\"placementId\":\"p1\"}\n"
        + "event rewardedAvailability {\"name\":\"rewardedAvailability\",\"placementID\":\"p1\",\"ready\":true}"));
    assertResolved(run("FairBidBridge.showAd(\"p1\")"));
    // The show promise resolves between the complete and dismiss events, so this order is fixed.
    assertTrue(printed().contains("event rewardedDidShow {\"name\":\"rewardedDidShow\",\"placementId\":\"p1\"}\n"
        + "event rewardedDidComplete {\"name\":\"rewardedDidComplete\",\"placementId\":\"p1\"}\n"
        + "FairBidBridge.showAd resolved null\n"
        + "event rewardedDidDismiss {\"name\":\"rewardedDidDismiss\",\"placementId\":\"p1\"}"));
    // p2 was never requested, so showing it rejects.
    assertEquals("REWARDED_VIDEO_AD_NOT_AVAILABLE", run("FairBidBridge.showAd(\"p2\")").getCode());
  }

  @Test
  public void initialiseWithoutAnActivityRejects() throws Exception {
    start();
    // Clearing the current activity on the React context makes each bridge that needs an activity
    // reject with its own code.
    controller.get().getReactContext().setCurrentActivity(null);
    assertEquals("REWARDED_VIDEO_ACTIVITY_DOES_NOT_EXIST", run("FairBidBridge.initialise(\"app-1\", \"user-1\")").getCode());
    assertEquals("OFFERWALL_ACTIVITY_DOES_NOT_EXIST",
        run("VeldaVexBridge.initialize(\"app-1\", \"key-1\", \"user-1\")").getCode());
    assertEquals("OFFERWALL_ACTIVITY_DOES_NOT_EXIST", run("VeldaVexBridge.showOfferwall()").getCode());
  }

  @Test
  public void fyberShowsTheOfferWallItFetched() throws Exception {
    start();
    // Showing before initialise has fetched a wall rejects because there is no intent yet.
    assertEquals("OFFERWALL_INTENT_DOES_NOT_EXIST", run("FyberBridge.showOfferwall()").getCode());
    assertResolved(run("FyberBridge.initialise(\"app-1\", \"token-1\", \"user-1\")"));
    assertResolved(run("FyberBridge.showOfferwall()"));
    // The started activity carries the user id given to initialise.
    assertEquals("user-1", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("userId"));
  }

  @Test
  public void ironSourceInitialisesOnResumeAndRewards() throws Exception {
    // Only create runs, so the activity is not resumed when initialise is called.
    js = new JsCaller(controller.create().get(), new PrintStream(out, true));
    controller.get().getReactContext().setCurrentActivity(null);
    call("IronSourceBridge.initialise(\"key-1\", \"user-1\", true)");
    // Nothing is printed while the activity has not resumed.
    assertFalse(printed().contains("event"));
    // The availability event appears only after resuming and idling the looper.
    controller.start().resume();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(printed().contains("event IronSource_rewardedVideoHasChangedAvailability {\"name\":"
        + "\"IronSource_rewardedVideoHasChangedAvailability\",\"placementID\":\"IronSource\",\"ready\":true}"));
    assertResolved(run("IronSourceBridge.showAd(\"Home\", \"internal-1\", \"1.0\")"));
    // The reward event carries the placement name given to showAd, and the promise resolves before
    // the close event.
    assertTrue(printed().contains("event IronSource_rewardedVideoDidOpen {\"name\":\"IronSource_rewardedVideoDidOpen\"}\n"
        + "event IronSource_didReceiveRewardForPlacement {\"rewardName\":\"coins\",\"rewardAmount\":10,\"placementName\":\"Home\"}\n"
        + "IronSourceBridge.showAd resolved null\n"
        + "event IronSource_rewardedVideoDidClose"));
  }

  @Test
  public void tapjoyRequestsAndShowsAnOfferwall() throws Exception {
    start();
    assertResolved(run("TapJoyModule.initiateTapJoy(\"sdk-key\", \"user-1\")"));
    assertResolved(run("TapJoyModule.requestOfferwall(\"Offerwall\")"));
    assertResolved(run("TapJoyModule.showOfferwall(\"Offerwall\")"));
    // Sent without waiting, so this request is still open when the second one comes. The second
    // request rejects the first and resolves itself.
    JsPromise first = js.call("TapJoyModule.requestOfferwall(\"Wall-A\")");
    assertResolved(run("TapJoyModule.requestOfferwall(\"Wall-B\")"));
    assertEquals("OFFERWALL_NEW_REQUEST", first.getCode());
  }

  @Test
  public void veldaVexInitialisesAndOpensTheOfferWall() throws Exception {
    start();
    assertResolved(run("VeldaVexBridge.initialize(\"app-1\", \"key-1\", \"user-1\")"));
    assertResolved(run("VeldaVexBridge.showOfferwall()"));
  }

  @Test
  public void vlybyViewReportsItsSlot() throws Exception {
    start();
    // An empty placement id gives a hideAd event named onConfigsError instead of the start and
    // mediation events.
    run("VlybyView({\"placementId\":\"p1\"})");
    run("VlybyView({\"placementId\":\"\"})");
    assertTrue(printed().contains("event onAdStarted {\"name\":\"onAdStarted\",\"placementId\":\"p1\"}\n"));
    assertTrue(printed().contains("event onMediationCompleted {\"name\":\"onMediationCompleted\",\"placementId\":\"p1\"}\n"));
    assertTrue(printed().contains("event hideAd {\"name\":\"onConfigsError\",\"placementId\":\"\"}\n"));
  }
}
