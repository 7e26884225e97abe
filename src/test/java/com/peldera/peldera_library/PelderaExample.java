package com.peldera.peldera_library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldera.peldera_library.multipicker.CustomGalleryActivity;
import com.peldera.server.PelderaServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The Peldera example: starts the stand-in server, opens the library through Offers_peldera under
 * Robolectric and prints what each screen shows, down to a missing-credit report with a picked image
 * and what the server stored of it. Run it with: mvn -q test-compile exec:exec@example
 * Arguments (set in pom.xml): secret key, secret key of an empty offer list, app token, user id,
 * upload folder of the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PelderaExample {

  public static void main(String[] args) {
    System.setProperty("peldera.args", String.join("\n", args));
    Result result = new JUnitCore().run(PelderaExample.class);
    result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void example() throws Exception {
    String[] a = System.getProperty("peldera.args").split("\n");
    File uploads = new File(a[4]);
    PelderaServer server = PelderaServer.start(uploads);
    // AsyncTask work (the image downloads among it) still runs on AsyncTask's serial executor, counted
    // so that a row whose image never comes is known once nothing is left to run.
    AtomicInteger running = new AtomicInteger();
    ShadowPausedAsyncTask.overrideExecutor(work -> {
      running.incrementAndGet();
      AsyncTask.SERIAL_EXECUTOR.execute(() -> {
        try {
          work.run();
        } finally {
          running.decrementAndGet();
        }
      });
    });
    try {
      Earn_Coins_offerdaddysdk offers = openOffers(a[0], a[2], a[3]);
      ListView list = offers.findViewById(R.id.list_offers);
      System.out.println("offers screen: " + text(offers, R.id.title_actionbar));
      if (list.getAdapter() == null) {
        System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
      } else {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
          View row = list.getAdapter().getView(i, null, list);
          ImageView image = row.findViewById(R.id.bookmark);
          await(() -> image.getDrawable() != null || running.get() == 0);
          shadowOf(Looper.getMainLooper()).idle();
          System.out.println("  " + text(row, R.id.offertitle) + " | " + text(row, R.id.offerdesc) + " | "
              + text(row, R.id.totalcoins).replace('\n', ' ') + " | " + (image.getDrawable() == null ? "no image"
              : "image " + ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() + " px wide"));
          row.performClick();
          System.out.println("    click opens " + shadowOf(offers).getNextStartedActivity().getDataString());
        }
        Transaction_Activity report = openReport(offers);
        if (report != null) {
          report(report, new File(uploads, a[0] + "/" + a[3]));
        }
      }

      openOffers(a[1], a[2], a[3]);
      WebViewActivity survey = next(WebViewActivity.class);
      String url = shadowOf((WebView) survey.findViewById(R.id.webview)).getLastLoadedUrl();
      System.out.println("empty offer list of " + a[1] + ": survey screen loads " + url);
      try (InputStream in = new URL(url).openStream()) {
        String page = new String(in.readAllBytes(), "UTF-8");
        System.out.println("  the server's page says: " + page.replaceAll("(?s).*<h1>(.*)</h1>.*", "$1"));
      }
    } finally {
      server.stop();
    }
  }

  /** Opens the offer list through the library's entry and waits until it has shown its result. */
  static Earn_Coins_offerdaddysdk openOffers(String secretKey, String appToken, String userId)
      throws InterruptedException {
    int toasts = ShadowToast.shownToastCount();
    Offers_peldera.start(RuntimeEnvironment.getApplication(), secretKey, appToken, userId);
    Earn_Coins_offerdaddysdk offers = next(Earn_Coins_offerdaddysdk.class);
    ListView list = offers.findViewById(R.id.list_offers);
    await(() -> list.getAdapter() != null || offers.isFinishing() || ShadowToast.shownToastCount() > toasts);
    return offers;
  }

  /**
   * From the offer list: My Coins, prints the transactions, and opens the report of the first one
   * (null where the list is empty).
   */
  static Transaction_Activity openReport(Earn_Coins_offerdaddysdk offers) throws InterruptedException {
    offers.findViewById(R.id.mycoins).performClick();
    YourCoins_peldera coins = next(YourCoins_peldera.class);
    ListView list = coins.findViewById(R.id.list_transactions);
    await(() -> list.getAdapter() != null);
    System.out.println("transactions screen: " + text(coins, R.id.title_actionbar));
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      View row = list.getAdapter().getView(i, null, list);
      System.out.println("  " + text(row, R.id.transoffer) + " | " + text(row, R.id.transamount) + " | "
          + text(row, R.id.transstatus));
    }
    if (list.getAdapter().isEmpty()) {
      System.out.println("  " + text(coins, R.id.notransactions));
      return null;
    }
    list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    return next(Transaction_Activity.class);
  }

  /** Sends a missing-credit report with a picked image and prints what the server stored of it. */
  static void report(Transaction_Activity report, File stored) throws Exception {
    System.out.println("missing-credit screen: " + text(report, R.id.title_actionbar) + ", "
        + text(report, R.id.offertitle));
    putPictures("shot1.png", "shot2.png");
    CustomGalleryActivity picker = pick(report, 1);
    System.out.println("  picker returned " + String.join(", ",
        shadowOf(picker).getResultIntent().getStringArrayExtra("all_path")));
    System.out.println("  report shows: " + text(report, R.id.uploadpictext));
    ((TextView) report.findViewById(R.id.emailaddress)).setText("player@example.com");
    ((TextView) report.findViewById(R.id.description)).setText("Reached level 5 yesterday, no coins.");
    report.findViewById(R.id.btnsubmit).performClick();
    await(report::isFinishing);
    System.out.println("  toast: " + ShadowToast.getTextOfLatestToast().replace('\n', ' '));
    for (File dir : stored.listFiles()) {
      System.out.println("server stored for transaction " + dir.getName() + ":");
      for (File f : dir.listFiles()) {
        System.out.println("  " + f.getName() + (f.getName().startsWith("w")
            ? ": " + new String(Files.readAllBytes(f.toPath()), "UTF-8") : " (" + f.length() + " bytes)"));
      }
    }
  }

  /** Copies the placeholder PNG under the given names into the device's pictures folder. */
  static void putPictures(String... names) throws Exception {
    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    dir.mkdirs();
    for (String name : names) {
      try (InputStream in = PelderaServer.class.getResourceAsStream("/peldera/images/offer.png")) {
        Files.copy(in, new File(dir, name).toPath());
      }
    }
  }

  /** Opens the picker from the report screen, ticks the rows, presses Done and hands the result back. */
  static CustomGalleryActivity pick(Transaction_Activity report, int... rows) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    report.findViewById(R.id.submitscreenshot).performClick();
    Intent request = shadowOf(report).peekNextStartedActivity();
    CustomGalleryActivity picker = next(CustomGalleryActivity.class);
    ListView list = picker.findViewById(R.id.gridGallery);
    StringBuilder shown = new StringBuilder("  picker shows:");
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      shown.append(' ').append(list.getAdapter().getItem(i));
    }
    System.out.println(shown);
    for (int row : rows) {
      list.performItemClick(null, row, row);
    }
    picker.findViewById(R.id.btnGalleryOk).performClick();
    shadowOf(report).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    return picker;
  }

  /** Builds and shows the activity the app started last (an implicit intent resolved by the manifest). */
  static <T extends Activity> T next(Class<T> type) {
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(type.getName(),
        intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
    return Robolectric.buildActivity(type, new Intent(intent)).setup().get();
  }

  /** Runs the main looper until done holds (ten seconds at most); AsyncTask work runs on its own thread. */
  static void await(BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 10000;
    shadowOf(Looper.getMainLooper()).idle();
    while (!done.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out");
      }
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }
}
