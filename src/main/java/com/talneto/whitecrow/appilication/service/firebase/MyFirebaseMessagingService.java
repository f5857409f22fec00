package com.talneto.whitecrow.appilication.service.firebase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Handles incoming Firebase messages. The data part and the notification part are checked
 * independently, so a message may trigger both, either or neither branch.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("TAG", "From: " + remoteMessage.a());
        // handleDataMessage runs only when this result is non-empty.
        if (remoteMessage.b().size() > 0) {
            Log.d("TAG", "Message data payload: " + remoteMessage.b());
            handleDataMessage();
        }
        if (remoteMessage.c() != null) {
            Log.d("TAG", "Message Notification Body: " + remoteMessage.c().a());
        }
    }

    private void handleDataMessage() {

    }
}
