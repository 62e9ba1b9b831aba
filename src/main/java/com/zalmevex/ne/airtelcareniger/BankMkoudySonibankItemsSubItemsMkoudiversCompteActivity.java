/*
 * Shows a one-row list; tapping that row opens a two-field dialog whose values are joined into a
 * USSD string and dialled with an ACTION_CALL intent. The string is built inside the Valider
 * handler, so it reflects the field text at the moment of the press. Dialling happens only if
 * CALL_PHONE is already granted; otherwise the dialog just closes. Opening the screen logs one
 * analytics event, and the action-bar menu's home item starts MainActivity.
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

public class BankMkoudySonibankItemsSubItemsMkoudiversCompteActivity extends AppCompatActivity {
    /**
     * The loop in onCreate runs titles.length times, so this single title yields exactly one row,
     * at position 0.
     */
    public static final String[] titles = new String[]{"MKoudi vers Mon compte Sonibank"};
    public static final String[] descriptions = new String[]{"De mon MKoudi vers mon compte bancaire"};
    public static final Integer[] icons = new Integer[]{R.drawable.sonibank_icon, R.drawable.sonibank_icon};
    ListView menuList;
    TextView titleView;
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
        // Must come before the findViewById calls, or they return null.
        setContentView(R.layout.activity_airtel_money_banque_mkoudy_items_sonibank_sub_items_mkoudi_vers_compte);

        // getSupportActionBar() is used without a null check, so the theme must provide an action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Sonibank");

        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "De Mon MKoudi a Mon compte Sonibank");
        // Logged on every onCreate, with only a content-type string in the bundle.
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

        // Throws at runtime if the font asset is absent, which would stop the screen from opening.
        Typeface custom_title_font = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        titleView.setTypeface(custom_title_font);

        //Set MenuItemAdapter to MenuList
        menuList = (ListView) findViewById(R.id.SonibankSubItemsMkoudiVersCompteMenuList);
        MenuItemAdapter adapter = new MenuItemAdapter(this, R.layout.mylist, items);
        menuList.setAdapter(adapter);

        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Declared inside the anonymous listener so that onItemClick can call it directly; it
            // reaches the activity through the qualified this.
            protected void showMkoudiToMonCompteDialog() {
                LayoutInflater li = LayoutInflater.from(BankMkoudySonibankItemsSubItemsMkoudiversCompteActivity.this);
                // Inflated with a null parent because the dialog takes ownership of the view; a
                // new view is made on each tap.
                View promptsView = li.inflate(R.layout.activity_bank_mkoudi_vers_mon_compte_sonibank, null);

                // Use the Builder class for convenient dialog construction
                AlertDialog.Builder builder = new AlertDialog.Builder(BankMkoudySonibankItemsSubItemsMkoudiversCompteActivity.this);
                builder.setView(promptsView);

                // Both fields are final so the Valider handler can read them when pressed.
                final EditText firstField = (EditText) promptsView.findViewById(R.id.edittextSoniFive);
                final EditText secondField = (EditText) promptsView.findViewById(R.id.edittextSoniSix);

                // With cancelling disabled, Back and outside taps are ignored, and only Valider or
                // Annuler close the dialog.
                builder.setCancelable(false)
                        .setPositiveButton("Valider", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Intent intent = new Intent(Intent.ACTION_CALL);
                                // Example: fields "123" and "50" give "*436*5*2*1*1*123*50%23".
                                // The "#" is percent-encoded so the tel: URI does not treat it as
                                // a fragment start. Empty fields are passed through as they are.
                                String ussd = "*436*5*2*1*1*" + firstField.getText() + "*"+ secondField.getText() + Uri.encode("#");
                                intent.setData(Uri.parse("tel:" + ussd));

                                // If CALL_PHONE is not granted, nothing is dialled and nothing is
                                // reported, but the dialog still closes after the press.
                                if (ContextCompat.checkSelfPermission(BankMkoudySonibankItemsSubItemsMkoudiversCompteActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                }
                            }
                        })
                        .setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Closes the dialog without dialling.
                                dialog.cancel();
                            }
                        });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only position 0 exists, so any other position is ignored.
                if(position==0){
                    //MKoudi vers Mon compte Sonibank
                    showMkoudiToMonCompteDialog();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        // true makes the home menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_home is handled here; the Up arrow and any other id go to the superclass
        // alone.
        switch (item.getItemId()) {
            case R.id.action_home:
                Intent intt = new Intent(this, MainActivity.class);
                startActivity(intt);
                break;

            default:
                break;
        }

        // The superclass result is returned even when action_home was handled.
        return super.onOptionsItemSelected(item);
    }

}
