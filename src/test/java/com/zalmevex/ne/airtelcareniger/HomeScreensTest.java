/*
 * Robolectric tests for the version page, the bundle menu and the SOS help page. Each checks the
 * action bar title, and the text pages also check which font asset each text view uses. The bundle
 * menu and SOS tests also check that the home menu item opens MainActivity.
 */
package com.zalmevex.ne.airtelcareniger;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Test
    public void versionPageShowsItsTextsInTheAppFonts() {
        AiVersionActivity version = Ui.start(AiVersionActivity.class);
        assertEquals("Version", version.getSupportActionBar().getTitle());
        // Only the first text view uses the bold font, and the two below use the regular one.
        assertEquals("fonts/montserrat_bold.ttf", Ui.font(version, R.id.textView1));
        assertEquals("fonts/montserrat_regular.ttf", Ui.font(version, R.id.textView2));
        assertEquals("fonts/montserrat_regular.ttf", Ui.font(version, R.id.textView3));
    }

    @Test
    public void bundleMenuOpensTheInternetBundlesAndGoesHome() {
        MenuAchatForfaitsActivity menu = Ui.start(MenuAchatForfaitsActivity.class);
        assertEquals("Menu Achat Forfait", menu.getSupportActionBar().getTitle());
        // Row 1 of the bundle menu must lead to the internet bundles screen, not to the call
        // bundles one.
        Ui.tapRow(menu, R.id.MenuAchatForfaitsMenuList, 1);
        Ui.assertOpened(AirtelAchatForfaitInternetTabbedActivity.class);
        Ui.menu(menu, R.id.action_home);
        Ui.assertOpened(MainActivity.class);
    }

    @Test
    public void sosHelpPageShowsItsTextsAndGoesHome() {
        SOSCreditBalanceActivity sos = Ui.start(SOSCreditBalanceActivity.class);
        assertEquals("Aide", sos.getSupportActionBar().getTitle());
        // On this page the bold font is on textView3 and the regular one on textView18.
        assertEquals("fonts/montserrat_bold.ttf", Ui.font(sos, R.id.textView3));
        assertEquals("fonts/montserrat_regular.ttf", Ui.font(sos, R.id.textView18));
        Ui.menu(sos, R.id.action_home);
        Ui.assertOpened(MainActivity.class);
    }
}
