package com.zalmevex.ne.airtelcareniger;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMessaginService extends FirebaseMessagingService {

    /**
     * Only writes debug log lines, tagged with AirtelCareAccessibilityService.TAG: the sender, and
     * the body when the message has a notification part.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(AirtelCareAccessibilityService.TAG, "From: " + remoteMessage.getFrom());
        if (remoteMessage.getNotification() != null) {
            Log.d(AirtelCareAccessibilityService.TAG, "Notification Message Body: " + remoteMessage.getNotification().getBody());
        }
    }

}
