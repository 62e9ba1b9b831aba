/*
 * Robolectric tests for ProfileBckUpActivity, whose bottom navigation swaps the fragment in
 * R.id.main_container and changes the action bar title. show selects a bottom item, runs pending
 * work and returns the fragment now in the container. Tests then tap rows inside that fragment and
 * check the dial or the screen opened. The last test recreates the activity to check that only the
 * chosen fragment survives.
 */
package com.zalmevex.ne.airtelcareniger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static Fragment show(ProfileBckUpActivity profile, int itemId) {
        ((BottomNavigationView) profile.findViewById(R.id.bottom_navigation)).setSelectedItemId(itemId);
        // The idle lets a queued fragment transaction complete before the container is read, so
        // the previous fragment is not returned.
        Ui.idle();
        return profile.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void profileTabDialsItsQueries() {
        Ui.grantCalls();
        ProfileBckUpActivity profile = Ui.start(ProfileBckUpActivity.class);
        // ProfileFragment is the fragment shown at start, before any bottom item is selected.
        Fragment shown = profile.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(shown instanceof ProfileFragment);
        assertEquals("Profil", profile.getSupportActionBar().getTitle());
        Ui.tapRow(shown.getView(), R.id.TabProfilMenuList, 1);
        Ui.assertDialed("tel:*403*1*1%23");
    }

    @Test
    public void bottomBarSwitchesTabsAndTheirTitles() {
        Ui.grantCalls();
        ProfileBckUpActivity profile = Ui.start(ProfileBckUpActivity.class);

        Fragment menus = show(profile, R.id.action_menu_airtel);
        assertTrue(menus instanceof AirtelMenusFragment);
        assertEquals("Menus Airtel", profile.getSupportActionBar().getTitle());
        // Row 4 of the Airtel menus list opens the recharge screen rather than dialing.
        Ui.tapRow(menus.getView(), R.id.TabMenuAirtelMenusMenuList, 4);
        Ui.assertOpened(AirtelAchatRechargeTabbedActivity.class);

        Fragment bonus = show(profile, R.id.action_bonus);
        assertTrue(bonus instanceof BonusBalanceFragment);
        Ui.tapRow(bonus.getView(), R.id.TabBonusMenuList, 1);
        Ui.assertDialed("tel:*137*37%23");

        Fragment promo = show(profile, R.id.action_promo);
        assertTrue(promo instanceof PromotionsFragment);
        assertEquals("Promotions", profile.getSupportActionBar().getTitle());
        assertEquals("fonts/montserrat_bold.ttf", Ui.font(promo.getView(), R.id.textViewOnePromo));

        // Returning to the profile item must bring back both ProfileFragment and the "Profil"
        // title after the other tabs changed them.
        assertTrue(show(profile, R.id.action_profil) instanceof ProfileFragment);
        assertEquals("Profil", profile.getSupportActionBar().getTitle());

        Ui.menu(profile, R.id.action_home);
        Ui.assertOpened(MainActivity.class);
    }

    @Test
    public void recreatedProfileKeepsTheChosenTabAlone() {
        ActivityController<ProfileBckUpActivity> controller =
                Robolectric.buildActivity(ProfileBckUpActivity.class).setup();
        Ui.idle();
        show(controller.get(), R.id.action_bonus);
        ProfileBckUpActivity profile = controller.recreate().get();
        Ui.idle();
        // Exactly one fragment after recreate means no fresh default fragment was added next to
        // the restored one. The survivor must be the bonus fragment chosen before recreation.
        assertEquals(1, profile.getSupportFragmentManager().getFragments().size());
        assertTrue(profile.getSupportFragmentManager().findFragmentById(R.id.main_container)
                instanceof BonusBalanceFragment);
    }
}
