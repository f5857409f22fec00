// Stand-in for firebase-messaging's FirebaseMessagingService, written for this project (Firebase
// is not served by any registry here): a plain Service whose onMessageReceived does nothing by default.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
