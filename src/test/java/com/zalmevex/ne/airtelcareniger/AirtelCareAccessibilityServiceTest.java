/*
 * Robolectric tests for AirtelCareAccessibilityService. connect() drives the binding the system
 * would perform and idles the main looper; each test then feeds synthetic window events to
 * onAccessibilityEvent and checks the response through shadows. A handled event yields exactly one
 * GLOBAL_ACTION_BACK plus a long toast of the event's text. Ignored events leave the global
 * actions empty and the toast count at its value after connecting, which already includes the
 * service's own connection toast.
 */
package com.zalmevex.ne.airtelcareniger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.accessibilityservice.IAccessibilityServiceClient;
import android.accessibilityservice.IAccessibilityServiceConnection;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Toast;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AirtelCareAccessibilityServiceTest {

    /** Binds the service as the system does: its client binder gets a connection, then idles. */
    private static AirtelCareAccessibilityService connect() throws Exception {
        // create() runs onCreate only; the service is not connected until init below.
        AirtelCareAccessibilityService service =
                Robolectric.buildService(AirtelCareAccessibilityService.class).create().get();
        // The intent carries the standard accessibility service action, and the returned binder is
        // the client side the system would call.
        IBinder client = service.onBind(new Intent(AccessibilityService.SERVICE_INTERFACE));
        // Hands the service the fake connection, with connection id 1 and a fresh token binder.
        IAccessibilityServiceClient.Stub.asInterface(client).init(new Connection(), 1, new Binder());
        // Idling runs what init queued on the main looper, so the connect toast and the service
        // info exist before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /** The system's end of the binding: keeps the info the service sets. */
    private static final class Connection extends IAccessibilityServiceConnection.Default {
        /**
         * Holds whatever the service sets, so getServiceInfo on the service can read it back; all
         * other connection calls keep Default's behavior.
         */
        private AccessibilityServiceInfo info;

        @Override
        public void setServiceInfo(AccessibilityServiceInfo info) {
            this.info = info;
        }

        @Override
        public AccessibilityServiceInfo getServiceInfo() {
            return info;
        }
    }

    private static AccessibilityEvent stateChange(String className, String text) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setClassName(className);
        // A null text leaves the event's text list empty, which the tests use for a dialog with
        // nothing to read.
        if (text != null) {
            event.getText().add(text);
        }
        return event;
    }

    private static AccessibilityEvent contentChange(String nodeClass, String text) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        // A null class gives an event with no source node at all.
        if (nodeClass != null) {
            AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
            node.setClassName(nodeClass);
            node.setText(text);
            shadowOf(event).setSourceNode(node);
        }
        return event;
    }

    private static void assertClosedAndToasted(AirtelCareAccessibilityService service, String text) {
        // Exactly one global action, and it must be back.
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_BACK),
                shadowOf(service).getGlobalActionsPerformed());
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    private static void assertUntouched(AirtelCareAccessibilityService service, int toasts) {
        // Both the action list and the toast count must be unchanged.
        assertTrue(shadowOf(service).getGlobalActionsPerformed().isEmpty());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void onConnectItToastsAndWatchesOnlyThePhoneAppsWindows() throws Exception {
        AirtelCareAccessibilityService service = connect();
        // Connecting shows this toast, which is why the other tests count toasts from the value
        // after connect.
        assertEquals("Service Example Assist", ShadowToast.getTextOfLatestToast());
        AccessibilityServiceInfo info = service.getServiceInfo();
        // Events are limited to the phone app's package and to state and content changes, combined
        // as a bitmask.
        assertArrayEquals(new String[] {"com.android.phone"}, info.packageNames);
        assertEquals(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED | AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                info.eventTypes);
    }

    @Test
    public void ussdReplyDialogIsClosedAndItsTextToasted() throws Exception {
        AirtelCareAccessibilityService service = connect();
        int toasts = ShadowToast.shownToastCount();
        // A state change from a class other than android.app.AlertDialog is ignored even with
        // text, and an AlertDialog without text is ignored too.
        service.onAccessibilityEvent(stateChange("com.android.phone.MMIDialogActivity", "Votre solde est de 500F"));
        service.onAccessibilityEvent(stateChange("android.app.AlertDialog", null));
        assertUntouched(service, toasts);

        // Only an AlertDialog state change carrying text is closed and its text toasted.
        service.onAccessibilityEvent(stateChange("android.app.AlertDialog", "Votre solde est de 500F"));
        assertClosedAndToasted(service, "Votre solde est de 500F");
    }

    @Test
    public void contentChangeIsReadOnlyFromATextViewWithText() throws Exception {
        AirtelCareAccessibilityService service = connect();
        int toasts = ShadowToast.shownToastCount();
        // No source, a Button source and a TextView without text are all ignored.
        service.onAccessibilityEvent(contentChange(null, null));
        service.onAccessibilityEvent(contentChange("android.widget.Button", "OK"));
        service.onAccessibilityEvent(contentChange("android.widget.TextView", null));
        assertUntouched(service, toasts);

        // A TextView source with text triggers the same close and toast as the dialog case.
        service.onAccessibilityEvent(contentChange("android.widget.TextView", "Votre solde est de 500F"));
        assertClosedAndToasted(service, "Votre solde est de 500F");
    }
}
