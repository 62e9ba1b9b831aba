/*
 * Robolectric tests for MainActivity: the home list and its video, the navigation drawer, the
 * settings menu, the floating shortcut menu and the call permission flow. Tests that dial call
 * Ui.grantCalls before starting the activity. The two that skip it instead check the denial toast,
 * or the permission request and the absence of any dial after a shortcut click.
 */
package com.zalmevex.ne.airtelcareniger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeListsSevenRowsAndOpensAirtelMoney() {
        Ui.grantCalls();
        MainActivity main = Ui.start(MainActivity.class);
        ListView list = main.findViewById(R.id.menuList);
        // The home list must hold exactly seven rows, and row 2 below is the one that opens
        // AirtelMoneyTabbedActivity.
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("fonts/montserrat_bold.ttf", Ui.font(main, R.id.textView3));
        // The expected URI joins the package name with the numeric id of R.raw.site_typing, so
        // renaming the package or the resource changes it.
        assertEquals("android.resource://com.zalmevex.ne.airtelcareniger/" + R.raw.site_typing,
                shadowOf((android.widget.VideoView) main.findViewById(R.id.video)).getVideoURIString());
        Ui.tapRow(main, R.id.menuList, 2);
        Ui.assertOpened(AirtelMoneyTabbedActivity.class);
        // Starting the opened screen on its own makes a failure in its creation fail this test as
        // well.
        Ui.start(AirtelMoneyTabbedActivity.class);
    }

    @Test
    public void drawerItemOpensItsScreenAndClosesTheDrawer() {
        Ui.grantCalls();
        MainActivity main = Ui.start(MainActivity.class);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opening without animation leaves the drawer fully open at once, so the close checked
        // later comes from the item click.
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView nav = main.findViewById(R.id.nav_view);
        // performIdentifierAction returns true only when the item is handled, so an unknown or
        // ignored drawer item fails here.
        assertTrue(nav.getMenu().performIdentifierAction(R.id.nav_sos_credit, 0));
        Ui.assertOpened(SOSCreditBalanceActivity.class);
        // the drawer slides shut: let its animation time pass, then take the settled frame
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll lets the drawer apply the position reached after the idled time before
        // pending main-thread work runs.
        drawer.computeScroll();
        Ui.idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void settingsItemOpensTheVersionPage() {
        Ui.grantCalls();
        MainActivity main = Ui.start(MainActivity.class);
        Ui.menu(main, R.id.action_settings);
        Ui.assertOpened(AiVersionActivity.class);
    }

    @Test
    public void deniedCallPermissionShowsAToast() {
        MainActivity main = Ui.start(MainActivity.class);
        // Request code 1 with a denied CALL_PHONE result must produce this exact French toast
        // text.
        main.onRequestPermissionsResult(1, new String[] {Manifest.permission.CALL_PHONE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Activez la permission dans paramètres pour utiliser cette application.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void floatingMenuDialsTheFourShortcuts() {
        Ui.grantCalls();
        MainActivity main = Ui.start(MainActivity.class);
        int[] items = {R.id.material_design_floating_action_menu_item1, R.id.material_design_floating_action_menu_item2,
                R.id.material_design_floating_action_menu_item3, R.id.material_design_floating_action_menu_item4};
        // Items and numbers pair by index: item 1 dials 121 and item 4 dials 611, none of them
        // with a '#' suffix.
        String[] numbers = {"121", "3005", "5555", "611"};
        for (int i = 0; i < items.length; i++) {
            Ui.click(main, items[i]);
            Ui.assertDialed("tel:" + numbers[i]);
        }
    }

    @Test
    public void homeAsksForCallPermissionAndDialsNothingWithoutIt() {
        // Without Ui.grantCalls, starting the screen must first emit a permission request intent
        // naming only CALL_PHONE.
        MainActivity main = Ui.start(MainActivity.class);
        Intent request = Ui.next();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        assertArrayEquals(new String[] {Manifest.permission.CALL_PHONE},
                request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        Ui.click(main, R.id.material_design_floating_action_menu_item1);
        // A shortcut click while the permission is still missing must start nothing after the
        // request.
        assertNull(Ui.next());
    }
}
