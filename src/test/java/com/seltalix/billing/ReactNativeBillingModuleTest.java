/*
 * Tests the billing bridge, called as ReactNativeBilling through JsCaller. Static BillingClient
 * methods set what the account holds, its purchase history and what the next purchase flow
 * delivers. The test never sets the prices and periods it checks, so those are what BillingClient
 * answers with. Results are read back as lists of maps or as single maps, the shapes the bridge
 * resolves with.
 */
package com.seltalix.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.ProductType;
import com.facebook.react.bridge.JsCaller;
import com.facebook.react.bridge.JsCaller.JsPromise;
import com.renlavia.app.MainActivity;
import com.renlavia.app.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReactNativeBillingModuleTest {
  /**
   * The purchase token here is the one consumePurchase is given.
   */
  private static final String IAP_JSON = "{\"productId\":\"iap_1\",\"purchaseToken\":\"tok-1\"}";
  private static final String SUB_JSON = "{\"productId\":\"sub_plain\",\"purchaseToken\":\"tok-2\"}";

  private JsCaller js;

  @Before
  public void start() {
    // Reset before the activity and its billing module are built, so each test starts from the
    // state it sets up itself.
    BillingClient.reset();
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    js = new JsCaller(a, System.out);
  }

  private JsPromise run(String call) throws InterruptedException {
    // Each call gets the module name as a prefix, so tests pass only the method and its arguments.
    return Start.run(js, "ReactNativeBilling." + call);
  }

  @SuppressWarnings("unchecked")
  private static List<Map<String, Object>> items(JsPromise p) {
    return (List<Map<String, Object>>) p.getValue();
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> map(JsPromise p) {
    return (Map<String, Object>) p.getValue();
  }

  @Test
  public void queryIapProductDetailsGivesCatalogPricesOfTheTrimmedIds() throws Exception {
    // Ids are trimmed. The number, the empty string, the unknown id and the subscription id are
    // all dropped, which leaves only iap_1.
    List<Map<String, Object>> items = items(run("queryIapProductDetails([\" iap_1 \", 3, \"\", \"unknown\", \"sub_trial\"])"));

    assertEquals(1, items.size());
    Map<String, Object> item = items.get(0);
    assertEquals("iap_1", item.get("productId"));
    assertEquals("inapp", item.get("type"));
    assertEquals("$1.99", item.get("price"));
    // Micros come back as a double: 1.99 × 1,000,000 = 1990000.
    assertEquals(1990000.0, item.get("price_amount_micros"));
    assertEquals("USD", item.get("price_currency_code"));
  }

  @Test
  public void querySubsProductDetailsGivesIntroductoryPriceOnlyForAnIntroductoryPhase() throws Exception {
    List<Map<String, Object>> items = items(run("querySubsProductDetails([\"sub_trial\", \"sub_plain\"])"));

    assertEquals(2, items.size());
    Map<String, Object> trial = items.get(0);
    assertEquals("$4.99", trial.get("price"));
    assertEquals("P1M", trial.get("subscriptionPeriod"));
    // The trial's introductory phase is free, lasts one week and runs one cycle. The plain
    // subscription has no such phase, so those keys are absent.
    assertEquals("Free", trial.get("introductoryPrice"));
    assertEquals("P1W", trial.get("introductoryPricePeriod"));
    assertEquals(1, trial.get("introductoryPriceCycles"));
    Map<String, Object> plain = items.get(1);
    assertEquals("sub_plain", plain.get("productId"));
    assertEquals(39990000.0, plain.get("price_amount_micros"));
    assertEquals("P1Y", plain.get("subscriptionPeriod"));
    assertFalse(plain.containsKey("introductoryPrice"));
  }

  @Test
  public void queryPurchasesGivesWhatTheAccountHoldsOfEachType() throws Exception {
    // An empty account gives an empty list, not a rejection.
    assertEquals(Collections.emptyList(), run("querySubsPurchases()").getValue());

    BillingClient.addPurchase(ProductType.SUBS, SUB_JSON, "sig-2");

    List<Map<String, Object>> subs = items(run("querySubsPurchases()"));
    assertEquals(1, subs.size());
    assertEquals(SUB_JSON, subs.get(0).get("originalJson"));
    assertEquals("sig-2", subs.get(0).get("signature"));
    // A held subscription does not show among in-app purchases.
    assertEquals(Collections.emptyList(), run("queryInAppPurchases()").getValue());
  }

  @Test
  public void consumePurchaseConsumesOnlyAHeldPurchase() throws Exception {
    // With nothing held, consuming resolves with 8 rather than rejecting.
    assertEquals(8, run("consumePurchase(\"tok-1\")").getValue());

    BillingClient.addPurchase(ProductType.INAPP, IAP_JSON, "sig-1");

    assertEquals(0, run("consumePurchase(\"tok-1\")").getValue());
    // After it is consumed, the purchase no longer shows as held.
    assertEquals(Collections.emptyList(), run("queryInAppPurchases()").getValue());
  }

  @Test
  public void purchaseAndSubscribeAreRejectedWhenTheScreenIsCancelled() throws Exception {
    // Without deliverOnNextFlow, both flows reject with code 1.
    assertEquals("1", run("purchase(\"iap_1\")").getCode());
    assertEquals("1", run("subscribe(\"sub_trial\")").getCode());
  }

  @Test
  public void purchaseAndSubscribeResolveWithTheDeliveredPurchase() throws Exception {
    // Set before each flow. The flow then resolves with response code 0 and the delivered JSON and
    // signature.
    BillingClient.deliverOnNextFlow(IAP_JSON, "sig-1");
    Map<String, Object> bought = map(run("purchase(\"iap_1\")"));
    assertEquals(0, bought.get("responseCode"));
    assertEquals(IAP_JSON, bought.get("originalJson"));
    assertEquals("sig-1", bought.get("signature"));

    BillingClient.deliverOnNextFlow(SUB_JSON, "sig-2");
    Map<String, Object> subscribed = map(run("subscribe(\"sub_plain\")"));
    assertEquals(SUB_JSON, subscribed.get("originalJson"));
    assertEquals("sig-2", subscribed.get("signature"));
  }

  @Test
  public void wasPurchasedAnswersFromTheHistoryOfEachType() throws Exception {
    assertEquals(false, run("wasInAppPurchased(\"iap_1\")").getValue());
    assertEquals(false, run("wasSubscriptionPurchased(\"sub_trial\")").getValue());

    // Each id is added to the history of its own type before the checks are repeated.
    BillingClient.addPurchaseHistory(ProductType.INAPP, "iap_1");
    BillingClient.addPurchaseHistory(ProductType.SUBS, "sub_trial");

    assertEquals(true, run("wasInAppPurchased(\"iap_1\")").getValue());
    assertEquals(true, run("wasSubscriptionPurchased(\"sub_trial\")").getValue());
  }

  @Test
  public void aNewFlowRejectsTheOpenOneAsHandlerReplaced() throws Exception {
    // Holding the next flow keeps the purchase promise open, and the plain js.call does not wait
    // for it.
    BillingClient.holdNextFlow();
    JsPromise open = js.call("ReactNativeBilling.purchase(\"iap_1\")");
    assertFalse(open.isSettled());

    // Starting a second flow rejects the open one with 50020. The second flow is not held and
    // rejects with code 1.
    JsPromise next = run("subscribe(\"sub_trial\")");

    assertTrue(open.isSettled());
    assertEquals("50020", open.getCode());
    assertEquals("Handler replaced", open.getMessage());
    assertEquals("1", next.getCode());
  }
}
