/*
 * Presents a two-row menu for renewing a Canal+ subscription and turns the chosen row into a USSD
 * request placed with an ACTION_CALL intent. onCreate logs an analytics event, turns three
 * parallel static arrays into MenuEntry rows for MenuItemAdapter, and attaches the click listener.
 * Row 0 dials a fixed code; row 1 opens a dialog and composes a longer code from its two fields on
 * Valider. Dialing happens only when CALL_PHONE is already granted, with no request made for it
 * here.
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

public class PayFactureMkoudyItemsCanalPlusSubItemsReconduireAbonnementActivity extends AppCompatActivity {
    TextView
            titleText;
    ListView menuList;
    /**
     * Row labels, matched by index with subtitles and icons; the listener's position 0 and 1
     * branches assume this order.
     */
    public static final String[] titles = new String[]{"Selection carte",
            "Saisir numéro de carte"};
    public static final String[] subtitles = new String[]{
            "Selectionner une carte déja memorisée",
            "Saisir une nouvelle carte"};
    /**
     * Read with the same indices as titles, so it must hold at least as many entries or the build
     * loop throws.
     */
    public static final Integer[] icons = new Integer[]{R.drawable.canalplus,
            R.drawable.canalplus};
    private FirebaseAnalytics analytics;
    /**
     * Created in onCreate and bound to the list through MenuItemAdapter in this order.
     */
    List<MenuEntry> items;



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airtel_money_pay_facture_mkoudy_items_canal_plus_reconduire_abonnement);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Reconduire Abonnement Canal +");

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);

        // Sent on each onCreate, so recreating the activity logs the event again.
        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Canal+ Reconduire mon abonement");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // Two titles give two entries here, so the list has rows at positions 0 and 1.
        items = new ArrayList<MenuEntry>();
        for (int i = 0; i < titles.length; i++) {
            MenuEntry item = new MenuEntry(icons[i], titles[i],
                    subtitles[i]);
            items.add(item);
        }

        // Only this header view gets the asset font; rows are styled by the adapter's layout.
        titleText = (TextView) findViewById(R.id.textView3);

        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");

        titleText.setTypeface(type);

        menuList = (ListView) findViewById(R.id.PayerFacturesCanalPlusReconAbonMenuList);
        MenuItemAdapter adapter = new MenuItemAdapter(this, R.layout.mylist,
                items);

        menuList.setAdapter(adapter);

        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;

                // position 0 is the card-selection row.
                if (position==0) {
                    intent = new Intent(Intent.ACTION_CALL);

                    // Encoding '#' as '%23' gives tel:*436*4*2*1*1%23; a literal '#' would be
                    // parsed as a fragment and dropped from the number.
                    String ussdCode = "*436*4*2*1*1"  + Uri.encode("#");
                    intent.setData(Uri.parse("tel:" + ussdCode));
                    // Lacking CALL_PHONE, the handler returns with no call and no feedback.
                    if (ContextCompat.checkSelfPermission(PayFactureMkoudyItemsCanalPlusSubItemsReconduireAbonnementActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                    startActivity(intent);

                }
                if (position==1) {

                    showCardInputDialog();

                }


            }

            // Called on each tap of row 1, so every tap builds a new dialog with empty fields.
            protected void showCardInputDialog() {


                View cardInputViewGroup = LayoutInflater.from(PayFactureMkoudyItemsCanalPlusSubItemsReconduireAbonnementActivity.this).inflate(R.layout.activity_airtel_money_pay_facture_mkoudy_items_canal_plus_reconduire_mon_abonnement, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PayFactureMkoudyItemsCanalPlusSubItemsReconduireAbonnementActivity.this);

                alertDialogBuilder.setView(cardInputViewGroup);

                // final so the Valider listener reads the field contents at the moment of the
                // click.
                final EditText firstEditText = (EditText) cardInputViewGroup.findViewById(R.id.edittextReconduireAbonOne);
                final EditText secondEditText = (EditText) cardInputViewGroup.findViewById(R.id.edittextReconduireAbonTwo);
                // setCancelable(false) means Back or an outside tap leaves it open; only Valider
                // or Annuler dismisses it.
                alertDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton("Valider", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(Intent.ACTION_CALL);

                                // Text is inserted exactly as typed: 7 and 8 give
                                // *436*4*2*1*2*7*8%23, and empty fields leave two adjacent
                                // asterisks, *436*4*2*1*2**%23.
                                String ussdCode = "*436*4*2*1*2*" + firstEditText.getText() +"*" + secondEditText.getText() + Uri.encode("#");
                                intent.setData(Uri.parse("tel:" + ussdCode));
                                // A missing permission means Valider closes the dialog and dials
                                // nothing.
                                if (ContextCompat.checkSelfPermission(PayFactureMkoudyItemsCanalPlusSubItemsReconduireAbonnementActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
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

        // Matches only R.id.action_home; the up arrow turned on in onCreate has a different id and
        // is left to super.
        switch (id) {
            case R.id.action_home:
                Intent starter = new Intent(this, MainActivity.class);
                startActivity(starter);
                break;
            default:
                break;
        }

        // Returned for every item, the home action included, so the superclass decides the result.
        return super.onOptionsItemSelected(item);
    }


}
