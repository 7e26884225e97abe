/*
 * Wraps the Play Billing client and turns its callback APIs into suspend functions through
 * suspendCoroutine. initialize must run first. Each later query or purchase step calls connect,
 * which starts the service connection once and keeps success in connected until a disconnect
 * callback or a SERVICE_DISCONNECTED response clears it. Product details are cached per type by
 * product id, so launchBillingFlow can skip a query. Purchase history is cached by first product
 * id for the was-purchased checks. Purchase outcomes reach the caller through a single one-shot
 * handler that the updated-purchases listener fires and then clears.
 */
package com.seltalix.billing

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.seltalix.errors.BillingError
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * getActivity is read only when a billing flow launches, so it should return the activity in front
 * at that moment.
 */
class ReactNativeBillingClient(private val getActivity: () -> Activity) {
    private val TAG = "RNBillingClient"

    /**
     * Per-type product details keyed by product id. queryProductDetails fills it and
     * launchBillingFlow reads it, and entries are overwritten but never removed.
     */
    private val productDetails: MutableMap<String, ProductDetails> = mutableMapOf()
    private val subscriptionDetails: MutableMap<String, ProductDetails> = mutableMapOf()

    /**
     * Purchase history keyed by the first product id of each record; a later record with the same
     * id replaces the earlier one.
     */
    private val subsPurchaseHistory: HashMap<String, PurchaseHistoryRecord> =
            hashMapOf()
    private val inAppPurchaseHistory: HashMap<String, PurchaseHistoryRecord> =
            hashMapOf()

    /**
     * Maps a product type to its cache. Any type other than INAPP or SUBS throws, which stops
     * launchBillingFlow before any query is made.
     */
    private fun getDetailsCache(type: String): MutableMap<String, ProductDetails> {
        return when (type) {
            BillingClient.ProductType.INAPP -> productDetails
            BillingClient.ProductType.SUBS -> subscriptionDetails
            else -> throw Error("Product type \"$type\" not supported")
        }
    }

    /**
     * Builds a client only when none exists or the old one is CLOSED. A client in any other state
     * is kept as is, so repeated calls change nothing.
     */
    fun initialize(activity: Activity) {
        if (billingClient != null && billingClient?.connectionState != BillingClient.ConnectionState.CLOSED) {
            return
        }

        if (billingClient != null && billingClient?.connectionState == BillingClient.ConnectionState.CLOSED) {
            try {
                // The closed client is ended once more before it is replaced, and an Error thrown
                // there is only logged.
                billingClient!!.endConnection()
            } catch (e: Error) {
                Log.d(TAG, "End connection failed", e)
            }
        }

        // The purchases listener is attached here, so every purchase result from this client goes
        // through purchasesUpdatedListener.
        billingClient =
                BillingClient.newBuilder(activity)
                        .setListener(purchasesUpdatedListener)
                        .enablePendingPurchases()
                        .build()
    }

    /**
     * Returns true at once when an earlier setup succeeded. Otherwise it starts a connection and
     * suspends until the first setup result, returning whether that result was OK. Throws if
     * initialize has not run.
     */
    private suspend fun connect(): Boolean {
        if (billingClient == null) {
            throw Error("Billing client is not initialised")
        }

        if (connected) {
            return true
        }

        return suspendCoroutine { continuation ->
            var resumed = false

            billingClient!!.startConnection(
                    object : BillingClientStateListener {

                        override fun onBillingSetupFinished(result: BillingResult) {
                            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                                connected = true
                            }

                            // The listener can outlive this call. A second setup result must not
                            // resume the continuation again, because resuming it twice throws.
                            if (!resumed) {
                                resumed = true
                                continuation.resume(result.responseCode == BillingClient.BillingResponseCode.OK)
                            }
                        }

                        // Only clears the flag; the next connect then starts a new connection.
                        override fun onBillingServiceDisconnected() {
                            connected = false
                        }
                    }
            )
        }
    }

    /**
     * Set by initialize. Billing calls dereference it with !! after connect has already checked
     * that it is non-null.
     */
    private var billingClient: BillingClient? = null
    private var connected: Boolean = false

    /**
     * Callback for the current billing flow; invokePurchaseHandler clears it after a single call.
     */
    private var purchaseHandler: ((Purchase?, BillingResult?, BillingError?) -> Unit)? = null

    /**
     * Each purchase in the update goes to the handler, and then a BillingError carrying the
     * response code is sent as well. Every invocation clears the handler, so only the first call
     * reaches it. With two purchases, the handler gets the first purchase and the rest are
     * dropped. With a null or empty list, it gets the error.
     */
    private val purchasesUpdatedListener =
            PurchasesUpdatedListener { billingResult, purchases ->
                updateConnectedState(billingResult.responseCode)

                Log.d(TAG, "Purchases length: " + purchases?.size)
                if (purchases != null) {
                    for (purchase in purchases) {
                        handlePurchase(purchase, billingResult)
                    }
                }

                invokePurchaseHandler(
                        purchase = null,
                        status = null,
                        error =
                                BillingError(
                                        billingResult.responseCode,
                                        "Something happened"
                                )
                )
            }

    private fun handlePurchase(purchase: Purchase, status: BillingResult) {
        invokePurchaseHandler(purchase = purchase, status = status, error = null)
    }

    /**
     * Turns a failed connect into an Error so callers can use it as a guard.
     */
    private suspend fun assertConnected() {
        if (!connect()) {
            throw Error("Billing client is not connected")
        }
    }

    /**
     * Suspends until the async query answers. A non-OK code updates the connection flag and then
     * becomes an Error.
     */
    private suspend fun queryProductDetails(
            queryDetailsParams: QueryProductDetailsParams
    ): List<ProductDetails> {
        assertConnected()
        return suspendCoroutine { continuation ->
            billingClient!!.queryProductDetailsAsync(
                    queryDetailsParams,
                    object : ProductDetailsResponseListener {
                        override fun onProductDetailsResponse(
                                billingResult: BillingResult,
                                details: List<ProductDetails>
                        ) {
                            if (billingResult.responseCode == BillingResponseCode.OK) {
                                continuation.resume(details)
                            } else {
                                updateConnectedState(billingResult.responseCode)
                                continuation.resumeWithException(
                                        Error(
                                                "Product details query failed with status code ${billingResult.responseCode}"
                                        )
                                )
                            }
                        }
                    }
            )
        }
    }

    /**
     * Builds one query entry per id, all of the same type, and stores each returned detail in that
     * type's cache before returning the list. Ids the store does not return are missing from both
     * the result and the cache.
     */
    private suspend fun queryProductDetails(productIds: List<String>, type: String) : List<ProductDetails> {
        val queryProducts =
            productIds.map { id ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(type)
                    .build()
            }

        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(queryProducts)
                .build()

        val details = queryProductDetails(queryProductDetailsParams)

        val cache = getDetailsCache(type)

        for (productDetail in details) {
            cache[productDetail.productId] = productDetail
        }

        return details
    }

    suspend fun queryInAppProductDetails(productIds: List<String>) : List<ProductDetails> {
        return queryProductDetails(productIds, BillingClient.ProductType.INAPP)
    }

    suspend fun querySubscriptionProductDetails(productIds: List<String>) : List<ProductDetails> {
        return queryProductDetails(productIds, BillingClient.ProductType.SUBS)
    }

    /**
     * Looks the product up in the cache and queries it first when it is missing, so the first
     * launch of a product costs an extra round trip. An id the store does not return ends in a
     * Product not found error.
     */
    private suspend fun launchBillingFlow(productId: String, handler: ((Purchase?, BillingResult?, BillingError?) -> Unit)?, type: String) {
        val cache = getDetailsCache(type)

        if (!cache.containsKey(productId)) {
            queryProductDetails(listOf(productId), type)
        }

        val productDetail =
            cache[productId]
                ?: throw Error("Product not found")

        if (!connect()) {
            throw Error("Billing client is not connected")
        }

        assertConnected()

        // Installing the new handler first calls any previous handler with a Handler replaced
        // error, so a caller from an earlier flow still gets an answer.
        setPurchaseHandler(handler)

        val productDetailsParams =
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetail)

        // For subscriptions the first offer's token is used; in-app products carry no offer
        // details and skip this step.
        if (productDetail?.subscriptionOfferDetails != null) {
            productDetail.subscriptionOfferDetails?.firstOrNull()?.offerToken?.let {
                productDetailsParams.setOfferToken(it)
            }
        }

        val productDetailsParamsList = listOf(productDetailsParams.build())

        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

        // Launch the billing flow
        val billingResult = billingClient!!.launchBillingFlow(getActivity(), billingFlowParams)

        // This code reports only whether the purchase screen opened. The purchase outcome arrives
        // later through purchasesUpdatedListener and the handler.
        val status = billingResult.responseCode
        if (status != BillingResponseCode.OK) {
            updateConnectedState(status)

            throw Error("Launching billing failed with status code $status")
        }
    }

    suspend fun launchInAppBillingFlow(productId: String, handler: ((Purchase?, BillingResult?, BillingError?) -> Unit)?) {
        launchBillingFlow(productId, handler, BillingClient.ProductType.INAPP)
    }

    suspend fun launchSubscriptionBillingFlow(productId: String, handler: ((Purchase?, BillingResult?, BillingError?) -> Unit)?) {
        launchBillingFlow(productId, handler, BillingClient.ProductType.SUBS)
    }

    /**
     * Resolves to the raw response code instead of throwing, so callers must check for OK
     * themselves. The connection flag is updated for every code.
     */
    suspend fun consumePurchase(purchaseToken: String) : Int {
        if (!connect()) {
            throw Error("Billing client is not connected")
        }

        val consumePurchaseParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()

        return suspendCoroutine { continuation ->
            billingClient!!.consumeAsync(
                consumePurchaseParams,
                object : ConsumeResponseListener {
                    override fun onConsumeResponse(
                        billingResult: BillingResult,
                        purchaseToken: String
                    ) {
                        updateConnectedState(billingResult.responseCode)

                        continuation.resume(billingResult.responseCode)
                    }
                }
            )
        }
    }

    /**
     * Returns the purchases the library reports for the type. A non-OK code updates the connection
     * flag and then throws.
     */
    private suspend fun queryPurchases(type: String): List<Purchase> {
        if (!connect()) {
            throw Error("Billing client is not connected")
        }

        return suspendCoroutine { continuation ->
            billingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(type)
                    .build(),
                object:
                    PurchasesResponseListener {
                    override fun onQueryPurchasesResponse(
                        billingResult: BillingResult,
                        purchases: MutableList<Purchase>
                    ) {
                        if (billingResult.responseCode ==
                            BillingResponseCode.OK
                        ) {
                            continuation.resume(purchases)
                        } else {
                            updateConnectedState(billingResult.responseCode)

                            continuation.resumeWithException(Error("Query purchases failed with code ${billingResult.responseCode}"))
                        }
                    }
                })
        }
    }

    /**
     * Queries history for one type; a null list with an OK code becomes an empty list.
     */
    private suspend fun queryPurchaseHistory(type: String): List<PurchaseHistoryRecord> {
        if (!connect()) {
            throw Error("Billing client is not connected")
        }

        val queryPurchaseHistoryParams =
            QueryPurchaseHistoryParams.newBuilder().setProductType(type).build()

        return suspendCoroutine { continuation ->
            billingClient!!.queryPurchaseHistoryAsync(
                queryPurchaseHistoryParams,
                object:
                    PurchaseHistoryResponseListener {
                    override fun onPurchaseHistoryResponse(
                        billingResult: BillingResult,
                        purchases: MutableList<PurchaseHistoryRecord>?
                    ) {
                        if (billingResult.responseCode ==
                            BillingResponseCode.OK
                        ) {
                            if (purchases == null) {
                                continuation.resume(emptyList())
                            } else {
                                continuation.resume(purchases)
                            }
                        } else {
                            updateConnectedState(billingResult.responseCode)

                            continuation.resumeWithException(Error("Query purchases failed with code ${billingResult.responseCode}"))
                        }
                    }
                })
        }
    }

    suspend fun queryInAppPurchases() : List<Purchase> {
       return queryPurchases(BillingClient.ProductType.INAPP)
    }

    suspend fun querySubsPurchases() : List<Purchase> {
        return queryPurchases(BillingClient.ProductType.SUBS)
    }

    /**
     * Records each history entry under its first product id before returning the full list.
     */
    suspend fun queryInAppPurchaseHistory() : List<PurchaseHistoryRecord> {
        val purchases = queryPurchaseHistory(BillingClient.ProductType.INAPP)

        purchases.forEach { p ->
            if (p.products[0] != null) {
                inAppPurchaseHistory[p.products[0]] = p
            }
        }

        return purchases
    }

    suspend fun querySubsPurchaseHistory() : List<PurchaseHistoryRecord> {
        val purchases = queryPurchaseHistory(BillingClient.ProductType.SUBS)

        purchases.forEach { p ->
            if (p.products[0] != null) {
                subsPurchaseHistory[p.products[0]] = p
            }
        }

        return purchases
    }

    /**
     * Loads history only while the map is empty. An account with no subscription history therefore
     * queries again on every call. Records added after the first load stay unseen until
     * querySubsPurchaseHistory runs again.
     */
    suspend fun wasSubscriptionPurchased(productId: String): Boolean {
        if (subsPurchaseHistory.isEmpty()) {
            querySubsPurchaseHistory()
        }

        return subsPurchaseHistory[productId] != null
    }

    suspend fun wasInAppPurchased(productId: String): Boolean {
        if (inAppPurchaseHistory.isEmpty()) {
            queryInAppPurchaseHistory()
        }

        return inAppPurchaseHistory[productId] != null
    }

    /**
     * Shares the lock with invokePurchaseHandler, so no purchase result can fall between notifying
     * the old handler and installing the new one.
     */
    private fun setPurchaseHandler(handler: ((Purchase?, BillingResult?, BillingError?) -> Unit)?) {
        synchronized(this) {
            invokePurchaseHandler(null, null, BillingError(50020, "Handler replaced"))

            this.purchaseHandler = handler
        }
    }

    /**
     * Calls the current handler at most once and then clears it; when no handler is set, the call
     * does nothing.
     */
    private fun invokePurchaseHandler(
            purchase: Purchase?,
            status: BillingResult?,
            error: BillingError?
    ) {
        synchronized(this) {
            this.purchaseHandler?.invoke(purchase, status, error)
            this.purchaseHandler = null
        }
    }

    /**
     * Only SERVICE_DISCONNECTED clears the flag. Other codes leave it as it is, and only a
     * successful setup in connect sets it back to true.
     */
    internal fun updateConnectedState(billingResponseCode: Int) {
        if (billingResponseCode == BillingResponseCode.SERVICE_DISCONNECTED) {
            connected = false
        }
    }
}
