/*
 * Robolectric tests that buy a bundle from every tab of the call-bundle and internet-bundle
 * screens and check the code dialed. Each purchase test grants calls, starts the screen and checks
 * its action bar title. It then passes parallel arrays, one entry per page, to buyOnEachTab, which
 * taps the given row, confirms the dialog and compares the dial URI. The other tests check that
 * the negative button dials nothing, that the tab bar and the pager follow each other on both
 * screens, and that the home menu item opens MainActivity.
 */
package com.zalmevex.ne.airtelcareniger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundlePurchaseTest {

    /** Buys one bundle on each tab: the row's confirmation, then Acheter. */
    private static void buyOnEachTab(Activity screen, int pagerId, String[] titles, int[] lists, int[] rows, String[] codes) {
        ViewPager pager = screen.findViewById(pagerId);
        // Checking the page count first makes an added or missing tab fail here, before any row is
        // tapped. The lists, rows and codes arrays must be at least as long as titles, or the loop
        // throws an index error.
        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int p = 0; p < titles.length; p++) {
            assertEquals(titles[p], pager.getAdapter().getPageTitle(p));
            Ui.tapRow(Ui.page(screen, pagerId, p).getView(), lists[p], rows[p]);
            // The positive button's label is checked before it is pressed, so a dialog other than
            // the purchase confirmation fails the test rather than being accepted.
            assertEquals("Acheter", Ui.dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText());
            Ui.press(DialogInterface.BUTTON_POSITIVE);
            // %23 is the percent-encoded '#'. For the first call tab, code "*322*1*6*1" is
            // expected as "tel:*322*1*6*1%23".
            Ui.assertDialed("tel:" + codes[p] + "%23");
        }
    }

    @Test
    public void callBundleTabsBuyTheirBundles() {
        Ui.grantCalls();
        AirtelAchatForfaitAppelTabbedActivity calls = Ui.start(AirtelAchatForfaitAppelTabbedActivity.class);
        assertEquals("Menu Achat Forfait Appel", calls.getSupportActionBar().getTitle());
        buyOnEachTab(calls, R.id.viewpager3,
                new String[] {"Forfait Local Journalier", "Forfait Local Mensuel", "Forfait International Hebdo.", "Forfait International Mensuel"},
                new int[] {R.id.TabMenuAchatForfaitsAppelLocalJourMenuList, R.id.TabMenuAchatForfaitsAppelLocalMensuelMenuList,
                        R.id.TabMenuAchatForfaitAppelInternListHebdoMenuList, R.id.TabMenuAchatForfaitAppelInternListMensuelMenuList},
                new int[] {5, 4, 1, 1},
                new String[] {"*322*1*6*1", "*322*2*5*1", "*322*4*1*2", "*322*4*2*2"});
    }

    @Test
    public void internetBundleTabsBuyTheirBundles() {
        Ui.grantCalls();
        AirtelAchatForfaitInternetTabbedActivity internet = Ui.start(AirtelAchatForfaitInternetTabbedActivity.class);
        assertEquals("Menu Achat Forfait Internet", internet.getSupportActionBar().getTitle());
        buyOnEachTab(internet, R.id.viewpager2,
                new String[] {"Forfait Journalier - ECOMAX", "Forfait Hebdomadaire - ALAIZ", "Forfait Mensuel - PRO"},
                new int[] {R.id.TabMenuAchatForfaitsInternetJourMenuList, R.id.TabMenuAchatForfaitsInternetHebdoMenuList,
                        R.id.TabMenuAchatForfaitsInternetMensuelMenuList},
                new int[] {4, 3, 2},
                new String[] {"*612*1*1*1*5", "*612*1*1*2*4", "*612*1*1*3*3"});
    }

    @Test
    public void annulerClosesTheConfirmationAndDialsNothing() {
        Ui.grantCalls();
        AirtelAchatForfaitAppelTabbedActivity calls = Ui.start(AirtelAchatForfaitAppelTabbedActivity.class);
        // Row 0 of the first tab's list raises the confirmation, which the negative button below
        // then dismisses.
        Ui.tapRow(Ui.page(calls, R.id.viewpager3, 0).getView(), R.id.TabMenuAchatForfaitsAppelLocalJourMenuList, 0);
        Ui.press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(Ui.dialog().isShowing());
        // A null from Ui.next() after the dismissal stands for no dial having been started.
        assertNull(Ui.next());
    }

    @Test
    public void swipeAndTabBarTurnThePageAndHomeOpensMain() {
        AirtelAchatForfaitAppelTabbedActivity calls = Ui.start(AirtelAchatForfaitAppelTabbedActivity.class);
        TabLayout tabs = calls.findViewById(R.id.tabs3);
        ViewPager pager = calls.findViewById(R.id.viewpager3);
        // Turning the pager must move the tab selection, and selecting a tab must turn the pager,
        // so both directions of the link are checked.
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());
        tabs.getTabAt(3).select();
        assertEquals(3, pager.getCurrentItem());
        Ui.menu(calls, R.id.action_home);
        Ui.assertOpened(MainActivity.class);

        AirtelAchatForfaitInternetTabbedActivity internet = Ui.start(AirtelAchatForfaitInternetTabbedActivity.class);
        ((TabLayout) internet.findViewById(R.id.tabs2)).getTabAt(2).select();
        // The internet screen is checked the same way through its own ids, tabs2 and viewpager2.
        assertEquals(2, ((ViewPager) internet.findViewById(R.id.viewpager2)).getCurrentItem());
        Ui.menu(internet, R.id.action_home);
        Ui.assertOpened(MainActivity.class);
    }
}
