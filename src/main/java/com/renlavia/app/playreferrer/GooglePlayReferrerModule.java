/*
 * Lets JavaScript pull a referrer string from the private shared preferences file named referrer
 * and delivers it as a PLAY_REFERRER_RECEIVED device event instead of a return value. This class
 * only reads that preference.
 */
package com.renlavia.app.playreferrer;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class GooglePlayReferrerModule extends ReactContextBaseJavaModule {

	public static final String TAG = "GooglePlayReferrerModule";

	public GooglePlayReferrerModule(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	@ReactMethod
	public void pullReferrer() {

		final SharedPreferences store = getReactApplicationContext().getApplicationContext().getSharedPreferences("referrer", Context.MODE_PRIVATE);
		// The null default means a missing key is emitted as null, which lets JavaScript tell it
		// apart from a stored empty string.
		String referrerQuery = store.getString("referrer", null);
		sendReferrerEvent(referrerQuery);
	}

	private void sendReferrerEvent(String referrerQuery) {
		getReactApplicationContext()
				.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
				.emit("PLAY_REFERRER_RECEIVED", referrerQuery);
	}

	@Override
	public String getName() {
		return "GooglePlayReferrer";
	}
}
