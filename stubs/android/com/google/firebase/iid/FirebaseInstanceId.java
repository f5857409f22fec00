// Stand-in for firebase-iid's FirebaseInstanceId, written for this project (Firebase is not served
// by any registry here): the token is made locally, a random UUID kept for the process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never null here, unlike the real getToken before a token exists.
     */
    public String getToken() {
        return token;
    }
}
