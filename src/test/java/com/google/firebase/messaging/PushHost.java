package com.google.firebase.messaging;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * The device's side of Firebase Cloud Messaging in the tests (Google Play services, which no test can run): it issues
 * the app a registration token, leaving it where FirebaseMessaging keeps the tokens it got. In this package because
 * FirebaseMessaging's token store is package-private.
 */
public final class PushHost {
    private PushHost() {
    }

    public static void issueToken(Context context, String token) {
        new Store(context).saveToken("", Metadata.getDefaultSenderId(FirebaseApp.getInstance()), token,
                new Metadata(context).getAppVersionCode());
    }
}
