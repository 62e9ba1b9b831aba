// Stand-in for Firebase Cloud Messaging's message: reads the sender ("from") and the notification
// body ("gcm.notification.body") from the extras of the Intent that delivered it.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {

    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    public String getFrom() {
        return data.getString("from");
    }

    public Notification getNotification() {
        // Only the body key decides here, unlike the real class's notification flag.
        return data.containsKey("gcm.notification.body") ? new Notification() : null;
    }

    public class Notification {
        public String getBody() {
            return data.getString("gcm.notification.body");
        }
    }
}
