/*
 * Shows a two-row menu for changing a Canal+ offer, and turns the chosen row into a USSD request
 * dialed through an ACTION_CALL intent. onCreate logs one analytics event, builds MenuEntry rows
 * from the three parallel static arrays, hands them to MenuItemAdapter and installs the click
 * listener. Row 0 dials a fixed code at once. Row 1 opens a dialog whose two text fields are
 * spliced into a longer code when Valider is pressed. Both paths dial only if CALL_PHONE is
 * already granted, and neither asks for it.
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

public class PayFactureMkoudyItemsCanalPlusSubItemsChangerDOffreActivity extends AppCompatActivity {
   TextView
            titleText;
    ListView menuList;
    /**
     * Row labels. Entry i of titles, subtitles and icons together make row i, and the click
     * listener acts on that same index, so reordering one array changes which action a row runs.
     */
    public static final String[] titles = new String[]{"Selection carte",
            "Saisir numéro de carte"};
    public static final String[] subtitles = new String[]{
            "Selectionner un carte déja memorisée",
            "Saisir une nouvelle carte"};
    /**
     * Must be at least as long as titles, because the build loop indexes it within titles' bounds
     * and a shorter array would throw ArrayIndexOutOfBoundsException.
     */
    public static final Integer[] icons = new Integer[]{R.drawable.canalplus,
            R.drawable.canalplus};
    private FirebaseAnalytics analytics;
            /**
             * Filled once in onCreate and handed to the adapter, which shows the rows in this
             * list's order.
             */
            List<MenuEntry> items;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airtel_money_pay_facture_mkoudy_items_canal_plus_changer_d_offre);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Changer d'Offre Canal +");

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);

        // Logged on every onCreate, so a recreated activity, for example after rotation, records a
        // second SELECT_CONTENT event.
        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Canal+ changer d'offre");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                items = new ArrayList<MenuEntry>();
        for (int i = 0; i < titles.length; i++) {
            MenuEntry item = new MenuEntry(icons[i], titles[i],
                    subtitles[i]);
            items.add(item);
        }

        // The bold typeface is applied only to this header view; list rows are drawn by
        // MenuItemAdapter from R.layout.mylist.
        titleText = (TextView) findViewById(R.id.textView3);

        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");

        titleText.setTypeface(type);

        menuList = (ListView) findViewById(R.id.PayerFacturesCanalPlusChangerDOffreMenuList);
        MenuItemAdapter adapter = new MenuItemAdapter(this, R.layout.mylist,
                items);

        menuList.setAdapter(adapter);

        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;

                // position is the row index, so 0 is the fixed-code row and 1 is the dialog row.
                if (position == 0) {
                    intent = new Intent(Intent.ACTION_CALL);

                    // Uri.encode turns '#' into '%23', giving *436*4*2*2*1%23; a raw '#' would be
                    // parsed as the start of a URI fragment and cut from the dialed number.
                    String ussdCode = "*436*4*2*2*1" + Uri.encode("#");
                    intent.setData(Uri.parse("tel:" + ussdCode));
                    // Without CALL_PHONE already granted the tap returns silently, with no call,
                    // prompt or message.
                    if (ContextCompat.checkSelfPermission(PayFactureMkoudyItemsCanalPlusSubItemsChangerDOffreActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                    startActivity(intent);

                }
                if (position == 1) {

                    showCardInputDialog();

                }


            }

            // Builds a fresh dialog and inflates new views on each tap of row 1.
            protected void showCardInputDialog() {


                View cardInputViewGroup = LayoutInflater.from(PayFactureMkoudyItemsCanalPlusSubItemsChangerDOffreActivity.this).inflate(R.layout.activity_pay_facture_mkoudi_items_canal_plus_changer_offre, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PayFactureMkoudyItemsCanalPlusSubItemsChangerDOffreActivity.this);

                alertDialogBuilder.setView(cardInputViewGroup);

                // Both fields are final so the Valider listener can read their text when the
                // button is pressed, not when the dialog is built.
                final EditText firstEditText = (EditText) cardInputViewGroup.findViewById(R.id.edittextChangerOffreOne);
                final EditText secondEditText = (EditText) cardInputViewGroup.findViewById(R.id.edittextChangerOffreTwo);
                // setCancelable(false) blocks Back and outside taps, so only Valider or Annuler
                // closes the dialog.
                alertDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton("Valider", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(Intent.ACTION_CALL);

                                // Field texts go in as typed: entries 123 and 456 give
                                // *436*4*2*2*2*123*456%23, and two empty fields give
                                // *436*4*2*2*2**%23.
                                String ussdCode = "*436*4*2*2*2*" + firstEditText.getText() +"*" + secondEditText.getText() + Uri.encode("#");
                                intent.setData(Uri.parse("tel:" + ussdCode));
                                // Same permission gate as row 0 in reverse form; when it fails the
                                // button still closes the dialog and nothing is dialed.
                                if (ContextCompat.checkSelfPermission(PayFactureMkoudyItemsCanalPlusSubItemsChangerDOffreActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                }
                            }
                        })
                        .setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                // show it
                alertDialog.show();
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Only R.id.action_home is handled; the up arrow enabled in onCreate arrives with a
        // different id and goes straight to super.
        switch (id) {
            case R.id.action_home:
                Intent starter = new Intent(this, MainActivity.class);
                startActivity(starter);
                break;
            default:
                break;
        }

        // Reached after the home case too, so the result always comes from the superclass rather
        // than reporting the item as consumed here.
        return super.onOptionsItemSelected(item);
    }


}
