/*
 * Handles Firebase instance-ID token refreshes: onTokenRefresh reads the current token from
 * FirebaseInstanceId, logs it under the "TAG" tag and passes it to sendRegistrationToServer.
 */
package com.talneto.whitecrow.appilication.service.firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("TAG", "Refreshed token: " + refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {

    }
}
