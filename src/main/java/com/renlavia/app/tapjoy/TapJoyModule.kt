/*
 * Bridges the Tapjoy SDK to React Native: JavaScript calls initiateTapJoy to connect with a key
 * and user id, requestOfferwall to load a named placement and showOfferwall to display it, each
 * settling a promise. Connecting needs a current activity; without one a flag is set and the
 * lifecycle listener retries on the next host resume. At most one init promise and one request
 * promise are pending at a time, and a newer call rejects the older one. Loaded placements are
 * cached by name and count as ready only while the user id of the last request still matches.
 */
package com.renlavia.app.tapjoy

import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.tapjoy.TJActionRequest
import com.tapjoy.TJConnectListener
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.TJSetUserIDListener
import com.tapjoy.Tapjoy
import java.util.Hashtable

class TapJoyModule(
    reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext),
    LifecycleEventListener {
    private var sdkKey: String? = null
    private var userId: String? = null
    /**
     * Set when a connect was deferred for lack of an activity; onHostResume uses it to retry.
     */
    private var shouldInitialize = false
    /**
     * Pending promise of the latest initiateTapJoy call, settled and cleared by the connect and
     * setUserID callbacks.
     */
    private var initPromise: Promise? = null
    /**
     * Identifies the current offerwall request; listener callbacks compare their own captured
     * promise against it so that callbacks from a superseded request do nothing.
     */
    private var requestPromise: Promise? = null
    /**
     * User id in effect when the last request started; isOfferwallReady compares it with userId.
     */
    private var requestForUserId: String? = null
    private val offerwallPlacements = mutableMapOf<String, TJPlacement>()

    init {
        // Registration lets onHostResume finish a connect that was deferred.
        reactContext.addLifecycleEventListener(this)
    }

    override fun onHostResume() {
        if (shouldInitialize) {
            this.initiateTapJoy()
        }
    }

    override fun onHostPause() {}

    override fun onHostDestroy() {}

    /**
     * Returns the name of this module
     */
    override fun getName(): String = "TapJoyModule"

    @ReactMethod
    fun initiateTapJoy(sdkKey: String, userId: String, promise: Promise) {
        this.sdkKey = sdkKey
        this.userId = userId
        // An earlier pending init promise is rejected before the new one takes its place.
        if (initPromise != null) {
            initPromise!!.reject(
                ERROR_NEW_INIT_REQUEST,
                "Failed to initialise TapJoy"
            )
        }
        initPromise = promise
        initiateTapJoy()
    }

    /**
     * Reads the stored sdkKey and userId, so it can be rerun from onHostResume without arguments.
     */
    private fun initiateTapJoy() {
        // Connecting needs an activity; retry on the next host resume
        if (currentActivity == null) {
            shouldInitialize = true
            return
        }

        val connectFlags = Hashtable<String, Any?>()
        connectFlags["TJC_OPTION_USER_ID"] = userId

        Tapjoy.connect(
            reactApplicationContext,
            sdkKey,
            connectFlags,
            object : TJConnectListener() {
                override fun onConnectSuccess() {
                    super.onConnectSuccess()
                    // The init promise resolves only after the user id is also set through
                    // setUserID, not on connect alone.
                    Tapjoy.setUserID(userId, object : TJSetUserIDListener {
                        override fun onSetUserIDSuccess() {
                            initPromise?.resolve(null)
                            initPromise = null
                        }

                        override fun onSetUserIDFailure(reason: String?) {
                            initPromise?.reject(
                                ERROR_CONNECTION_FAILED,
                                "Failed to initialise TapJoy"
                            )
                            initPromise = null
                        }
                    })
                }

                override fun onConnectFailure(code: Int, message: String) {
                    super.onConnectFailure(code, message)
                    initPromise?.reject(
                        ERROR_CONNECTION_FAILED,
                        "Failed to initialise TapJoy: $message"
                    )
                    initPromise = null
                }
            }
        )
        // Cleared once connect has been issued, whatever its outcome, so a later resume does not
        // connect again.
        shouldInitialize = false
    }

    @ReactMethod
    fun requestOfferwall(placementName: String, promise: Promise) {
        // A new request supersedes the pending one, which is rejected and dropped before anything
        // else happens.
        if (requestPromise != null) {
            requestPromise!!.reject(
                ERROR_NEW_REQUEST,
                "A request is already in progress"
            )
            requestPromise = null
        }

        // A cached placement that is still ready resolves at once, without a new content request.
        if (isOfferwallReady(placementName)) {
            promise.resolve(null)
        } else {
            requestPromise = promise

            Tapjoy.setActivity(currentActivity)

            requestForUserId = userId
            val offerwall: TJPlacement = Tapjoy.getPlacement(
                placementName,
                object : TJPlacementListener {
                    override fun onRequestSuccess(offerwall: TJPlacement?) {
                        // A successful request does not resolve the promise; resolving waits for
                        // onContentReady, and this only rejects when no content came back.
                        if (offerwall == null || !offerwall.isContentAvailable) {
                            requestOfferwallReject(
                                promise,
                                ERROR_NO_AD,
                                "Placement $placementName was requested successfully but there were no ads available"
                            )
                        }
                    }

                    override fun onRequestFailure(offerwall: TJPlacement?, error: TJError?) {
                        requestOfferwallReject(promise, ERROR_REQUEST_FAILED, error?.message)
                    }

                    override fun onContentReady(offerwall: TJPlacement) {
                        if (requestPromise == promise) {
                            // Cached under the placement's own name, which is the key that
                            // showOfferwall and isOfferwallReady look up.
                            offerwallPlacements[offerwall.name] = offerwall
                            promise.resolve(null)
                            requestPromise = null
                        }
                    }

                    override fun onContentShow(offerwall: TJPlacement?) {}

                    override fun onContentDismiss(offerwall: TJPlacement?) {}

                    override fun onPurchaseRequest(
                        offerwall: TJPlacement?,
                        tjActionRequest: TJActionRequest?,
                        productId: String?
                    ) {
                    }

                    override fun onRewardRequest(
                        offerwall: TJPlacement?,
                        tjActionRequest: TJActionRequest?,
                        itemId: String?,
                        quantity: Int
                    ) {
                    }

                    override fun onClick(offerwall: TJPlacement?) {}
                }
            )
            offerwall.requestContent()
        }
    }

    @ReactMethod
    fun showOfferwall(placementName: String, promise: Promise) {
        // For example, after initiateTapJoy switches to another user, the cached placement no
        // longer passes isOfferwallReady and this rejects.
        if (!isOfferwallReady(placementName)) {
            promise.reject(
                ERROR_NOT_REQUESTED,
                "You have to request an offerwall before it can be shown"
            )
        } else {
            val placement = offerwallPlacements[placementName]
            placement?.showContent()
            // Resolves as soon as showContent is called, not when the content is dismissed.
            promise.resolve(null)
        }
    }

    // Rejects only if the promise still belongs to the current request
    private fun requestOfferwallReject(
        promise: Promise,
        promiseCode: String,
        message: String?
    ) {
        // Late failures from a request that was already superseded or resolved are ignored here.
        if (requestPromise == promise) {
            promise.reject(promiseCode, message)
            requestPromise = null
        }
    }

    private fun isOfferwallReady(placementName: String): Boolean {
        val placement =
            offerwallPlacements[placementName] ?: return false

        // Ready requires the SDK to report content both available and ready, and the user id to be
        // unchanged since the last request.
        return placement.isContentAvailable && placement.isContentReady && requestForUserId == userId
    }

    companion object {
        const val TAG = "TAPJOY_MODULE"

        const val ERROR_NOT_REQUESTED = "OFFERWALL_NOT_REQUESTED"
        const val ERROR_NEW_REQUEST = "OFFERWALL_NEW_REQUEST"
        const val ERROR_NO_AD = "OFFERWALL_NO_ADS"
        const val ERROR_REQUEST_IN_PROGRESS = "OFFERWALL_REQUEST_IN_PROGRESS"
        const val ERROR_REQUEST_FAILED = "OFFERWALL_REQUEST_FAILED"
        const val ERROR_NEW_INIT_REQUEST = "OFFERWALL_NEW_INIT_REQUEST"
        const val ERROR_CONNECTION_FAILED = "TAP_JOY_CONNECT_FAILED"
    }

}
