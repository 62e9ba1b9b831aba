package com.zalmevex.ne.airtelcareniger;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FirebaseMessaginService extends FirebaseMessagingService {

    /**
     * Only writes two debug log lines, tagged with AirtelCareAccessibilityService.TAG.
     */
    @Override
    public void a(com.google.firebase.messaging.a remoteMessage) {
        Log.d(AirtelCareAccessibilityService.TAG, "From: " + remoteMessage.a());
        Log.d(AirtelCareAccessibilityService.TAG, "Notification Message Body: " + remoteMessage.b().a());
    }

}
