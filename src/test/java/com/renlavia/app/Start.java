package com.renlavia.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.JsCaller;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: MainApplication and MainActivity under Robolectric, then the JavaScript calls of the
 * file named on the command line, one a line, each with what it gives back.
 * Run it with: mvn -q test-compile exec:exec@start -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  private static final long WAIT_MILLIS = 5000;

  public static void main(String[] args) {
    System.setProperty("renlavia.calls", args[0]);
    Result result = new JUnitCore().run(Start.class);
    result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void start() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    PrintStream out = System.out;
    for (NativeModule module : activity.getNativeModules()) {
      out.println("module " + module.getName());
    }
    for (ViewManager manager : activity.getViewManagers()) {
      out.println("view " + manager.getName());
    }
    JsCaller js = new JsCaller(activity, out);
    for (String line : Files.readAllLines(Paths.get(System.getProperty("renlavia.calls")))) {
      if (!line.trim().isEmpty() && !line.trim().startsWith("//")) {
        out.println("> " + line.trim());
        run(js, line);
      }
    }
  }

  /**
   * Runs one call and the main looper after it, until its promise settles (or for five seconds at
   * most); what the SDKs post for later runs too.
   */
  public static JsCaller.JsPromise run(JsCaller js, String line) throws InterruptedException {
    JsCaller.JsPromise promise = js.call(line);
    long end = System.currentTimeMillis() + WAIT_MILLIS;
    shadowOf(Looper.getMainLooper()).idle();
    while (promise != null && !promise.isSettled() && System.currentTimeMillis() < end) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return promise;
  }
}
