/*
 * Robolectric tests over the Airtel Money screens: each test starts a screen, enters text or taps
 * a row, and checks either the tel: string that action should dial or the activity it should open.
 * The expected strings show the pattern the forms follow: the fixed *436* prefix and menu digits,
 * then each field's text in screen order separated by "*", then "#" encoded as %23. The helpers
 * tab, submit and assertCanalSubScreen gather the steps that repeat across tests.
 */
package com.zalmevex.ne.airtelcareniger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AirtelMoneyTest {

    /**
     * Runs before each test; the screens dial only when CALL_PHONE is granted, so every expected
     * dial depends on this step.
     */
    @Before
    public void grantCalls() {
        Ui.grantCalls();
    }

    /**
     * Each call starts a fresh AirtelMoneyTabbedActivity, so a test that calls it twice works on
     * two screens; p is the tab index, in the order the titles test checks.
     */
    private static View tab(int p) {
        AirtelMoneyTabbedActivity money = Ui.start(AirtelMoneyTabbedActivity.class);
        return Ui.page(money, R.id.viewpager, p).getView();
    }

    /**
     * fields and texts are paired by index, so texts needs at least as many items as fields; the
     * form is returned so callers can inspect its fields after the click.
     */
    private static <T extends Activity> T submit(Class<T> screen, int button, int[] fields, String... texts) {
        T form = Ui.start(screen);
        for (int i = 0; i < fields.length; i++) {
            Ui.type(Ui.root(form), fields[i], texts[i]);
        }
        Ui.click(form, button);
        return form;
    }

    /**
     * Expects row 0 to dial fixed with no input, and row 1 to open a two-field dialog whose inputs
     * 123 and 45 end the dialed string as *123*45%23.
     */
    private static void assertCanalSubScreen(Class<? extends Activity> screen, int list, String fixed,
            int first, int second, String dialed) {
        Activity sub = Ui.start(screen);
        Ui.tapRow(sub, list, 0);
        Ui.assertDialed(fixed);
        Ui.tapRow(sub, list, 1);
        Ui.fillDialog(new int[] {first, second}, "123", "45");
        Ui.assertDialed(dialed);
    }

    @Test
    public void moneyMenuShowsItsSixTabs() {
        AirtelMoneyTabbedActivity money = Ui.start(AirtelMoneyTabbedActivity.class);
        // The tab titles below must stay in this order, because tab(p) picks pages by the same
        // index.
        assertEquals("Menu Airtel Money", money.getSupportActionBar().getTitle());
        TabLayout tabs = money.findViewById(R.id.tabs);
        String[] titles = {"Mon compte MKoudi", "Achat Produits MKoudi", "Transfert d'argent", "Banque",
                "Payer Factures", "Services"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
    }

    @Test
    public void accountTabDialsBalanceOpensPasswordAndDialsReset() {
        View account = tab(0);
        // Row 0 asks for a password in a dialog; 1234 gives "tel:*436*6*1*1234%23".
        Ui.tapRow(account, R.id.AiCompteMKItemsMenuList, 0);
        Ui.fillDialog(new int[] {R.id.edittextSoldeMkoudiOne}, "1234");
        Ui.assertDialed("tel:*436*6*1*1234%23");
        Ui.tapRow(account, R.id.AiCompteMKItemsMenuList, 1);
        Ui.assertOpened(CompteMkoudyChangerPassActivity.class);
        // Row 3 dials with no input; row 2 is not exercised.
        Ui.tapRow(account, R.id.AiCompteMKItemsMenuList, 3);
        Ui.assertDialed("tel:*436*6*4%23");
    }

    @Test
    public void changePasswordDialsOldAndNewThenEmptiesTheFields() {
        Activity form = submit(CompteMkoudyChangerPassActivity.class, R.id.buttonChangerCompteMkoudyPass,
                new int[] {R.id.editTextAncienPass, R.id.editTextNewPass}, "1111", "2222");
        Ui.assertDialed("tel:*436*6*2*1111*2222%23");
        // After dialing, the form must empty both password fields, as the send forms do.
        assertEquals("", Ui.text(Ui.root(form), R.id.editTextAncienPass));
        assertEquals("", Ui.text(Ui.root(form), R.id.editTextNewPass));
    }

    @Test
    public void changeNicknameDialsPasswordAndNickname() {
        // The dialed order follows the screen order: password first, then the new nickname.
        submit(CompteMkoudyChangerSurnomActivity.class, R.id.buttonChangerCompteMkoudySurnom,
                new int[] {R.id.editTextSurnomPass, R.id.editTextNewSurname}, "1111", "Ali");
        Ui.assertDialed("tel:*436*6*3*1111*Ali%23");
    }

    @Test
    public void productsTabOpensTheBundleMenu() {
        Ui.tapRow(tab(1), R.id.ProdMkoudiMenList, 3);
        Ui.assertOpened(ForfaitAchatProduitsMKoudyItemsActivity.class);
    }

    @Test
    public void buyCreditDialsAmountAndPassword() {
        // Amount comes before password in the dialed string, matching the field order.
        submit(MacheterDuCreditActivity.class, R.id.buttonAcheterCreditMKOUDYMonNum,
                new int[] {R.id.editTextMontant, R.id.editTextPassword}, "500", "1234");
        Ui.assertDialed("tel:*436*2*1*500*1234%23");
    }

    @Test
    public void giveCreditDialsNumberAmountAndPassword() {
        submit(OffrirDuCreditActivity.class, R.id.buttonOffrirCreditMKOUDY,
                new int[] {R.id.editTextNumOffrir, R.id.editTextMontantOffrir, R.id.editTextPasswordOffrir},
                "90123456", "500", "1234");
        Ui.assertDialed("tel:*436*2*2*90123456*500*1234%23");
    }

    @Test
    public void shapShapDialsNumberAmountAndPassword() {
        submit(AcheterShapShapActivity.class, R.id.buttonAcheterProduitShapShap,
                new int[] {R.id.editTextNumShapShap, R.id.editTextMontantShapShap, R.id.editTextPassShapShap},
                "90123456", "500", "1234");
        Ui.assertDialed("tel:*436*2*3*90123456*500*1234%23");
    }

    @Test
    public void bundleMenuOpensFallaDeux() {
        ForfaitAchatProduitsMKoudyItemsActivity menu = Ui.start(ForfaitAchatProduitsMKoudyItemsActivity.class);
        Ui.tapRow(menu, R.id.AchatProdMkoudyForfaitsItemsMenuList, 1);
        Ui.assertOpened(ForfaitAchatProduitsMKoudyFallaDeuxActivity.class);
    }

    @Test
    public void fallaUnDialsItsPassword() {
        submit(ForfaitAchatProduitsMKoudyActivity.class, R.id.buttonAcheterProduitForfaitMkoudyFallaUn,
                new int[] {R.id.editTextPasswordForfaitsFallaUn}, "1234");
        Ui.assertDialed("tel:*436*2*4*1*1234%23");
    }

    @Test
    public void fallaDeuxDialsItsPassword() {
        // The two Falla screens differ only in the digit after *436*2*4*: 1 for Un and 2 for Deux.
        submit(ForfaitAchatProduitsMKoudyFallaDeuxActivity.class, R.id.buttonAcheterProduitForfaitFallaDeuxMkoudy,
                new int[] {R.id.editTextPasswordForfaitsFallaDeux}, "1234");
        Ui.assertDialed("tel:*436*2*4*2*1234%23");
    }

    @Test
    public void transfersTabOpensTheWithdrawalCodeForm() {
        Ui.tapRow(tab(2), R.id.MkoudiTransfertTabMenuList, 2);
        // Row 2 of the transfers tab opens the withdrawal-code form.
        Ui.assertOpened(SendMkoudyCodeRetraitAuNumeroActivity.class);
    }

    @Test
    public void sendToNumberDialsRecipientAmountAndPassword() {
        submit(SendMkoudyAuNumeroActivity.class, R.id.buttonEnvoyerMkoudyAuNum,
                new int[] {R.id.editTextSendToNum, R.id.editTextMontantSendToNum, R.id.editTextPasswordSendToNum},
                "123", "500", "9999");
        // The same three-field layout dials with menu digit 1 here, 3 on the withdrawal-code form
        // and 4 on the nickname form below.
        Ui.assertDialed("tel:*436*1*1*123*500*9999%23");
    }

    @Test
    public void sendAbroadPutsZeroZeroBeforeTheRecipient() {
        submit(SendMkoudyALInternationalActivity.class, R.id.buttonEnvoyerMkoudyAuNumInter,
                new int[] {R.id.editTextSendToNumInter, R.id.editTextMontantSendToNumInter,
                        R.id.editTextPasswordSendToNumInter},
                "22790123456", "500", "9999");
        // The international form adds "00" before the number: "22790123456" becomes
        // "0022790123456".
        Ui.assertDialed("tel:*436*1*2*0022790123456*500*9999%23");
    }

    @Test
    public void sendWithdrawalCodeDialsRecipientAmountAndPassword() {
        submit(SendMkoudyCodeRetraitAuNumeroActivity.class, R.id.buttonEnvoyerMkoudyAuNum,
                new int[] {R.id.editTextSendToNum, R.id.editTextMontantSendToNum, R.id.editTextPasswordSendToNum},
                "123", "500", "9999");
        Ui.assertDialed("tel:*436*1*3*123*500*9999%23");
    }

    @Test
    public void sendToNicknameDialsNicknameAmountAndPassword() {
        submit(SendMkoudyAuSurnomActivity.class, R.id.buttonEnvoyerMkoudyAuNum,
                new int[] {R.id.editTextSendToNum, R.id.editTextMontantSendToNum, R.id.editTextPasswordSendToNum},
                "Ali", "500", "9999");
        Ui.assertDialed("tel:*436*1*4*Ali*500*9999%23");
    }

    @Test
    public void bankTabOpensSonibank() {
        Ui.tapRow(tab(3), R.id.MkoudiBankTabMenuList, 1);
        Ui.assertOpened(BankMkoudySonibankItemsActivity.class);
    }

    @Test
    public void ecobankMenuDialsATransferOpensASubScreenAndDialsHistory() {
        BankMkoudyEcobankItemsActivity ecobank = Ui.start(BankMkoudyEcobankItemsActivity.class);
        assertEquals("Menu Ecobank", ecobank.getSupportActionBar().getTitle());
        Ui.tapRow(ecobank, R.id.EcobankMenuList, 0);
        Ui.fillDialog(new int[] {R.id.edittext, R.id.edittextone}, "5000", "1234");
        // Ecobank row 0 and its sub-screen's row 0 must produce the same string, as the next test
        // checks.
        Ui.assertDialed("tel:*436*5*1*1*1*5000*1234%23");
        Ui.tapRow(ecobank, R.id.EcobankMenuList, 1);
        Ui.assertOpened(BankMkoudyEcobankItemsSubItemsCompteversMkoudiActivity.class);
        Ui.tapRow(ecobank, R.id.EcobankMenuList, 3);
        // Row 3 dials a fixed code with no input.
        Ui.assertDialed("tel:*436*5*1*4%23");
    }

    @Test
    public void ecobankAccountToMkoudiDialsItsDialog() {
        Activity screen = Ui.start(BankMkoudyEcobankItemsSubItemsCompteversMkoudiActivity.class);
        Ui.tapRow(screen, R.id.EcobankSubItemsMenuList, 0);
        Ui.fillDialog(new int[] {R.id.edittext, R.id.edittextone}, "5000", "1234");
        Ui.assertDialed("tel:*436*5*1*1*1*5000*1234%23");
    }

    @Test
    public void ecobankBalanceDialsThePassword() {
        submit(BankMkoudyEcobankItemsSubItemsSoldeActivity.class, R.id.buttonMkoudiEcobankSubItemsSolde,
                new int[] {R.id.editTextPassword}, "1234");
        Ui.assertDialed("tel:*436*5*1*3*1234%23");
    }

    @Test
    public void sonibankMenuDialsATransferOpensASubScreenAndDialsInfo() {
        BankMkoudySonibankItemsActivity sonibank = Ui.start(BankMkoudySonibankItemsActivity.class);
        assertEquals("Menu Sonibank", sonibank.getSupportActionBar().getTitle());
        Ui.tapRow(sonibank, R.id.SonibankMenuList, 0);
        // This dialog uses different field ids from the sub-screen's, but the same *436*5*2*1*1*
        // prefix.
        Ui.fillDialog(new int[] {R.id.edittextSoniFive, R.id.edittextSoniSix}, "300", "9");
        Ui.assertDialed("tel:*436*5*2*1*1*300*9%23");
        Ui.tapRow(sonibank, R.id.SonibankMenuList, 2);
        Ui.assertOpened(BankMkoudySonibankItemsSubItemsSoldeActivity.class);
        Ui.tapRow(sonibank, R.id.SonibankMenuList, 4);
        Ui.assertDialed("tel:*436*5*2*5%23");
    }

    @Test
    public void sonibankAccountToMkoudiDialsItsDialog() {
        Activity screen = Ui.start(BankMkoudySonibankItemsSubItemsCompteversMkoudiActivity.class);
        Ui.tapRow(screen, R.id.SonibankSubItemsCompteVersMkoudiMenuList, 0);
        Ui.fillDialog(new int[] {R.id.edittextSoniOne, R.id.edittextSoniTwo}, "123", "50");
        Ui.assertDialed("tel:*436*5*2*1*1*123*50%23");
    }

    @Test
    public void sonibankBalanceDialsThePassword() {
        submit(BankMkoudySonibankItemsSubItemsSoldeActivity.class, R.id.buttonMkoudiSonibankSubItemsSolde,
                new int[] {R.id.editTextPassword}, "1234");
        Ui.assertDialed("tel:*436*5*2*3*1234%23");
    }

    @Test
    public void billsTabDialsNigelecOpensCanalPlusAndJoinsPostpaidFieldsWithStars() {
        View bills = tab(4);
        Ui.tapRow(bills, R.id.MkoudiPayementFactureTabMenuList, 0);
        // Row 0 needs no input and dials at once.
        Ui.assertDialed("tel:*436*4*1%23");
        Ui.tapRow(bills, R.id.MkoudiPayementFactureTabMenuList, 1);
        Ui.assertOpened(PayFactureMkoudyItemsCanalPlusActivity.class);
        Ui.tapRow(bills, R.id.MkoudiPayementFactureTabMenuList, 4);
        // The three postpaid fields are joined in screen order with "*".
        Ui.fillDialog(new int[] {R.id.edittextPostPaidone, R.id.edittextPostPaidtwo, R.id.edittextPostPaidthree},
                "11", "22", "33");
        Ui.assertDialed("tel:*436*4*4*11*22*33%23");
    }

    @Test
    public void canalPlusPlaysItsVideoAndOpensChangerDOffre() {
        PayFactureMkoudyItemsCanalPlusActivity canal = Ui.start(PayFactureMkoudyItemsCanalPlusActivity.class);
        // The expected URI joins the android.resource scheme, the package name and the raw
        // resource id of the clip.
        assertEquals("android.resource://com.zalmevex.ne.airtelcareniger/" + R.raw.canal_st_motz,
                shadowOf((VideoView) canal.findViewById(R.id.video)).getVideoURIString());
        Ui.tapRow(canal, R.id.PayerFacturesCanalPlusMenuList, 1);
        Ui.assertOpened(PayFactureMkoudyItemsCanalPlusSubItemsChangerDOffreActivity.class);
    }

    @Test
    public void canalPlusChangerDOffreDialsItsCodeAndItsDialog() {
        // The Canal+ sub-screens differ only in the digit after *436*4*2*: 2 here, 3 for Memoriser
        // Carte and 1 for Reconduire Abonnement.
        assertCanalSubScreen(PayFactureMkoudyItemsCanalPlusSubItemsChangerDOffreActivity.class,
                R.id.PayerFacturesCanalPlusChangerDOffreMenuList, "tel:*436*4*2*2*1%23",
                R.id.edittextChangerOffreOne, R.id.edittextChangerOffreTwo, "tel:*436*4*2*2*2*123*45%23");
    }

    @Test
    public void canalPlusMemoriserCarteDialsItsCodeAndItsDialog() {
        assertCanalSubScreen(PayFactureMkoudyItemsCanalPlusSubItemsMemoriserCarteActivity.class,
                R.id.PayerFacturesCanalPlusMemoriserCarteMenuList, "tel:*436*4*2*3*1%23",
                R.id.edittextMemoriserCarteOne, R.id.edittextMemoriserCarteTwo, "tel:*436*4*2*3*2*123*45%23");
    }

    @Test
    public void canalPlusReconduireAbonnementDialsItsCodeAndItsDialog() {
        assertCanalSubScreen(PayFactureMkoudyItemsCanalPlusSubItemsReconduireAbonnementActivity.class,
                R.id.PayerFacturesCanalPlusReconAbonMenuList, "tel:*436*4*2*1*1%23",
                R.id.edittextReconduireAbonOne, R.id.edittextReconduireAbonTwo, "tel:*436*4*2*1*2*123*45%23");
    }

    @Test
    public void telestarCanalDialsUserCodeSerialNumberAndCode() {
        PayFactureMkoudyItemsTeleStarActivity telestar = Ui.start(PayFactureMkoudyItemsTeleStarActivity.class);
        Ui.tapRow(telestar, R.id.PayerFacturesTelestarMenuList, 0);
        Ui.fillDialog(new int[] {R.id.edittextTelestarCanalone, R.id.edittextTelestarCanaltwo,
                R.id.edittextTelestarCanalthree}, "12", "34", "56");
        // User code, serial number and code fill the three fields in that order.
        Ui.assertDialed("tel:*436*4*3*1*12*34*56%23");
    }

    @Test
    public void servicesTabDialsServices() {
        Ui.tapRow(tab(5), R.id.MkoudiServiceTabMenuList, 0);
        // Row 0 of the services tab dials *436*3 directly, with no input.
        Ui.assertDialed("tel:*436*3%23");
    }
}
