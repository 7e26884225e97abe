/* Stand-in for Google Play Billing (see README): only the members ReactNativeBillingClient calls. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A store account that has paid for nothing: no purchases and no history (unless a test adds
 * them), and every purchase screen ends as cancelled. Products come from catalog.json beside this
 * file. Callbacks run on the calling thread, the purchase screen's result on a background thread,
 * never through the main looper: the caller blocks its thread while it waits.
 */
public class BillingClient {
  public @interface ProductType {
    String INAPP = "inapp";
    String SUBS = "subs";
  }

  public @interface ConnectionState {
    int DISCONNECTED = 0;
    int CONNECTED = 2;
    int CLOSED = 3;
  }

  public @interface BillingResponseCode {
    int SERVICE_DISCONNECTED = -1;
    int OK = 0;
    int USER_CANCELED = 1;
    int ITEM_NOT_OWNED = 8;
  }

  private static final List<ProductDetails> CATALOG = readCatalog();
  private static final Map<String, List<Purchase>> purchases = new HashMap<>();
  private static final Map<String, List<PurchaseHistoryRecord>> history = new HashMap<>();
  private static Purchase nextFlowPurchase;
  private static boolean holdNextFlow;

  private final PurchasesUpdatedListener listener;
  private volatile int connectionState = ConnectionState.DISCONNECTED;

  private BillingClient(PurchasesUpdatedListener listener) {
    this.listener = listener;
  }

  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  public static class Builder {
    private PurchasesUpdatedListener listener;

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder enablePendingPurchases() {
      return this;
    }

    public BillingClient build() {
      return new BillingClient(listener);
    }
  }

  public int getConnectionState() {
    return connectionState;
  }

  public void startConnection(BillingClientStateListener stateListener) {
    connectionState = ConnectionState.CONNECTED;
    stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
  }

  public void endConnection() {
    connectionState = ConnectionState.CLOSED;
  }

  /** The catalog's products whose id and type were asked for; unknown ids are left out. */
  public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
    List<ProductDetails> found = new ArrayList<>();
    for (QueryProductDetailsParams.Product wanted : params.productList) {
      for (ProductDetails product : CATALOG) {
        if (product.getProductId().equals(wanted.productId) && product.productType.equals(wanted.productType)) {
          found.add(product);
        }
      }
    }
    responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
  }

  private static List<ProductDetails> readCatalog() {
    try (Reader catalog = new InputStreamReader(BillingClient.class.getResourceAsStream("catalog.json"), StandardCharsets.UTF_8)) {
      return Arrays.asList(new Gson().fromJson(catalog, ProductDetails[].class));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Opens the purchase screen for the first product. Once this has returned OK, a background
   * thread tells the listener how the screen ended: cancelled, unless a test asked otherwise.
   */
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    String type = params.productDetailsParamsList.get(0).productDetails.productType;
    Purchase bought;
    synchronized (BillingClient.class) {
      if (holdNextFlow) {
        holdNextFlow = false;
        return new BillingResult(BillingResponseCode.OK);
      }
      bought = nextFlowPurchase;
      nextFlowPurchase = null;
      if (bought != null) {
        held(type).add(bought);
      }
    }
    new Thread(() -> {
      if (bought == null) {
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
      } else {
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Arrays.asList(bought));
      }
    }).start();
    return new BillingResult(BillingResponseCode.OK);
  }

  /** Consumes a held purchase by its token: OK, or ITEM_NOT_OWNED when none has it. */
  public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
    int code = BillingResponseCode.ITEM_NOT_OWNED;
    synchronized (BillingClient.class) {
      for (List<Purchase> list : purchases.values()) {
        for (Iterator<Purchase> i = list.iterator(); i.hasNext(); ) {
          if (i.next().purchaseToken().equals(params.purchaseToken)) {
            i.remove();
            code = BillingResponseCode.OK;
          }
        }
      }
    }
    responseListener.onConsumeResponse(new BillingResult(code), params.purchaseToken);
  }

  public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
    List<Purchase> list;
    synchronized (BillingClient.class) {
      list = new ArrayList<>(held(params.productType));
    }
    responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), list);
  }

  public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener responseListener) {
    List<PurchaseHistoryRecord> list;
    synchronized (BillingClient.class) {
      list = new ArrayList<>(history.computeIfAbsent(params.productType, t -> new ArrayList<>()));
    }
    responseListener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), list);
  }

  private static List<Purchase> held(String productType) {
    return purchases.computeIfAbsent(productType, t -> new ArrayList<>());
  }

  /** Test only: the account holds this purchase; originalJson must carry a "purchaseToken". */
  public static synchronized void addPurchase(String productType, String originalJson, String signature) {
    held(productType).add(new Purchase(originalJson, signature));
  }

  /** Test only: the account's history has a purchase of this product. */
  public static synchronized void addPurchaseHistory(String productType, String productId) {
    history.computeIfAbsent(productType, t -> new ArrayList<>()).add(new PurchaseHistoryRecord(productId));
  }

  /** Test only: the next purchase screen ends with this purchase (then held) instead of cancelled. */
  public static synchronized void deliverOnNextFlow(String originalJson, String signature) {
    nextFlowPurchase = new Purchase(originalJson, signature);
  }

  /** Test only: the next purchase screen stays open and tells the listener nothing. */
  public static synchronized void holdNextFlow() {
    holdNextFlow = true;
  }

  /** Test only: back to an account with no purchases, no history and nothing set for a flow. */
  public static synchronized void reset() {
    purchases.clear();
    history.clear();
    nextFlowPurchase = null;
    holdNextFlow = false;
  }
}
