/*
 * Shows a two-row list built from parallel static arrays. Tapping a row opens a dialog whose text
 * fields are joined into a USSD string and dialled through an ACTION_CALL intent. Row 0 opens a
 * two-field dialog and row 1 a three-field dialog. Each dialog builds its string only when Valider
 * is pressed, from whatever the fields hold at that moment. Dialling happens only if CALL_PHONE is
 * already granted, and the code never requests it; opening the screen logs one analytics event,
 * and the action-bar menu adds a home item that starts MainActivity.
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

public class BankMkoudySonibankItemsSubItemsCompteversMkoudiActivity extends AppCompatActivity {
    /**
     * titles, descriptions and icons are parallel arrays read with the same index in onCreate, so
     * each needs at least titles.length entries; the two indexes here match the two positions
     * handled in onItemClick.
     */
    public static final String[] titles = new String[]{"Mon compte Sonibank vers Mon MKoudi", "Mon compte Sonibank vers Son MKoudi"};
    public static final String[] descriptions = new String[]{"De mon compte bancaire vers mon MKoudi", "De mon compte bancaire vers son MKoudi"};
    public static final Integer[] icons = new Integer[]{R.drawable.sonibank_icon, R.drawable.sonibank_icon};
    ListView menuList;
    TextView titleView;
    /**
     * Rebuilt from the static arrays on every onCreate and handed to MenuItemAdapter, so the
     * position reported on a click is an index into this list.
     */
    List<MenuEntry> items;
    private FirebaseAnalytics analytics;

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call below; otherwise those lookups return null.
        setContentView(R.layout.activity_airtel_money_banque_mkoudy_items_sonibank_sub_items);

        // getSupportActionBar() is dereferenced without a null check, so the activity's theme must
        // supply an action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Sonibank");

        // One SELECT_CONTENT event is logged each time onCreate runs, with only a content-type
        // string in its bundle.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "De Mon compte Sonibank vers MKoudi");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        //Create array list of menu entries
        items = new ArrayList<>();
        //iterate over string array and create menu entry objects
        for(int i=0; i<titles.length; ++i)
        {
            MenuEntry item = new MenuEntry(icons[i], titles[i], descriptions[i]);
            items.add(item);
        }

        titleView = (TextView) findViewById(R.id.textView3);

        // createFromAsset throws at runtime if this font file is absent from assets, which would
        // stop the screen from opening.
        Typeface custom_title_font = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        titleView.setTypeface(custom_title_font);

        //Set MenuItemAdapter to MenuList
        menuList = (ListView) findViewById(R.id.SonibankSubItemsCompteVersMkoudiMenuList);
        MenuItemAdapter adapter = new MenuItemAdapter(this, R.layout.mylist, items);
        menuList.setAdapter(adapter);

        // The two dialog helpers live inside this anonymous listener, which is why they reach the
        // activity through the qualified Activity.this form.
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            protected void showMonCompteDialog() {
                LayoutInflater li = LayoutInflater.from(BankMkoudySonibankItemsSubItemsCompteversMkoudiActivity.this);
                // Inflated with a null parent because the view is handed to the dialog builder
                // rather than attached here; each tap inflates a fresh view, so no text carries
                // over between openings.
                View promptsView = li.inflate(R.layout.activity_bank_mkoudi_compte_sonibank_vers_mon_mkoudi, null);

                // Use the Builder class for convenient dialog construction
                AlertDialog.Builder builder = new AlertDialog.Builder(BankMkoudySonibankItemsSubItemsCompteversMkoudiActivity.this);
                builder.setView(promptsView);

                // The fields are final so the Valider handler can read them later, at press time,
                // not when the dialog is built.
                final EditText firstField = (EditText) promptsView.findViewById(R.id.edittextSoniOne);
                final EditText secondField = (EditText) promptsView.findViewById(R.id.edittextSoniTwo);

                // setCancelable(false) stops Back and outside taps from closing the dialog, so it
                // ends only through Valider or Annuler.
                builder.setCancelable(false)
                        .setPositiveButton("Valider", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Intent intent = new Intent(Intent.ACTION_CALL);
                                // The two values are used as typed, with no check. For example,
                                // "12" and "500" give "*436*5*2*1*1*12*500%23", while two empty
                                // fields give "*436*5*2*1*1**%23".
                                String ussd = "*436*5*2*1*1*" + firstField.getText() + "*"+ secondField.getText() + Uri.encode("#");
                                intent.setData(Uri.parse("tel:" + ussd));

                                // Without CALL_PHONE granted, nothing is dialled and no message is
                                // shown. The dialog still closes, because pressing an AlertDialog
                                // button dismisses it.
                                if (ContextCompat.checkSelfPermission(BankMkoudySonibankItemsSubItemsCompteversMkoudiActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                }
                            }
                        })
                        .setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Closes the dialog without building or dialling anything.
                                dialog.cancel();
                            }
                        });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }

            // Follows the same flow as showMonCompteDialog, but with a third field and a different
            // prefix.
            protected void showSonCompteDialog() {
                LayoutInflater li = LayoutInflater.from(BankMkoudySonibankItemsSubItemsCompteversMkoudiActivity.this);
                View promptsView = li.inflate(R.layout.activity_bank_mkoudi_compte_sonibank_vers_son_mkoudi, null);

                // Use the Builder class for convenient dialog construction
                AlertDialog.Builder builder = new AlertDialog.Builder(BankMkoudySonibankItemsSubItemsCompteversMkoudiActivity.this);
                builder.setView(promptsView);

                // The variable names do not follow the order used in the string: edittextSoninum
                // supplies the first value, then edittextSoniThree, then edittextSoniFour.
                final EditText secondField = (EditText) promptsView.findViewById(R.id.edittextSoniThree);
                final EditText thirdField = (EditText) promptsView.findViewById(R.id.edittextSoniFour);
                final EditText firstField = (EditText) promptsView.findViewById(R.id.edittextSoninum);

                builder.setCancelable(false)
                        .setPositiveButton("Valider", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Intent intent = new Intent(Intent.ACTION_CALL);
                                // For example, values 7, 8 and 9 (in the order firstField,
                                // secondField, thirdField) give "*436*5*2*1*2*7*8*9%23".
                                String ussd = "*436*5*2*1*2*" + firstField.getText() + "*"+ secondField.getText() + "*"+ thirdField.getText() + Uri.encode("#");
                                intent.setData(Uri.parse("tel:" + ussd));

                                if (ContextCompat.checkSelfPermission(BankMkoudySonibankItemsSubItemsCompteversMkoudiActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                }
                            }
                        })
                        .setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }

            // position matches the index into items. Any position other than 0 or 1 does nothing.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    //Mon compte Sonibank vers mon MKoudi
                    showMonCompteDialog();
                }
                if(position==1){
                    //Mon compte Sonibank vers Son MKoudi
                    showSonCompteDialog();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        // Returning true makes the inflated home menu show in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_home is handled here. Any other id, including the Up arrow enabled in
        // onCreate, goes only to the superclass.
        switch (item.getItemId()) {
            case R.id.action_home:
                // No intent flags are added and finish() is not called, so this activity is left
                // in place when MainActivity starts.
                Intent intt = new Intent(this, MainActivity.class);
                startActivity(intt);
                break;

            default:
                break;
        }

        // Even after action_home is handled, the superclass result is returned rather than true.
        return super.onOptionsItemSelected(item);
    }

}
