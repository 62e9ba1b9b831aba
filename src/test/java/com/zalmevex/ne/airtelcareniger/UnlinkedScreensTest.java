/*
 * Starts each screen directly, taps one row of its list and checks what follows: a started Intent
 * naming the next screen, or an ACTION_CALL Intent whose tel: URI is the code that row sends. Rows
 * that dial only after a confirmation go through confirm, which presses the dialog's positive
 * button; rows with a form fill its EditTexts through Ui.fillDialog, and the typed values appear
 * in the code in field order. The call permission is granted before every test.
 */
package com.zalmevex.ne.airtelcareniger;

import android.app.Activity;
import android.content.DialogInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Screens registered in the manifest that no screen starts: each works when started by an explicit Intent. */
@RunWith(RobolectricTestRunner.class)
public class UnlinkedScreensTest {

    @Before
    public void grantCalls() {
        Ui.grantCalls();
    }

    /**
     * Returns the activity so a test can tap further rows of the same list after checking the
     * first outcome.
     */
    private static Activity tap(Class<? extends Activity> screen, int listId, int row) {
        Activity activity = Ui.start(screen);
        Ui.tapRow(activity, listId, row);
        return activity;
    }

    /**
     * The tap must raise an AlertDialog, since Ui.press reads the latest one; its positive button
     * is what starts the call.
     */
    private static void confirm(Class<? extends Activity> screen, int listId, int row, String uri) {
        tap(screen, listId, row);
        Ui.press(DialogInterface.BUTTON_POSITIVE);
        Ui.assertDialed(uri);
    }

    @Test
    public void internationalCallMenuOpensTheMonthlyBundles() {
        // Rows are zero-based adapter positions, so 1 is the list's second entry.
        tap(AcheterForfaitAppelInternationalActivity.class, R.id.MenuAchatForfaitAppelInternListMenuList, 1);
        Ui.assertOpened(AcheterForfaitAppelInternationalMenItemsMensuelActivity.class);
    }

    @Test
    public void weeklyInternationalBundleDialsOnAcheter() {
        // %23 is '#' percent-encoded, the form the Intent's Uri gives back from toString, so the
        // expected text keeps it that way.
        confirm(AcheterForfaitAppelInternationalMenItemsActivity.class,
                R.id.MenuAchatForfaitAppelInternListHebdoListMenuList, 1, "tel:*322*4*1*2%23");
    }

    @Test
    public void monthlyInternationalBundleDialsOnAcheter() {
        // Uses the weekly list's id, so the monthly screen's layout must declare that same id or
        // findViewById returns null and the tap throws.
        confirm(AcheterForfaitAppelInternationalMenItemsMensuelActivity.class,
                R.id.MenuAchatForfaitAppelInternListHebdoListMenuList, 0, "tel:*322*4*2*1%23");
    }

    @Test
    public void monthlyLocalCallBundleDialsOnAcheter() {
        confirm(AcheterForfaitAppelLocalMenItemsMensuelActivity.class,
                R.id.MenuAchatForfaitsAppelLocMensuelMenItemsMenuList, 2, "tel:*322*2*3*1%23");
    }

    @Test
    public void dailyInternetBundleDialsOnAcheter() {
        confirm(InternetForfaitsJourActivity.class, R.id.MenuAchatForfaitsInternetJourMenuList, 4,
                "tel:*612*1*1*1*5%23");
    }

    @Test
    public void weeklyInternetBundleDialsOnAcheter() {
        confirm(InternetForfaitsHebdoActivity.class, R.id.MenuAchatForfaitsInternetHebdoMenuList, 1,
                "tel:*612*1*1*2*2%23");
    }

    @Test
    public void monthlyInternetBundleDialsOnAcheter() {
        confirm(InternetForfaitsMensuelActivity.class, R.id.MenuAchatForfaitsInternetMensuelMenuList, 3,
                "tel:*612*1*1*3*4%23");
    }

    @Test
    public void callBalanceMenuOpensTheInternationalBalances() {
        tap(AppelBalanceActivity.class, R.id.AppelBalancesMenuList, 1);
        Ui.assertOpened(InternationalBalancesActivity.class);
    }

    @Test
    public void localBalanceRowDials() {
        tap(LocalBalancesActivity.class, R.id.AppelBalncesLocalMenuList, 1);
        Ui.assertDialed("tel:*137*5%23");
    }

    @Test
    public void internationalBalanceRowDials() {
        tap(InternationalBalancesActivity.class, R.id.AppelBalancesInternationalMenuList, 2);
        Ui.assertDialed("tel:*137*62%23");
    }

    @Test
    public void internetBalanceRowDials() {
        tap(InternetBalanceActivity.class, R.id.InternetBalancesMenuList, 3);
        Ui.assertDialed("tel:*137*1012%23");
    }

    @Test
    public void bonusRowDials() {
        tap(ActivityBonus.class, R.id.BonusMenuList, 1);
        Ui.assertDialed("tel:*137*37%23");
    }

    @Test
    public void mkoudiProductsMenuOpensShapShap() {
        tap(AchatProduitsMkoudyItemsActivity.class, R.id.AchatProdMkoudyMenuList, 2);
        Ui.assertOpened(AcheterShapShapActivity.class);
    }

    @Test
    public void mkoudiAccountMenuDialsTheBalanceWithThePinOpensAScreenAndDialsAReset() {
        // One activity serves three steps; each assert consumes the Intent of the step just before
        // it, so the asserts must follow the order of the taps.
        Activity account = tap(CompteMkoudyItemsActivity.class, R.id.AiCompteMKItemsMenuList, 0);
        // 1234 is the PIN typed in row 0's dialog; it lands after *436*6*1* in the dialed code.
        Ui.fillDialog(new int[] {R.id.edittextSoldeMkoudiOne}, "1234");
        Ui.assertDialed("tel:*436*6*1*1234%23");
        Ui.tapRow(account, R.id.AiCompteMKItemsMenuList, 2);
        Ui.assertOpened(CompteMkoudyChangerSurnomActivity.class);
        Ui.tapRow(account, R.id.AiCompteMKItemsMenuList, 3);
        Ui.assertDialed("tel:*436*6*4%23");
    }

    @Test
    public void billMenuDialsNigelecOpensTelestarAndDialsTheSeenAndPostpaidForms() {
        // Row 0 dials straight away with no dialog, unlike rows 2 and 4, which ask for fields
        // first.
        Activity bills = tap(PayFactureMkoudyItemsActivity.class, R.id.PayerFacturesMenuList, 0);
        Ui.assertDialed("tel:*436*4*1%23");
        Ui.tapRow(bills, R.id.PayerFacturesMenuList, 3);
        Ui.assertOpened(PayFactureMkoudyItemsTeleStarActivity.class);
        Ui.tapRow(bills, R.id.PayerFacturesMenuList, 2);
        // Only the first and third fields of this form are typed, so the dialed code carries two
        // values, 123 then 4500.
        Ui.fillDialog(new int[] {R.id.edittextseenone, R.id.edittextseenthree}, "123", "4500");
        Ui.assertDialed("tel:*436*4*7*123*4500%23");
        Ui.tapRow(bills, R.id.PayerFacturesMenuList, 4);
        // The three postpaid values follow *436*4*4 in field order, so swapping two field ids here
        // would swap them in the expected code.
        Ui.fillDialog(new int[] {R.id.edittextPostPaidone, R.id.edittextPostPaidtwo, R.id.edittextPostPaidthree},
                "1", "2", "3");
        Ui.assertDialed("tel:*436*4*4*1*2*3%23");
    }

    @Test
    public void bankMenuOpensTheSonibankMenu() {
        tap(BankMkoudyItemsActivity.class, R.id.BankMenuList, 1);
        Ui.assertOpened(BankMkoudySonibankItemsActivity.class);
    }

    @Test
    public void ecobankWalletToAccountDialsTheEcobankTransfer() {
        tap(BankMkoudyEcobankItemsSubItemsMkoudiversCompteActivity.class,
                R.id.EcobankSubItemsMkoudiVersCompteMenuList, 0);
        // edittext takes 700 and edittextone takes 42, and the code keeps that order after
        // *436*5*1*1*1.
        Ui.fillDialog(new int[] {R.id.edittext, R.id.edittextone}, "700", "42");
        Ui.assertDialed("tel:*436*5*1*1*1*700*42%23");
    }

    @Test
    public void sonibankWalletToAccountDialsTheSonibankTransfer() {
        tap(BankMkoudySonibankItemsSubItemsMkoudiversCompteActivity.class,
                R.id.SonibankSubItemsMkoudiVersCompteMenuList, 0);
        // Same form shape as the Ecobank case, with Sonibank's own field ids and *436*5*2 in place
        // of *436*5*1.
        Ui.fillDialog(new int[] {R.id.edittextSoniFive, R.id.edittextSoniSix}, "300", "9");
        Ui.assertDialed("tel:*436*5*2*1*1*300*9%23");
    }
}
