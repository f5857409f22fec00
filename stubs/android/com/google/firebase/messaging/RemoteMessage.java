// Stand-in for firebase-messaging's RemoteMessage, written for this project (Firebase is not
// served by any registry here): sender, data and an optional notification body; a null body
// means the message has no notification part.
package com.google.firebase.messaging;

import java.util.Map;

public final class RemoteMessage {

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String from, Map<String, String> data, String notificationBody) {
        this.from = from;
        this.data = data;
        this.notification = notificationBody == null ? null : new Notification(notificationBody);
    }

    public String getFrom() {
        return from;
    }

    /**
     * Returns the map as given, null included; the real getData gives an empty map for a message
     * without data.
     */
    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }
}
