/*
 * Receives IronSource LevelPlay rewarded-video callbacks and re-emits each one as a React Native
 * device event. Most payloads carry a name field equal to the event name, but the reward event
 * does not. The class also holds at most one pending promise from IronSourceBridge.showAd: a
 * reward resolves it, a show failure rejects it, and setPromise rejects an older one before
 * replacing it. Open, close and click only emit events and leave the promise pending.
 */
package com.renlavia.app.ironsource;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

public class IronSourceLevelPlayRewardedVideoListener implements LevelPlayRewardedVideoListener {
	private final static String TAG = "IronSource";

	private final ReactContext reactContext;
	/**
	 * This is the single promise waiting for the current ad's outcome, and it is null when none is
	 * pending. It is cleared after being settled, so each promise is settled at most once.
	 */
	private Promise promise;

	private String ON_VIDEO_DID_CLICK = "IronSource_didClickRewardedVideo";
	private String ON_VIDEO_DID_CLOSE = "IronSource_rewardedVideoDidClose";
	private String ON_VIDEO_DID_OPEN = "IronSource_rewardedVideoDidOpen";
	private String ON_VIDEO_DID_FAIL = "IronSource_rewardedVideoDidFailToShowWithError";
	private String ON_REWARD_RECEIVED = "IronSource_didReceiveRewardForPlacement";
	private String ON_AVAILABILITY_CHANGE = "IronSource_rewardedVideoHasChangedAvailability";

	public IronSourceLevelPlayRewardedVideoListener (ReactContext reactContext) {
		promise = null;
		this.reactContext = reactContext;
	}

	@Override
	public void onAdOpened(AdInfo adInfo) {
		this.sendReactEvent(ON_VIDEO_DID_OPEN, null);
	}

	@Override
	public void onAdClosed(AdInfo adInfo) {
		this.sendReactEvent(ON_VIDEO_DID_CLOSE, null);
	}

	@Override
	public void onAdAvailable(AdInfo adInfo) {
		this.sendReady(TAG, ON_AVAILABILITY_CHANGE, true);
	}

	@Override
	public void onAdUnavailable() {
		this.sendReady(TAG, ON_AVAILABILITY_CHANGE, false);
	}

	@Override
	public void onAdRewarded(Placement placement, AdInfo adInfo) {
		WritableMap params = new WritableNativeMap();
		// Reward details come from the rewarded placement. Concatenating placementName with an
		// empty string sends a null name as the text null.
		String rewardName = placement.getRewardName();
		int rewardAmount = placement.getRewardAmount();
		String placementName = placement.getPlacementName();

		params.putString("rewardName", rewardName);
		params.putInt("rewardAmount", rewardAmount);
		params.putString("placementName", placementName + "");

		this.sendReactEvent(ON_REWARD_RECEIVED, params);

		if (promise != null) {
			promise.resolve(null);
			promise = null;
		}
	}

	@Override
	public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
		// The error object is sent as its string form under the errorCode key.
		this.sendReactEvent(ON_VIDEO_DID_FAIL, "errorCode", ironSourceError + "");

		if (promise != null) {
			promise.reject("REWARDED_VIDEO_AD_SHOW_ERROR", "Error occurred when showing the rewarded ad.");
			promise = null;
		}
	}

	@Override
	public void onAdClicked(Placement placement, AdInfo adInfo) {
		// The placement is sent as its string form with a leading space.
		this.sendReactEvent(ON_VIDEO_DID_CLICK, "placementId", " " + placement);
	}

	/**
	 * Both callers pass TAG as placementId, so placementID holds that constant rather than a real
	 * placement, while ready carries the new availability.
	 */
	private void sendReady(String placementId, String event, boolean available) {
		WritableMap params = new WritableNativeMap();
		params.putString("name", event);
		params.putString("placementID", placementId);
		params.putBoolean("ready", available);

		this.sendReactEvent(event, params);
	}

	private void sendReactEvent(String event, String key, String value) {
		WritableMap params = new WritableNativeMap();
		params.putString("name", event);
		params.putString(key, value);

		this.sendReactEvent(event, params);
	}

	private void sendReactEvent(String event, WritableMap params) {
		// An event raised without a payload gets a map holding only the event name, so JavaScript
		// never receives a null payload.
		if (params == null) {
			params = new WritableNativeMap();
			params.putString("name", event);
		}

		// Events are emitted through the JavaScript device event emitter of the context given at
		// construction.
		this.reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, params);
	}

	/**
	 * Rejects a pending promise before replacing it, so its caller does not wait forever.
	 */
	public void setPromise(Promise promise) {
		if (this.promise != null) {
			this.promise.reject("REWARDED_VIDEO_AD_SHOW_ERROR", "Another rewarded ad was shown before this one ended.");
		}
		this.promise = promise;
	}
}
