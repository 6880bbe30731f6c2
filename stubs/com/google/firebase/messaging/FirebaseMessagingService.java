// Stand-in for com.google.firebase.messaging.FirebaseMessagingService: the service base class; a message is delivered
// by calling onMessageReceived on the app's service (e.g. one built with Robolectric.buildService).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
