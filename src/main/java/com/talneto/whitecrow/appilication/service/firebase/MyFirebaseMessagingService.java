/*
 * Receives Firebase Cloud Messaging messages and logs them: the sender always, the data payload
 * when it is non-empty (then calling handleDataMessage), and the notification body when a
 * notification part is present.
 */
package com.talneto.whitecrow.appilication.service.firebase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("TAG", "From: " + remoteMessage.getFrom());
        // The two checks are independent, so a message carrying both a data payload and a
        // notification runs both branches.
        if (remoteMessage.getData().size() > 0) {
            Log.d("TAG", "Message data payload: " + remoteMessage.getData());
            handleDataMessage();
        }
        // getNotification returns null for data-only messages, so this guard keeps getBody from
        // being called on null.
        if (remoteMessage.getNotification() != null) {
            Log.d("TAG", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    private void handleDataMessage() {

    }
}
