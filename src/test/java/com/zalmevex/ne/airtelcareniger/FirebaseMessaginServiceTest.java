/*
 * Robolectric tests that hand a message intent to FirebaseMessaginService and compare the lines it
 * logs under AirtelCareAccessibilityService.TAG. deliver creates the service with the intent,
 * starts one command with it and collects the logged messages in the order they were written.
 */
package com.zalmevex.ne.airtelcareniger;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessaginServiceTest {

    /** Delivers the message to the service and returns what it logged. */
    private static List<String> deliver(Intent message) {
        // startCommand passes flags 0 and start id 1. Each test delivers exactly one message.
        Robolectric.buildService(FirebaseMessaginService.class, message).create().startCommand(0, 1);
        return ShadowLog.getLogsForTag(AirtelCareAccessibilityService.TAG).stream()
                .map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void deliveredMessageIsLoggedWithSenderAndBody() {
        Intent message = new Intent()
                .putExtra("from", "sender-1")
                .putExtra("gcm.notification.body", "Bonjour");
        // The sender line must come before the body line, and the body is taken from the
        // "gcm.notification.body" extra.
        assertEquals(Arrays.asList("From: sender-1", "Notification Message Body: Bonjour"), deliver(message));
    }

    @Test
    public void dataOnlyMessageIsLoggedWithItsSenderAlone() {
        // Without a notification body only the sender is logged, and the "promo" extra appears in
        // no log line.
        Intent message = new Intent().putExtra("from", "sender-2").putExtra("promo", "1");
        assertEquals(Arrays.asList("From: sender-2"), deliver(message));
    }
}
