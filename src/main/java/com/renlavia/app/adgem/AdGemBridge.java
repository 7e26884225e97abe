/*
 * React Native module, registered as "AdGemBridge", that exposes AdGem offer-wall calls to
 * JavaScript. initialize attaches a player id to the SDK singleton fetched in the constructor.
 * showOfferwall settles the JavaScript promise at once: it resolves right after asking the SDK to
 * show the wall, or rejects when the wall is not ready.
 */
package com.renlavia.app.adgem;

import com.adgem.android.AdGem;
import com.adgem.android.PlayerMetadata;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class AdGemBridge extends ReactContextBaseJavaModule {
  public static final String OFFERWALL_NOT_AVAILABLE = "OfferWall is not available";

  ReactApplicationContext reactContext;
  private AdGem adgem;
  private Promise offerWallPromise;

  public AdGemBridge(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
    this.adgem = AdGem.get();
  }

  @Override
  public String getName() {
    return "AdGemBridge";
  }

  @ReactMethod
  public void initialize(String playerId) {
    PlayerMetadata playerMetadata = (new PlayerMetadata.Builder())
      .id(playerId)
      .build();

    adgem.setPlayerMetaData(playerMetadata);
  }

  @ReactMethod
  public void showOfferwall(Promise promise) {
    offerWallPromise = promise;

    if(adgem.isOfferWallReady()) {
      // The promise is resolved right after this call returns, not when the wall actually opens or
      // closes.
      adgem.showOfferWall(reactContext);
      if(offerWallPromise != null) {
        offerWallPromise.resolve(null);
      }
    } else {
      if(offerWallPromise != null) {
        // Rejects with the fixed code "OFFERWALL_NOT_AVAILABLE" and the message held in the
        // constant above.
        offerWallPromise.reject("OFFERWALL_NOT_AVAILABLE", OFFERWALL_NOT_AVAILABLE);
      }
    }
  }
}
