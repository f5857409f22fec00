// Stand-in for firebase-iid's FirebaseInstanceIdService, written for this project (Firebase is not
// served by any registry here): a plain Service whose onTokenRefresh does nothing by default.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
