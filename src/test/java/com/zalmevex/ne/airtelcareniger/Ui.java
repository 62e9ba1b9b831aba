/*
 * Drives activities under Robolectric the way a user would and reads back what happened. Each
 * action finds a view by id, acts on it, then drains the main looper, so work the screen posted
 * (fragment attaches, click follow-ups, dialogs) is done before the test checks anything. Screens
 * come from start, actions take the activity or a root view (a dialog's decor view for forms), and
 * results are read as the latest AlertDialog or the next started Intent, which Robolectric hands
 * out once each, in start order.
 */
package com.zalmevex.ne.airtelcareniger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Steps a user takes through the screens, and what the tests read back. */
final class Ui {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * CALL_PHONE is granted through the application's shadow; tests that check dialing grant it
     * before each test.
     */
    static void grantCalls() {
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup() runs create, start, postCreate, resume and visible; the extra idle flushes work
        // posted during those steps.
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /** Shows page p of the screen's ViewPager and returns the fragment on it. */
    static Fragment page(Activity activity, int pagerId, int p) {
        ViewPager pager = activity.findViewById(pagerId);
        // false switches with no smooth-scroll animation, and the idle lets the adapter attach the
        // page before it is read.
        pager.setCurrentItem(p, false);
        idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(p);
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static void tapRow(Activity activity, int listId, int row) {
        tapRow(root(activity), listId, row);
    }

    static void tapRow(View root, int listId, int row) {
        ListView list = root.findViewById(listId);
        // getView builds a fresh row with no recycled view; row is passed as both position and id,
        // so a listener reading the id sees the row index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((EditText) root.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        click(root(activity), id);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** The asset path of the font a TextView shows. */
    static String font(Activity activity, int id) {
        return font(root(activity), id);
    }

    static String font(View root, int id) {
        // Reads the family name Robolectric's shadow recorded when the Typeface was created, so a
        // TextView whose typeface was never set this way has no asset path to report.
        return shadowOf(((TextView) root.findViewById(id)).getTypeface()).getFontDescription().getFamilyName();
    }

    /** Picks an item of the screen's options menu, as built after the first frame. */
    static void menu(Activity activity, int itemId) {
        // The first idle lets the menu be built before the click; the second lets the item's
        // handler finish.
        idle();
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE) of the latest dialog. */
    static void press(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    /** Types the texts into the latest dialog's fields, in order, then presses its positive button. */
    static void fillDialog(int[] fields, String... texts) {
        // Fields are looked up in the dialog's own window, because a dialog's views are not in the
        // activity's decor view.
        View form = dialog().getWindow().getDecorView();
        // texts needs at least fields.length entries or this throws
        // ArrayIndexOutOfBoundsException; extra texts are ignored.
        for (int i = 0; i < fields.length; i++) {
            type(form, fields[i], texts[i]);
        }
        press(android.content.DialogInterface.BUTTON_POSITIVE);
    }

    static Intent next() {
        // Each call removes one Intent from the queue, so successive asserts check successive
        // starts in order; with none left it gives null and the asserts throw
        // NullPointerException.
        return shadowOf(app()).getNextStartedActivity();
    }

    static void assertOpened(Class<? extends Activity> screen) {
        Intent started = next();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    static void assertDialed(String uri) {
        Intent started = next();
        assertEquals(Intent.ACTION_CALL, started.getAction());
        assertEquals(uri, started.getData().toString());
    }

    private Ui() {
    }
}
