/*
 * Offers two Ecobank transfer choices in a list and, for the chosen one, collects input in a
 * dialog and dials a USSD request built from it. onCreate builds MenuEntry rows from three
 * parallel static arrays and attaches MenuClickListener, whose onItemClick maps the row position
 * to one of two dialog builders. Each dialog's confirm handler reads its EditTexts at click time,
 * joins their text into a tel: URI and starts ACTION_CALL only when CALL_PHONE is already granted.
 * The Home menu item opens MainActivity.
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

public class BankMkoudyEcobankItemsSubItemsCompteversMkoudiActivity extends AppCompatActivity {
    /**
     * Parallel to menuSubtitles and menuIcons: index i of each array forms list row i, and the row
     * position is what onItemClick tests, so reordering entries here changes which dialog a row
     * opens. The other two arrays must be at least menuTitles.length long or the loop in onCreate
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] menuTitles = {"Mon compte Ecobank vers Mon MKoudi", "Mon compte Ecobank vers Son MKoudi"};
    public static final String[] menuSubtitles = {"De mon compte bancaire vers mon MKoudi", "De mon compte bancaire vers son MKoudi"};
    public static final Integer[] menuIcons = {R.drawable.ecobank_icon, R.drawable.ecobank_icon};
    private FirebaseAnalytics analytics;
    List<MenuEntry> menuEntries;
    ListView menuList;
    TextView titleText;

    /**
     * Routes list taps by row position and builds the dialogs; as an inner class it reaches the
     * activity through the qualified this for contexts and startActivity.
     */
    class MenuClickListener implements AdapterView.OnItemClickListener {

        /**
         * Positive-button handler for the own-MKoudi dialog; keeps that dialog's two EditTexts so
         * their text is read when Valider is pressed, not when the dialog was built.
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
                // Dial the USSD code for a transfer to the user's own MKoudi
                Intent intent = new Intent(Intent.ACTION_CALL);
                // Field text is inserted as typed, with no check for empty or non-digit input;
                // e.g. entries 100 and 42 give tel:*436*5*1*1*1*100*42%23. The trailing # goes
                // through Uri.encode to become %23 because a bare # in a URI starts a fragment and
                // would be cut from the dialed string.
                intent.setData(Uri.parse("tel:" + "*436*5*1*1*1*" + this.edittext.getText() + "*" + this.edittextone.getText() + Uri.encode("#")));
                // Starting ACTION_CALL without CALL_PHONE throws SecurityException, so the call is
                // made only when the permission is already held. Otherwise the tap dials nothing
                // and shows no message, and the dialog still closes since AlertDialog buttons
                // dismiss it after the listener returns.
                if (ContextCompat.checkSelfPermission(BankMkoudyEcobankItemsSubItemsCompteversMkoudiActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    BankMkoudyEcobankItemsSubItemsCompteversMkoudiActivity.this.startActivity(intent);
                }
            }
        }

        class CancelClickListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Besides Valider, this is the only way out, because setCancelable(false) disables
                // back presses and outside taps.
                dialog.cancel();
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions match array indexes: 0 is the first title, 1 the second; any other
            // position does nothing.
            if (position == 0) {
                showOwnMkoudiDialog();
            }
            if (position == 1) {
                showOtherMkoudiDialog();
            }
        }

        protected void showOwnMkoudiDialog() {
            LayoutInflater inflater = LayoutInflater.from(BankMkoudyEcobankItemsSubItemsCompteversMkoudiActivity.this);
            // Inflated with a null parent because the AlertDialog supplies its own container, so
            // layout params on the layout's root are not applied.
            View subView = inflater.inflate(R.layout.activity_bank_mkoudi_compte_ecobank_vers_mon_mkoudi, null);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BankMkoudyEcobankItemsSubItemsCompteversMkoudiActivity.this);
            alertDialogBuilder.setView(subView);
            EditText edittext = (EditText) subView.findViewById(R.id.edittext);
            EditText edittextone = (EditText) subView.findViewById(R.id.edittextone);
            // Buttons are wired before create(); setCancelable(false) means the dialog ends only
            // through Valider or Annuler.
            alertDialogBuilder.setCancelable(false).setPositiveButton("Valider", new ConfirmClickListener(edittext, edittextone)).setNegativeButton("Annuler", new CancelClickListener());
            alertDialogBuilder.create().show();
        }

        /**
         * Same flow as showOwnMkoudiDialog but with three fields; the confirm handler is an
         * anonymous class capturing the local EditTexts, which therefore must stay effectively
         * final.
         */
        protected void showOtherMkoudiDialog() {
            LayoutInflater inflater = LayoutInflater.from(BankMkoudyEcobankItemsSubItemsCompteversMkoudiActivity.this);
            View subView = inflater.inflate(R.layout.activity_bank_mkoudi_compte_ecobank_vers_son_mkoudi, null);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BankMkoudyEcobankItemsSubItemsCompteversMkoudiActivity.this);
            alertDialogBuilder.setView(subView);
            EditText edittexttwo = (EditText) subView.findViewById(R.id.edittexttwo);
            EditText edittextthree = (EditText) subView.findViewById(R.id.edittextthree);
            EditText edittextnum = (EditText) subView.findViewById(R.id.edittextnum);
            alertDialogBuilder.setCancelable(false).setPositiveButton("Valider", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Dial the USSD code for a transfer to another person's MKoudi
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // The order in the URI differs from the lookup order: edittextnum comes first,
                    // then edittexttwo and edittextthree; e.g. 7, 100 and 42 give
                    // tel:*436*5*1*1*2*7*100*42%23.
                    intent.setData(Uri.parse("tel:" + "*436*5*1*1*2*" + edittextnum.getText() + "*" + edittexttwo.getText() + "*" + edittextthree.getText() + Uri.encode("#")));
                    // Same guard as the own-MKoudi handler: without CALL_PHONE nothing is dialed
                    // and no message appears.
                    if (ContextCompat.checkSelfPermission(BankMkoudyEcobankItemsSubItemsCompteversMkoudiActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        BankMkoudyEcobankItemsSubItemsCompteversMkoudiActivity.this.startActivity(intent);
                    }
                }
            }).setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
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
        setContentView(R.layout.activity_airtel_money_banque_mkoudy_items_ecobank_sub_items);
        // getSupportActionBar() is used without a null check, so the theme must supply an action
        // bar. Only action_home is handled in onOptionsItemSelected; the Up item is left to the
        // superclass.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Ecobank");
        // Logs one SELECT_CONTENT event each time onCreate runs, so a recreated activity, for
        // example after rotation, logs again.
        this.analytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "De mon compte vers mon MKoudi");
        this.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        this.menuEntries = new ArrayList<>();
        for (int i = 0; i < menuTitles.length; i++) {
            this.menuEntries.add(new MenuEntry(menuIcons[i], menuTitles[i], menuSubtitles[i]));
        }
        this.titleText = (TextView) findViewById(R.id.textView3);
        // The font asset must exist in assets, or creating the typeface fails and onCreate aborts.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        this.titleText.setTypeface(myTypeface);
        this.menuList = (ListView) findViewById(R.id.EcobankSubItemsMenuList);
        // The adapter shows menuEntries in list order, so a tapped row's position equals its array
        // index, which onItemClick relies on.
        this.menuList.setAdapter(new MenuItemAdapter(this, R.layout.mylist, this.menuEntries));
        this.menuList.setOnItemClickListener(new MenuClickListener());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The home menu resource supplies the action_home item handled below; returning true makes
        // the menu display.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home:
                // Starts MainActivity on top of the current stack with no intent flags, then still
                // falls through to the superclass, whose result is returned.
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
