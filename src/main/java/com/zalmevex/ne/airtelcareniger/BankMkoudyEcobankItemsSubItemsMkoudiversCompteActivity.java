/*
 * Shows a single Ecobank transfer row; tapping it opens a two-field dialog whose confirm button
 * dials a USSD request built from the fields. onCreate fills the list from three parallel
 * one-element arrays and installs MenuClickListener. The dialog's ConfirmClickListener reads the
 * fields at click time and starts ACTION_CALL only when CALL_PHONE is granted. The Home menu item
 * opens MainActivity.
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

public class BankMkoudyEcobankItemsSubItemsMkoudiversCompteActivity extends AppCompatActivity {
    /**
     * Parallel one-element arrays; row i of the list comes from index i of each, and the other two
     * must be at least as long as menuTitles or onCreate throws.
     */
    public static final String[] menuTitles = {"MKoudi vers Mon compte Ecobank"};
    public static final String[] menuSubtitles = {"De mon MKoudi vers mon compte bancaire"};
    public static final Integer[] menuIcons = {R.drawable.ecobank_icon};
    private FirebaseAnalytics analytics;
    List<MenuEntry> menuEntries;
    ListView menuList;
    TextView titleText;

    class MenuClickListener implements AdapterView.OnItemClickListener {

        /**
         * Keeps the dialog's two EditTexts and reads them only when Valider is pressed, so their
         * current text is used.
         */
        class ConfirmClickListener implements DialogInterface.OnClickListener {
            private final EditText edittext;
            private final EditText edittextone;

            ConfirmClickListener(EditText edittext, EditText edittextone) {
                this.edittext = edittext;
                this.edittextone = edittextone;
            }

            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Dial the USSD transfer code built from the entered values
                Intent intent = new Intent(Intent.ACTION_CALL);
                // Entered text goes in unvalidated, separated by *; e.g. 100 and 42 give
                // tel:*436*5*1*1*1*100*42%23. The # is encoded to %23 because a raw # would start
                // a URI fragment and be dropped.
                intent.setData(Uri.parse("tel:" + "*436*5*1*1*1*" + this.edittext.getText() + "*" + this.edittextone.getText() + Uri.encode("#")));
                // Without CALL_PHONE, starting ACTION_CALL would throw SecurityException, so it is
                // skipped with no message; the dialog still closes because its buttons dismiss it
                // after this listener runs.
                if (ContextCompat.checkSelfPermission(BankMkoudyEcobankItemsSubItemsMkoudiversCompteActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    BankMkoudyEcobankItemsSubItemsMkoudiversCompteActivity.this.startActivity(intent);
                }
            }
        }

        class CancelClickListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The only exit besides Valider, since the dialog ignores back presses and outside
                // taps.
                dialog.cancel();
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only row 0 exists; any other position is ignored.
            if (position == 0) {
                showMkoudiToAccountDialog();
            }
        }

        protected void showMkoudiToAccountDialog() {
            // Null parent because the dialog supplies the container; root layout params of the
            // inflated view are not applied.
            View subView = LayoutInflater.from(BankMkoudyEcobankItemsSubItemsMkoudiversCompteActivity.this).inflate(R.layout.activity_bank_mkoudi_vers_mon_compte_ecobank, null);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BankMkoudyEcobankItemsSubItemsMkoudiversCompteActivity.this);
            alertDialogBuilder.setView(subView);
            EditText edittext = (EditText) subView.findViewById(R.id.edittext);
            EditText edittextone = (EditText) subView.findViewById(R.id.edittextone);
            // setCancelable(false) means only Valider or Annuler can close the dialog.
            alertDialogBuilder.setCancelable(false).setPositiveButton("Valider", new ConfirmClickListener(edittext, edittextone)).setNegativeButton("Annuler", new CancelClickListener());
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
        setContentView(R.layout.activity_airtel_money_banque_mkoudy_items_ecobank_sub_items_mkoudi_vers_compte);
        // The action bar result is used without a null check, so the theme must provide one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Ecobank");
        this.analytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "De mon MKoudi vers mon compte Ecobank");
        // One SELECT_CONTENT event is logged each time onCreate runs.
        this.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        this.menuEntries = new ArrayList<>();
        for (int i = 0; i < menuTitles.length; i++) {
            this.menuEntries.add(new MenuEntry(menuIcons[i], menuTitles[i], menuSubtitles[i]));
        }
        this.titleText = (TextView) findViewById(R.id.textView3);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        this.titleText.setTypeface(myTypeface);
        this.menuList = (ListView) findViewById(R.id.EcobankSubItemsMkoudiVersCompteMenuList);
        // The adapter keeps menuEntries' order, so the position passed to onItemClick equals the
        // array index.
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
                // Opens MainActivity on top of the current stack without flags, then still returns
                // the superclass result.
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
