package com.peldera.peldera_library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The library's entry: keeps the publisher's secret key, app token and user id for the screens,
 * and opens the offer list.
 */
public class Offers_peldera {

    private static String secretKey, daddy_app_token, userId;

    public static void start(Context context, String secretKey, String appToken, String userId) {
        Offers_peldera.secretKey = secretKey;
        Offers_peldera.daddy_app_token = appToken;
        Offers_peldera.userId = userId;
        Intent i = new Intent(context, Earn_Coins_offerdaddysdk.class);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    public static String getSecretKey() {
        return secretKey;
    }

    public static String getDaddy_app_token() {
        return daddy_app_token;
    }

    public static String getUserId() {
        return userId;
    }
}
