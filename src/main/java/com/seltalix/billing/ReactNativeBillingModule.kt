/*
 * Exposes Google Play Billing to React Native JavaScript through promise-based methods, with the
 * actual billing work delegated to a ReactNativeBillingClient wrapper. Every bridge method first
 * initializes that client with the current activity, then runs its work through launchNonBlocking
 * and converts product or purchase objects into bridge maps and arrays. Most methods reject a
 * BillingError with its error code as the promise code, while the two was-purchased checks resolve
 * false on error. Host lifecycle events drive setup: on resume the module initializes the client
 * and refreshes purchase history in the background.
 */
package com.seltalix.billing

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableNativeMap
import com.seltalix.errors.BillingError
import com.seltalix.utils.launchNonBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registered under the name "ReactNativeBilling" and listens to host lifecycle events, so resume
 * and destroy reach this instance.
 */
class ReactNativeBillingModule(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext), LifecycleEventListener {

  val TAG = "ReactNativeBilling"
  /**
   * Set true only after onHostResume finds an attached activity and reset to false in
   * onHostDestroy.
   */
  private var initialized = false
  /**
   * The activity supplier uses currentActivity!!, so it throws if the client evaluates it while no
   * activity is attached.
   */
  val billingClient = ReactNativeBillingClient { currentActivity!! }

  init {
    // Without this registration, onHostResume would never run, and the purchase-history refresh on
    // resume would not happen.
    reactContext.addLifecycleEventListener(this)
  }

  override fun getName(): String {
    return "ReactNativeBilling"
  }

  override fun onHostResume() {
    Log.d(TAG,"onHostResume")
    // Resume can arrive while no activity is attached, in which case the client is not initialized
    // here and no history is queried.
    if(currentActivity == null){
      Log.d(TAG,"Activity not initialized")
    }else {
      billingClient.initialize(currentActivity!!)
      initialized = true

      // History queries run on the IO dispatcher so the resume callback does not wait on them.
      // They run in-app first, then subscriptions, so an Error in the first skips the second, and
      // errors are only logged.
      CoroutineScope(Dispatchers.IO).launch {
        try {
          billingClient.queryInAppPurchaseHistory()
          billingClient.querySubsPurchaseHistory()
        } catch (error: Error) {
          Log.d(TAG, "Error query", error)
        }
      }
    }
  }

  override fun onHostPause() {
    Log.d(TAG,"onHostPause")
  }

  /**
   * Only the flag is cleared; the billing client itself is not released here.
   */
  override fun onHostDestroy() {
    initialized = false
    Log.d(TAG,"onHostDestroy")
  }

  /**
   * Keeps only string entries, trimmed, and drops blanks; duplicates stay. For example, ["a ", 3,
   * " ", "b"] becomes ["a", "b"], and an empty array gives an empty list.
   */
  private fun filterProductIds(productIds: ReadableArray): List<String> {
    val productDetailsIds = mutableListOf<String>()

    for (i in 0 until productIds.size()) {
      if (productIds.getType(i) == ReadableType.String) {
        val pId = productIds.getString(i).trim()

        if (pId.isNotEmpty()) {
          productDetailsIds.add(pId)
        }
      }
    }
    return productDetailsIds
  }

  @ReactMethod
  fun queryIapProductDetails(productIds: ReadableArray, promise: Promise) {
    // Needs an attached activity, because currentActivity!! throws before launchNonBlocking is
    // reached otherwise.
    billingClient.initialize(currentActivity!!)
    launchNonBlocking {
      try {
        val productDetailsIds = filterProductIds(productIds)

        val result = billingClient.queryInAppProductDetails(productDetailsIds)

        val items = Arguments.createArray()

        for (item in result) {
          // Products without one-time offer details are skipped, so the resolved array can be
          // shorter than the requested id list.
          val offer = item.oneTimePurchaseOfferDetails ?: continue
          val writableProduct = Arguments.createMap()
          writableProduct.putString("productId", item.productId)
          writableProduct.putString("type", "inapp")
          writableProduct.putString("title", item.title)
          writableProduct.putString("name", item.name)
          writableProduct.putString("description", item.description)
          writableProduct.putString("price", offer.formattedPrice)
          // Micros are passed as a double; for example, 1,990,000 micros means 1.99 in
          // price_currency_code.
          writableProduct.putDouble("price_amount_micros", offer.priceAmountMicros.toDouble())
          writableProduct.putString("price_currency_code", offer.priceCurrencyCode)
          items.pushMap(writableProduct)
        }

        promise.resolve(items)
      } catch (billingError: BillingError) {
        // A BillingError's numeric code becomes the promise rejection code; other Errors reject
        // with the default code.
        promise.reject(billingError.errorCode.toString(), billingError)
      } catch (error: Error) {
        promise.reject(error)
      }
    }
  }

  // Query subscription products.
  @ReactMethod
  fun querySubsProductDetails(productIds: ReadableArray, promise: Promise) {
    billingClient.initialize(currentActivity!!)
    launchNonBlocking {
      try {
        val productDetailsIds = filterProductIds(productIds)

        val result = billingClient.querySubscriptionProductDetails(productDetailsIds)

        val items = Arguments.createArray()

        for (item in result) {
          if (item.subscriptionOfferDetails == null) {
            continue
          }
          // Only the first subscription offer is read; products with no offer list or an empty one
          // are skipped.
          val offer = item.subscriptionOfferDetails!!.firstOrNull() ?: continue

          // The last pricing phase supplies price and subscriptionPeriod. For phases [free P1W,
          // 4.99 P1M], the price is 4.99 for P1M, and a product with no phases is skipped.
          val last = offer.pricingPhases.pricingPhaseList.lastOrNull() ?: continue

          val writableProduct = Arguments.createMap()
          writableProduct.putString("productId", item.productId)
          writableProduct.putString("type", "subs")
          writableProduct.putString("title", item.title)
          writableProduct.putString("name", item.name)
          writableProduct.putString("description", item.description)
          writableProduct.putString("price", last.formattedPrice)
          writableProduct.putDouble("price_amount_micros", last.priceAmountMicros.toDouble())
          writableProduct.putString("price_currency_code", last.priceCurrencyCode)

          writableProduct.putString("subscriptionPeriod", last.billingPeriod)

          val pricingPhases = offer.pricingPhases.pricingPhaseList

          // With two or more phases, the first phase is reported as the introductory price, with
          // its cycle count. With exactly one phase no introductory fields are written, and with
          // three phases the middle one is not reported.
          if (pricingPhases.size > 1) {
            val first = pricingPhases.first()
            Log.d(TAG, "Pricing phases count " + pricingPhases.size)

            writableProduct.putDouble(
              "introductoryPriceAmountMicros",
              first.priceAmountMicros.toDouble()
            )
            writableProduct.putString("introductoryPricePeriod", first.billingPeriod)
            writableProduct.putString("introductoryPrice", first.formattedPrice)
            writableProduct.putInt("introductoryPriceCycles", first.billingCycleCount)
          }
          items.pushMap(writableProduct)
        }
        promise.resolve(items)
      } catch (billingError: BillingError) {
        promise.reject(billingError.errorCode.toString(), billingError)
      } catch (error: Error) {
        promise.reject(error)
      }
    }
  }

  // Query in-app purchases.
  @ReactMethod
  fun queryInAppPurchases(promise: Promise) {
    billingClient.initialize(currentActivity!!)
    launchNonBlocking {
      try {
        // Each purchase is reduced to its signature and raw originalJson, so callers must parse
        // the JSON themselves.
        val purchasesResult = billingClient.queryInAppPurchases()

        val items = Arguments.createArray()

        for (purchase in purchasesResult) {
          val p = Arguments.createMap()
          p.putString("signature", purchase.signature)
          p.putString("originalJson", purchase.originalJson)
          items.pushMap(p)
        }
        promise.resolve(items)
      } catch (billingError: BillingError) {

        promise.reject(billingError.errorCode.toString(), billingError)
      } catch (error: Error) {
        promise.reject(error)
      }
    }
  }

// Query subscription purchases.
  @ReactMethod
  fun querySubsPurchases(promise: Promise) {
    billingClient.initialize(currentActivity!!)

    launchNonBlocking {
      try {
        val result = billingClient.querySubsPurchases()

        val items = Arguments.createArray()

        for (purchase in result) {
          val p = Arguments.createMap()

          p.putString("signature", purchase.signature)
          p.putString("originalJson", purchase.originalJson)
          items.pushMap(p)
        }
        promise.resolve(items)
      } catch (billingError: BillingError) {
        promise.reject(billingError.errorCode.toString(), billingError)
      } catch (error: Error) {
        promise.reject(error)
      }
    }
  }

  @ReactMethod
  fun consumePurchase(purchaseToken: String, promise: Promise) {
    billingClient.initialize(currentActivity!!)

    launchNonBlocking {
      try {
        // Resolves with whatever consumePurchase returns for the given token.
        promise.resolve(billingClient.consumePurchase(purchaseToken))
      } catch (billingError: BillingError) {
        promise.reject(billingError.errorCode.toString(), billingError)
      } catch (error: Error) {
        promise.reject(error)
      }
    }
  }

  @ReactMethod
  fun subscribe(productId: String, promise: Promise) {
    billingClient.initialize(currentActivity!!)

    launchNonBlocking {
      try {
        // The promise is settled inside the callback rather than after this call returns. A
        // BillingError passed to the callback rejects it; otherwise result and purchase are
        // asserted non-null. The surrounding catch only covers errors thrown while starting the
        // flow.
        billingClient.launchSubscriptionBillingFlow(
          productId
        ) { purchase: Purchase?, result: BillingResult?, billingError: BillingError? ->
          if (billingError != null) {
            promise.reject(
              billingError.errorCode.toString(),
              billingError
            )
          } else {
            val p = WritableNativeMap()
            p.putInt("responseCode", result!!.responseCode)
            p.putString("originalJson", purchase!!.originalJson)
            p.putString("signature", purchase.signature)
            promise.resolve(p)
          }
        }
      } catch (billingError: BillingError) {
        promise.reject(
          billingError.errorCode.toString(),
          billingError
        )
      } catch (error: Error) {
        promise.reject(error)
      }
    }
  }

  @ReactMethod
  fun purchase(productId: String, promise: Promise) {
    billingClient.initialize(currentActivity!!)

    launchNonBlocking {
      try {
        // Same callback contract as subscribe, but it starts the one-time in-app purchase flow.
        billingClient.launchInAppBillingFlow(
          productId
        ) { purchase: Purchase?, result: BillingResult?, billingError: BillingError? ->
          if (billingError != null) {
            promise.reject(
              billingError.errorCode.toString(),
              billingError
            )
          } else {
            val p = WritableNativeMap()
            p.putInt("responseCode", result!!.responseCode)
            p.putString("originalJson", purchase!!.originalJson)
            p.putString("signature", purchase.signature)
            promise.resolve(p)
          }
        }
      } catch (billingError: BillingError) {
        promise.reject(
          billingError.errorCode.toString(),
          billingError
        )
      } catch (error: Error) {
        promise.reject(error)
      }
    }
  }

  @ReactMethod
  fun wasSubscriptionPurchased(productId: String, promise: Promise) {
    billingClient.initialize(currentActivity!!)

    launchNonBlocking {
      try {
        // Any Error is logged and resolves false, the same value as a product that was not
        // purchased.
        promise.resolve(billingClient.wasSubscriptionPurchased(productId))
      } catch (error: Error) {
        Log.d(TAG, "Error query", error)
        promise.resolve(false)
      }
    }
  }

  @ReactMethod
  fun wasInAppPurchased(productId: String, promise: Promise) {
    billingClient.initialize(currentActivity!!)

    launchNonBlocking {
      try {
        // Like wasSubscriptionPurchased, an Error resolves false, but nothing is logged here.
        promise.resolve(billingClient.wasInAppPurchased(productId))
      } catch (error: Error) {
        promise.resolve(false)
      }
    }
  }
}
