/*
 * Drives the offer screens under Robolectric against a local server that every test shares: the
 * offer list, the hand-over to a survey page when the list is empty, the coin history, the
 * missing-credit report with its upload, and the picture picker. Each test opens the offer list
 * through the static helpers and then follows the intents each screen starts to reach the next
 * screen. What a report sends ends up as files under the uploads directory, so the upload test
 * reads them back from there. A test may stop the server and set the static field to null, and the
 * next test then starts a new server.
 */
package com.peldera.peldera_library;

import static com.peldera.peldera_library.PelderaExample.await;
import static com.peldera.peldera_library.PelderaExample.next;
import static com.peldera.peldera_library.PelderaExample.openOffers;
import static com.peldera.peldera_library.PelderaExample.openReport;
import static com.peldera.peldera_library.PelderaExample.pick;
import static com.peldera.peldera_library.PelderaExample.putPictures;
import static com.peldera.peldera_library.PelderaExample.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldera.peldera_library.Util.Transaction;
import com.peldera.peldera_library.multipicker.CustomGalleryActivity;
import com.peldera.server.PelderaServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PelderaScreensTest {
  /**
   * Temporary directory handed to the server. A submitted report appears under folders named by
   * the key, the user and an id, as the upload test reads it.
   */
  private static File uploads;
  /**
   * Static so that all tests share one server. The failed-upload test sets it back to null so that
   * a later test starts a new server.
   */
  private static PelderaServer server;

  /** Started in a test, where Conscrypt is first: from @BeforeClass it would get the JDK's TLS, which fails then. */
  @Before
  public void startServer() throws Exception {
    // Because of the null check, the server normally starts once per class. After the
    // failed-upload test stops and nulls it, the next test starts a new server with a new uploads
    // directory.
    if (server == null) {
      uploads = Files.createTempDirectory("peldera-uploads").toFile();
      server = PelderaServer.start(uploads);
    }
  }

  /**
   * Runs once after every test. The null check covers the case where a test already stopped the
   * server and cleared the field.
   */
  @AfterClass
  public static void stopServer() {
    if (server != null) {
      server.stop();
    }
  }

  @Test
  public void offerListShowsRowsAndOpensOfferUrl() throws Exception {
    // The arguments are a secret key, a token and a user id, as the survey address and the upload
    // path in later tests show. This key gives two offers.
    Earn_Coins_offerdaddysdk offers = openOffers("sk_demo", "tok", "user-1");
    ListView list = offers.findViewById(R.id.list_offers);
    assertEquals("Earn Coins", text(offers, R.id.title_actionbar));
    assertEquals(2, list.getAdapter().getCount());
    // Index 1 is the second offer. Building its row straight from the adapter avoids the need for
    // a laid-out list.
    View row = list.getAdapter().getView(1, null, list);
    assertEquals("Daily Survey", text(row, R.id.offertitle));
    assertEquals("Answer ten short questions.", text(row, R.id.offerdesc));
    // The coin count and the currency name share one label and are split by a newline.
    assertEquals("120\nCoins", text(row, R.id.totalcoins));
    // Clicking a row starts a view intent for the offer's link, not another screen of the app.
    row.performClick();
    Intent open = shadowOf(offers).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, open.getAction());
    assertEquals("https://www.peldera.com/click/102", open.getDataString());
  }

  @Test
  public void emptyListOpensSurveyWithTokenAndUser() throws Exception {
    // With no offers the list screen finishes at once and hands over to a web view whose loaded
    // address ends with the token and then the user id.
    assertTrue(openOffers("sk_empty", "tok-9", "user-7").isFinishing());
    WebViewActivity survey = next(WebViewActivity.class);
    assertEquals("https://www.peldera.com/survey_widget/w/tok-9/user-7",
        shadowOf((WebView) survey.findViewById(R.id.webview)).getLastLoadedUrl());
  }

  @Test
  public void unknownSecretKeyShowsConnectionToast() throws Exception {
    // A key the server does not know gives the same toast as a lost connection, and the screen
    // stays open.
    Earn_Coins_offerdaddysdk offers = openOffers("sk_nobody", "tok", "user-1");
    assertEquals("Please Check your Internet Connection.", ShadowToast.getTextOfLatestToast());
    assertFalse(offers.isFinishing());
  }

  @Test
  public void transactionRowOpensReportWithOfferAndCurrency() throws Exception {
    openOffers("sk_demo", "tok", "user-1").findViewById(R.id.mycoins).performClick();
    YourCoins_peldera coins = next(YourCoins_peldera.class);
    ListView list = coins.findViewById(R.id.list_transactions);
    // The adapter is set only after the history loads, so the test waits for it before reading.
    await(() -> list.getAdapter() != null);
    assertEquals(2, list.getAdapter().getCount()); // user-2's transaction is not listed
    View row = list.getAdapter().getView(1, null, list);
    assertEquals("Daily Survey", text(row, R.id.transoffer));
    assertEquals("120 Coins", text(row, R.id.transamount));
    assertEquals("Credited", text(row, R.id.transstatus));
    // The report screen must receive the whole transaction as a serializable extra, plus the
    // currency name.
    list.performItemClick(row, 1, 1);
    Intent report = shadowOf(coins).getNextStartedActivity();
    assertEquals(Transaction_Activity.class.getName(), report.getComponent().getClassName());
    assertEquals("9002", ((Transaction) report.getSerializableExtra("offer")).getId());
    assertEquals("Coins", report.getStringExtra("currency"));
  }

  @Test
  public void missingCreditReportUploadsEmailDescriptionAndPictures() throws Exception {
    // openReport walks from the offer list to the report screen of one transaction, whose folder
    // receives the files checked below.
    Transaction_Activity report = openReport(openOffers("sk_demo", "tok", "user-1"));
    TextView email = report.findViewById(R.id.emailaddress);
    TextView description = report.findViewById(R.id.description);
    email.setText("player@example");
    report.findViewById(R.id.btnsubmit).performClick();
    // The email is checked first, so with a bad address the description is not looked at yet.
    assertEquals("Please enter valid email.", ShadowToast.getTextOfLatestToast());
    email.setText("player@example.com");
    // A description of only spaces counts as empty.
    description.setText("  ");
    report.findViewById(R.id.btnsubmit).performClick();
    assertEquals("Please enter Description.", ShadowToast.getTextOfLatestToast());

    // Puts two pictures in the public pictures folder the picker lists, then ticks positions 0 and
    // 1.
    putPictures("a.png", "b.png");
    pick(report, 0, 1);
    assertEquals("2 images Selected", text(report, R.id.uploadpictext));
    description.setText("No coins for level 5.");
    report.findViewById(R.id.btnsubmit).performClick();
    // The screen finishes only after the upload has gone through.
    await(report::isFinishing);
    // Email and description go to their own files. Each picture keeps its name after a numbered
    // prefix and must arrive at the same length.
    File stored = new File(uploads, "sk_demo/user-1/9001");
    assertEquals("player@example.com", new String(Files.readAllBytes(new File(stored, "wEmail").toPath()), "UTF-8"));
    assertEquals("No coins for level 5.", new String(Files.readAllBytes(new File(stored, "wDesc").toPath()), "UTF-8"));
    assertEquals(115, new File(stored, "pic1_a.png").length());
    assertEquals(115, new File(stored, "pic2_b.png").length());
  }

  @Test
  public void failedUploadKeepsTheReportOpen() throws Exception {
    Transaction_Activity report = openReport(openOffers("sk_demo", "tok", "user-1"));
    ((TextView) report.findViewById(R.id.emailaddress)).setText("player@example.com");
    ((TextView) report.findViewById(R.id.description)).setText("No coins for level 5.");
    // Stopping the server makes the upload fail. Clearing the field makes the next test's
    // startServer start a new one.
    stopServer();
    server = null;
    // The count is taken first so that the wait ends on a new toast, not on one left from an
    // earlier step.
    int toasts = ShadowToast.shownToastCount();
    report.findViewById(R.id.btnsubmit).performClick();
    await(() -> ShadowToast.shownToastCount() > toasts);
    assertEquals("Please Check your Internet Connection.", ShadowToast.getTextOfLatestToast());
    assertFalse(report.isFinishing());
  }

  @Test
  public void pickerReturnsTheTickedPaths() throws Exception {
    Transaction_Activity report = openReport(openOffers("sk_demo", "tok", "user-1"));
    putPictures("one.png", "two.jpg", "three.png");
    // A text file in the same folder must not appear in the picker.
    new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "notes.txt").createNewFile();
    CustomGalleryActivity picker = pick(report, 0, 2);
    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    // Three entries, not four, so the text file was left out.
    assertEquals(3, ((ListView) picker.findViewById(R.id.gridGallery)).getAdapter().getCount());
    // Only the ticked entries are returned, as a string array under all_path.
    assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    assertArrayEquals(new String[] {new File(dir, "one.png").getPath(), new File(dir, "two.jpg").getPath()},
        shadowOf(picker).getResultIntent().getStringArrayExtra("all_path"));
  }
}
