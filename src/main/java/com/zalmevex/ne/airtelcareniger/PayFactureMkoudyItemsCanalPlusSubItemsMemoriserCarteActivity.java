/*
 * Shows a two-row Canal+ card-memorising menu and turns the chosen row into a USSD request dialed
 * with an ACTION_CALL intent. onCreate records an analytics event, builds MenuEntry rows from
 * parallel static arrays, binds them through MenuItemAdapter and sets the click listener. Row 0
 * dials a fixed code directly. Row 1 opens a non-cancelable dialog and builds a longer code from
 * its two fields once Valider is pressed. The call is started only when CALL_PHONE is already
 * granted; the code never requests it.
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

public class PayFactureMkoudyItemsCanalPlusSubItemsMemoriserCarteActivity extends AppCompatActivity {
    TextView
            titleText;
    ListView menuList;
    /**
     * Row labels, paired by index with subtitles and icons; the click listener's position checks
     * depend on this order.
     */
    public static final String[] titles = new String[]{"Carte déja memorisée?",
            "Carte non memorisée"};
    public static final String[] subtitles = new String[]{"OUI",
            "Memoriser une nouvelle carte"};
    /**
     * Needs at least titles.length entries, since the loop reads icons[i] for every title index.
     */
    public static final Integer[] icons = new Integer[]{R.drawable.canalplus,
        R.drawable.canalplus};
    private FirebaseAnalytics analytics;
    /**
     * Built in onCreate and given to MenuItemAdapter, which renders rows in this list's order.
     */
    List<MenuEntry> items;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airtel_money_pay_facture_mkoudy_items_canal_plus_memoriser_carte);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Memoriser Une Carte Canal +");

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);

        // Runs on each onCreate, so every recreation of the activity logs another SELECT_CONTENT
        // event.
        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Canal+ Memoriser une carte");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        items = new ArrayList<MenuEntry>();
        // Pairs the arrays by index; two titles give two rows, positions 0 and 1.
        for (int i = 0; i < titles.length; i++) {
            MenuEntry item = new MenuEntry(icons[i], titles[i],
                    subtitles[i]);
            items.add(item);
        }

        titleText = (TextView) findViewById(R.id.textView3);

        // Applied only to the header TextView; the list rows keep whatever styling R.layout.mylist
        // and the adapter give them.
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");

        titleText.setTypeface(type);

        menuList = (ListView) findViewById(R.id.PayerFacturesCanalPlusMemoriserCarteMenuList);
        MenuItemAdapter adapter = new MenuItemAdapter(this, R.layout.mylist,
                items);

        menuList.setAdapter(adapter);


        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;

                // position 0 is the first row, the one labelled with titles[0].
                if (position==0) {
                    intent = new Intent(Intent.ACTION_CALL);

                    // The '#' is sent as '%23', so the URI is tel:*436*4*2*3*1%23; unencoded it
                    // would become a URI fragment and be lost from the number.
                    String ussdCode = "*436*4*2*3*1"  + Uri.encode("#");
                    intent.setData(Uri.parse("tel:" + ussdCode));
                    // If CALL_PHONE is not granted the handler returns quietly and the tap has no
                    // visible effect.
                    if (ContextCompat.checkSelfPermission(PayFactureMkoudyItemsCanalPlusSubItemsMemoriserCarteActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                    startActivity(intent);

                }
                if (position==1) {

                   showCardInputDialog();

                }


            }

            // Each tap on row 1 inflates a new layout and builds a new dialog.
            protected void showCardInputDialog() {


                View cardInputViewGroup = LayoutInflater.from(PayFactureMkoudyItemsCanalPlusSubItemsMemoriserCarteActivity.this).inflate(R.layout.activity_pay_facture_mkoudi_items_canal_plus_memoriser_carte, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PayFactureMkoudyItemsCanalPlusSubItemsMemoriserCarteActivity.this);

                alertDialogBuilder.setView(cardInputViewGroup);

                // Declared final so the button listener reads the fields at click time.
                final EditText firstEditText = (EditText) cardInputViewGroup.findViewById(R.id.edittextMemoriserCarteOne);
                final EditText secondEditText = (EditText) cardInputViewGroup.findViewById(R.id.edittextMemoriserCarteTwo);
                // Non-cancelable, so Back and touches outside do not close it; only the two
                // buttons do.
                alertDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton("Valider", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(Intent.ACTION_CALL);

                                // Nothing checks the input: entries 11 and 22 yield
                                // *436*4*2*3*2*11*22%23, and blank fields yield *436*4*2*3*2**%23.
                                String ussdCode = "*436*4*2*3*2*" + firstEditText.getText() +"*" + secondEditText.getText() + Uri.encode("#");
                                intent.setData(Uri.parse("tel:" + ussdCode));
                                // When the permission is missing the dialog still closes on
                                // Valider but no call starts.
                                if (ContextCompat.checkSelfPermission(PayFactureMkoudyItemsCanalPlusSubItemsMemoriserCarteActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                }
                            }
                        })
                        .setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // cancel() closes the dialog without touching the entered text or
                                // dialing.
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

            // Only R.id.action_home is matched; the up arrow shown in the action bar has another
            // id and falls to super.
            switch (id) {
                case R.id.action_home:
                    Intent starter = new Intent(this, MainActivity.class);
                    startActivity(starter);
                    break;
                default:
                    break;
            }

            // Also reached after starting MainActivity, so the returned value is the superclass's,
            // not a sign this method consumed the item.
            return super.onOptionsItemSelected(item);
        }


    }
