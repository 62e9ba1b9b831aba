/*
 * Shows five Sonibank actions in a list and handles each by position: one opens an input dialog
 * that dials a transfer request, two open other activities, and two dial fixed USSD requests
 * directly. onCreate logs an analytics event, builds rows from three parallel static arrays and
 * attaches MenuClickListener. Each dial path builds a tel: URI, encodes the trailing # and starts
 * ACTION_CALL only when CALL_PHONE is already granted.
 */
package com.zalmevex.ne.airtelcareniger;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class BankMkoudySonibankItemsActivity extends AppCompatActivity {
    /**
     * Five parallel entries; index i of each array is list row i, and onItemClick hard-codes
     * positions 0 to 4, so reordering here changes which action a row triggers.
     */
    public static final String[] menuTitles = {"MKoudi vers compte bancaire", "Compte bancaire vers MKoudi", "Solde de compte", "Historique", "Info. Banque"};
    public static final String[] menuSubtitles = {"Transfert MKoudi vers compte Sonibank", "Transfert compte Sonibank vers MKoudi", "Solde compte bancaire", "Historique des transactions", "Informations"};
    public static final Integer[] menuIcons = {R.drawable.sonibank_icon, R.drawable.sonibank_icon, R.drawable.sonibank_icon, R.drawable.sonibank_icon, R.drawable.sonibank_icon};
    private FirebaseAnalytics analytics;
    List<MenuEntry> menuEntries;
    ListView menuList;
    TextView titleText;

    class MenuClickListener implements AdapterView.OnItemClickListener {

        /**
         * Confirm handler for the transfer dialog; keeps that dialog's two EditTexts and reads
         * their text when Valider is pressed.
         */
        class ConfirmClickListener implements DialogInterface.OnClickListener {
            private final EditText edittextSoniFive;
            private final EditText edittextSoniSix;

            ConfirmClickListener(EditText edittextSoniFive, EditText edittextSoniSix) {
                this.edittextSoniFive = edittextSoniFive;
                this.edittextSoniSix = edittextSoniSix;
            }

            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Dial the USSD code for a transfer from MKoudi to the Sonibank account
                Intent intent = new Intent(Intent.ACTION_CALL);
                // Values go in unvalidated; e.g. 100 and 42 give tel:*436*5*2*1*1*100*42%23.
                // Encoding # as %23 keeps it from being parsed as a URI fragment and dropped.
                intent.setData(Uri.parse("tel:" + "*436*5*2*1*1*" + this.edittextSoniFive.getText() + "*" + this.edittextSoniSix.getText() + Uri.encode("#")));
                // Without CALL_PHONE, startActivity would throw SecurityException, so the call is
                // skipped with no message; the dialog closes anyway.
                if (ContextCompat.checkSelfPermission(BankMkoudySonibankItemsActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    BankMkoudySonibankItemsActivity.this.startActivity(intent);
                }
            }
        }

        class CancelClickListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Besides Valider, this is the only exit, because the dialog is not cancelable.
                dialog.cancel();
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Independent ifs on position; each tests a different value so at most one runs, and
            // positions beyond 4 do nothing.
            if (position == 0) {
                showSonibankTransferDialog();
            }
            if (position == 1) {
                // Rows 1 and 2 open separate activities with plain explicit intents; no data is
                // passed to them.
                Intent intent = new Intent(BankMkoudySonibankItemsActivity.this, BankMkoudySonibankItemsSubItemsCompteversMkoudiActivity.class);
                BankMkoudySonibankItemsActivity.this.startActivity(intent);
            }
            if (position == 2) {
                Intent intent = new Intent(BankMkoudySonibankItemsActivity.this, BankMkoudySonibankItemsSubItemsSoldeActivity.class);
                BankMkoudySonibankItemsActivity.this.startActivity(intent);
            }
            if (position == 3) {
                // Transaction history via USSD
                Intent intent = new Intent(Intent.ACTION_CALL);
                // Fixed request with no user input; the URI resolves to tel:*436*5*2*4%23.
                intent.setData(Uri.parse("tel:" + "*436*5*2*4" + Uri.encode("#")));
                // Same permission guard as the dialog path: if CALL_PHONE is not granted, the tap
                // does nothing.
                if (ContextCompat.checkSelfPermission(BankMkoudySonibankItemsActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    BankMkoudySonibankItemsActivity.this.startActivity(intent);
                }
            }
            if (position == 4) {
                // Bank information via USSD
                Intent intent = new Intent(Intent.ACTION_CALL);
                // Also fixed; resolves to tel:*436*5*2*5%23.
                intent.setData(Uri.parse("tel:" + "*436*5*2*5" + Uri.encode("#")));
                if (ContextCompat.checkSelfPermission(BankMkoudySonibankItemsActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    BankMkoudySonibankItemsActivity.this.startActivity(intent);
                }
            }
        }

        protected void showSonibankTransferDialog() {
            // Inflated with a null parent because the AlertDialog hosts it, so root layout params
            // are not applied.
            View subView = LayoutInflater.from(BankMkoudySonibankItemsActivity.this).inflate(R.layout.activity_bank_mkoudi_vers_mon_compte_sonibank, null);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BankMkoudySonibankItemsActivity.this);
            alertDialogBuilder.setView(subView);
            EditText edittextSoniFive = (EditText) subView.findViewById(R.id.edittextSoniFive);
            EditText edittextSoniSix = (EditText) subView.findViewById(R.id.edittextSoniSix);
            // Not cancelable, so only Valider or Annuler closes the dialog.
            alertDialogBuilder.setCancelable(false).setPositiveButton("Valider", new ConfirmClickListener(edittextSoniFive, edittextSoniSix)).setNegativeButton("Annuler", new CancelClickListener());
            alertDialogBuilder.create().show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airtel_money_banque_mkoudy_items_sonibank);
        // Requires a theme with an action bar, since the result is used without a null check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Menu Sonibank");
        this.analytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Menu Sonibank");
        // One SELECT_CONTENT event per onCreate, so a recreated activity logs again.
        this.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        this.menuEntries = new ArrayList<>();
        for (int i = 0; i < menuTitles.length; i++) {
            this.menuEntries.add(new MenuEntry(menuIcons[i], menuTitles[i], menuSubtitles[i]));
        }
        this.titleText = (TextView) findViewById(R.id.textView3);
        // The font asset must exist, or creating the typeface fails and onCreate aborts.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        this.titleText.setTypeface(myTypeface);
        this.menuList = (ListView) findViewById(R.id.SonibankMenuList);
        // The adapter preserves menuEntries' order, so the position passed to onItemClick equals
        // the array index.
        this.menuList.setAdapter(new MenuItemAdapter(this, R.layout.mylist, this.menuEntries));
        this.menuList.setOnItemClickListener(new MenuClickListener());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home:
                // Starts MainActivity without flags, then returns the superclass result.
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
