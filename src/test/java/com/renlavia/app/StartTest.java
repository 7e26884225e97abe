/*
 * Runs Start.start against a two-line calls file with System.out redirected, then checks the
 * captured text. It expects a module line for each listed bridge, a view line for the ad view, an
 * error line for the call to an unknown module, and the result line of the known call. The finally
 * block puts the real stdout back even when start throws.
 */
package com.renlavia.app;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Test
  public void startListsEveryModuleAndRunsEachCallOfTheFile() throws Exception {
    File calls = File.createTempFile("calls", ".txt");
    Files.write(calls.toPath(), ("Nowhere.call()\n"
        + "AndroidUtilsModule.setLinkingEnabled(true)\n").getBytes());
    // Start.start reads the calls file from this property, which main sets from its argument.
    System.setProperty("renlavia.calls", calls.getPath());
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    PrintStream stdout = System.out;
    System.setOut(new PrintStream(bytes, true));
    try {
      new Start().start();
    } finally {
      System.setOut(stdout);
    }
    String out = bytes.toString();
    for (String name : new String[] {"AdGemBridge", "FyberBridge", "FairBidBridge", "GdprConsentModule",
        "IDFABridge", "IronSourceBridge", "GooglePlayReferrer", "ReCaptchaBridge", "TapJoyModule",
        "AndroidUtilsModule", "VeldaVexBridge", "WebviewUtils", "ReactNativeBilling"}) {
      assertTrue(name, out.contains("module " + name + "\n"));
    }
    assertTrue(out, out.contains("view VlybyView\n"));
    // The unknown module is reported and the run goes on, so the next line still runs.
    assertTrue(out, out.contains("unknown module: Nowhere\n"));
    assertTrue(out, out.contains("AndroidUtilsModule.setLinkingEnabled resolved null\n"));
  }
}
