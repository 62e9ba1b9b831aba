/*
 * Robolectric tests for the screens that buy for another number, query balances and recharge. Each
 * checks the action bar title, the page titles and the tel URI dialed. send fills a form's fields
 * in the given order, clicks its button, checks the dial URI, and then checks that every field it
 * filled reads empty again. The balance test taps one row per page. The recharge test uses send
 * for the local tab but drives the international tab by hand.
 */
package com.zalmevex.ne.airtelcareniger;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CptBalancesRechargeTest {

    /** Fills a form's fields in order, sends it, and checks the code dialed and the fields emptied. */
    private static void send(View form, int button, int[] fields, String[] values, String code) {
        // fields and values pair by index, so a values array shorter than fields throws an index
        // error.
        for (int i = 0; i < fields.length; i++) {
            Ui.type(form, fields[i], values[i]);
        }
        Ui.click(form, button);
        Ui.assertDialed(code);
        // Every field filled above must be cleared after sending, so a form that keeps its input
        // fails here.
        for (int field : fields) {
            assertEquals("", Ui.text(form, field));
        }
    }

    @Test
    public void bundlesForSomeoneElseAreSentFromEachTab() {
        Ui.grantCalls();
        AirtelCptTabbedActivity cpt = Ui.start(AirtelCptTabbedActivity.class);
        assertEquals("Menu CPT", cpt.getSupportActionBar().getTitle());
        assertEquals(4, ((ViewPager) cpt.findViewById(R.id.viewpager6)).getAdapter().getCount());
        // The choice "2" and the number "90123456" typed here both appear in the expected code
        // "*322*3*1*2*1*90123456", which then ends with %23 for '#'.
        send(Ui.page(cpt, R.id.viewpager6, 0).getView(), R.id.buttonValiderAchetesLuiUnForfaitJour,
                new int[] {R.id.edittextachatesluiforfaitjourNumChoix, R.id.edittextachatesluiforfaitjournumero},
                new String[] {"2", "90123456"}, "tel:*322*3*1*2*1*90123456%23");
        send(Ui.page(cpt, R.id.viewpager6, 1).getView(), R.id.buttonValiderAchetesLuiUnForfaitMensuel,
                new int[] {R.id.edittextachatesluiforfaitmensuelNumChoix, R.id.edittextachatesluiforfaitmensuelnumero},
                new String[] {"3", "90123456"}, "tel:*322*3*2*3*1*90123456%23");
        // On the mega offer tab the number is followed by "*1" before the '#', unlike on the two
        // bundle tabs above.
        send(Ui.page(cpt, R.id.viewpager6, 2).getView(), R.id.buttonValiderOffresLuidesMega,
                new int[] {R.id.edittextOffresLuidesMegaNumChoix, R.id.edittextOffresLuidesMeganumero},
                new String[] {"1", "90123456"}, "tel:*612*1*3*1*90123456*1%23");
        // The last tab has only the number field, so its code holds no choice digit.
        send(Ui.page(cpt, R.id.viewpager6, 3).getView(), R.id.buttonValiderAchetesLuiUnForfaitCptInternet,
                new int[] {R.id.edittextAchetesLuiUnForfaitCptInternetnumero},
                new String[] {"90123456"}, "tel:*612*1*3*2*90123456%23");
    }

    @Test
    public void balanceTabsDialTheirQueries() {
        Ui.grantCalls();
        AirtelAchatMenuSoldeTabbedActivity solde = Ui.start(AirtelAchatMenuSoldeTabbedActivity.class);
        assertEquals("Menu Solde", solde.getSupportActionBar().getTitle());
        ViewPager pager = solde.findViewById(R.id.viewpager4);
        String[] titles = {"Solde Bonus", "Solde Forfait Appel - Local", "Solde Forfait Appel - International",
                "Solde Forfait Internet", "Solde SOS Credit"};
        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int p = 0; p < titles.length; p++) {
            assertEquals(titles[p], pager.getAdapter().getPageTitle(p));
        }
        int[] lists = {R.id.TabAppelBalncesLocalMenuList, R.id.TabAppelBalancesInternationalMenuList,
                R.id.TabInternetBalancesMenuList, R.id.TabSosSoldeMenuList};
        // lists, rows and codes have four entries against five titles, because the first page is
        // not tapped.
        int[] rows = {2, 3, 1, 0};
        String[] codes = {"tel:*137*22%23", "tel:*137*63%23", "tel:*137*1010%23", "tel:*137*10%23"};
        for (int i = 0; i < lists.length; i++) {
            // Page 0, "Solde Bonus", has only its title checked, which is why the page is i + 1.
            // For i = 0 this taps row 2 of the local call list on page 1 and expects
            // "tel:*137*22%23".
            Ui.tapRow(Ui.page(solde, R.id.viewpager4, i + 1).getView(), lists[i], rows[i]);
            Ui.assertDialed(codes[i]);
        }
    }

    @Test
    public void rechargeTabsSendTheAmount() {
        Ui.grantCalls();
        AirtelAchatRechargeTabbedActivity recharge = Ui.start(AirtelAchatRechargeTabbedActivity.class);
        assertEquals("Menu Recharge", recharge.getSupportActionBar().getTitle());
        ViewPager pager = recharge.findViewById(R.id.viewpager5);
        assertEquals("Recharge Local", pager.getAdapter().getPageTitle(0));
        assertEquals("Recharge One Network", pager.getAdapter().getPageTitle(1));
        send(Ui.page(recharge, R.id.viewpager5, 0).getView(), R.id.buttonValiderRecharegeLocal,
                new int[] {R.id.edittextrechargelocal}, new String[] {"1000"}, "tel:*136*1000%23");
        // The international tab is driven without send, so its field is not checked for emptiness
        // after the click.
        View international = Ui.page(recharge, R.id.viewpager5, 1).getView();
        Ui.type(international, R.id.edittextrechargeinternational, "500");
        Ui.click(international, R.id.buttonValiderRecharegeInternational);
        Ui.assertDialed("tel:138*500");
    }
}
