package com.zalmevex.ne.airtelcareniger;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Toast;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Watches windows of com.android.phone, as configured in onServiceConnected. It closes a dialog
 * with Back and shows the dialog's text as a long toast.
 */
public class AirtelCareAccessibilityService extends AccessibilityService {

    public static String TAG = AirtelCareAccessibilityService.class.getSimpleName();


    @Override
    public void onInterrupt() {}

    // first text of the list, or null when the list is empty
    private  String firstText(List<CharSequence> texts) {
        Iterator<CharSequence> iterator = texts.iterator();
        return iterator.hasNext() ? String.valueOf(iterator.next()) : null;
    }
    @SuppressLint("NewApi")
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        Log.d(TAG,"onAccessibilityEvent");


        // This may be null. It is read only after the checks below rule out null for content
        // changes.
        AccessibilityNodeInfo source = event.getSource();

        // State changes of any window whose class name lacks "AlertDialog" are ignored.
        if (event.getEventType() ==AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                && !String.valueOf(event.getClassName()).contains("AlertDialog")) {
            return; // Not a dialog
        }
        // on content changes only a text view carries the message
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
                && (source == null
                || !source.getClassName().equals("android.widget.TextView"))) {
            return;
        }
        // nothing to show for an empty text view
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
                && TextUtils.isEmpty(source.getText())) {
            return;
        }
        // A dialog brings its text in the event, a content change in the source node.

        String text = firstText((event.getEventType() ==AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
                ? event.getText()
                : Collections.singletonList(source.getText())
        );
        // An empty text leaves the dialog open.
        if (!TextUtils.isEmpty(text)) {
            // close the dialog and show its message instead
            performGlobalAction(GLOBAL_ACTION_BACK);
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        Toast.makeText(this, "Service Example Assist", Toast.LENGTH_SHORT).show();

        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.flags = AccessibilityServiceInfo.DEFAULT;
        // Only events from this package reach the service. eventTypes limits them to the two types
        // handled in onAccessibilityEvent.
        info.packageNames = new String[]{"com.android.phone"};
        info.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                | AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED;
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
        setServiceInfo(info);
    }
}
