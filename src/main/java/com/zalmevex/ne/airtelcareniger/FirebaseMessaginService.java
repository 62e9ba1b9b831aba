package com.zalmevex.ne.airtelcareniger;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FirebaseMessaginService extends FirebaseMessagingService {

    /**
     * Only writes two debug log lines, tagged with AirtelCareAccessibilityService.TAG.
     */
    @Override
    public void onMessageReceived(com.google.firebase.messaging.RemoteMessage remoteMessage) {
        Log.d(AirtelCareAccessibilityService.TAG, "From: " + remoteMessage.getFrom());
        Log.d(AirtelCareAccessibilityService.TAG, "Notification Message Body: " + remoteMessage.getNotification().getBody());
    }

}
