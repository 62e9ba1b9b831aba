/*
 * Lists seven bill-payment rows built from three parallel arrays and reacts to a tap by row
 * position. Some rows call a fixed code, some open a further menu screen, and two open an input
 * dialog whose values are spliced into the code that is called. Every call goes through
 * ACTION_CALL and happens only when CALL_PHONE is already granted; this screen does not request
 * the permission itself. The options menu has a home item that starts MainActivity.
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
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PayFactureMkoudyItemsActivity extends AppCompatActivity {
    /**
     * Titles, subtitles and icons are parallel: entry i of each forms row i, and the branches in
     * onItemClick assume this order, so the arrays and the branches must change together. The
     * build loop uses menuTitles.length as the bound for indexing the other two arrays.
     */
    public static final String[] menuTitles = {"NIGELEC", "CANAL +", "SEEN", "TELESTAR", "FACTURES POSTPAID", "STM TENERE", "AUTRES"};
    public static final String[] menuSubtitles = {"Payer facture nigelec", "Payer ou renouveler abonnement canal +", "Payer facture seen", "Payer ou renouveler abonnement telestar", "Payer facture postpayé", "Payer ticket de bus stm ténéré", "Autres..."};
    public static final Integer[] menuIcons = {
            R.drawable.nigelec
            , R.drawable.canalplus,
            R.drawable.seen
            , R.drawable.telestar
            , R.drawable.facture_postpaid
            , R.drawable.stm_tenere
            , R.drawable.autres
    };

    TextView titleText;
    ListView menuList;
    List<MenuEntry> menuItems;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airtel_money_pay_facture_mkoudy_items);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Menu Payer Factures");
        // Construct the data source
        menuItems = new ArrayList<MenuEntry>();
        // Seven titles give seven rows, at positions 0 to 6.
        for (int i = 0; i < menuTitles.length; i++) {
            MenuEntry anItem = new MenuEntry(menuIcons[i], menuTitles[i], menuSubtitles[i]);
            menuItems.add(anItem);
        }


        titleText= (TextView) findViewById(R.id.textView3);


        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");

        titleText.setTypeface(myFont);

        // The adapter is given menuItems itself, so a row's position matches its index in that
        // list.
        menuList = (ListView) findViewById(R.id.PayerFacturesMenuList);
        MenuItemAdapter adapter = new MenuItemAdapter(PayFactureMkoudyItemsActivity.this, R.layout.mylist, menuItems);
        menuList.setAdapter(adapter);

        menuList.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        // Rows 0, 5 and 6 call fixed codes that differ only in the last digit, for
                        // example *436*4*1 followed by %23. The # is encoded because a bare #
                        // would start a URI fragment and be cut off the tel: number.
                        if (position == 0) {


                            String shortcode = "*436*4*1"+Uri.encode("#");
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + shortcode));

                            // Without CALL_PHONE the tap does nothing and no message is shown.
                            if (ActivityCompat.checkSelfPermission(PayFactureMkoudyItemsActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                startActivity(intent);
                            }

                        }
                        // Rows 1 and 3 open further menu screens with startActivity, so this
                        // screen stays on the back stack beneath them.
                        if (position == 1) {
                            Intent anIntent = new Intent(PayFactureMkoudyItemsActivity.this, PayFactureMkoudyItemsCanalPlusActivity.class);
                            startActivity(anIntent);


                        }
                        // Rows 2 and 4 collect values in a dialog first, and the call is placed
                        // from the dialog's button handler.
                        if (position == 2) {
                            showSeenPaymentDialog();
                        }
                        if (position == 3) {
                            Intent anIntent = new Intent(PayFactureMkoudyItemsActivity.this, PayFactureMkoudyItemsTeleStarActivity.class);
                            startActivity(anIntent);
                        }
                        if (position ==4) {
                            showPostpaidPaymentDialog();

                        }

                        if (position == 5) {


                            String shortcode = "*436*4*8"+Uri.encode("#");
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + shortcode));

                            if (ActivityCompat.checkSelfPermission(PayFactureMkoudyItemsActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                startActivity(intent);
                            }

                        }

                        if (position == 6) {


                            String shortcode = "*436*4*6"+Uri.encode("#");
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + shortcode));

                            if (ActivityCompat.checkSelfPermission(PayFactureMkoudyItemsActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                startActivity(intent);
                            }

                        }

                    }
                }
        );

    }

    /**
     * Inflates the menu that holds the home item handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    /**
     * The home item starts MainActivity with a plain intent and no flags. The method then still
     * falls through to the default handling and returns its result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home:
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows a dialog with two input fields. Valider joins both entries after *436*4*7: for
     * example, 1 and 2 give *436*4*7*1*2%23. The call is placed only when CALL_PHONE is granted.
     */
    protected void showSeenPaymentDialog() {
        LayoutInflater li = LayoutInflater.from(this);
        // Passing null as the parent is usual for a dialog view, because the AlertDialog supplies
        // its own container; the root view's layout_ attributes are then ignored.
        View promptsView = li.inflate(R.layout.activity_pay_facture_mkoudi_items_seen, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);

        final EditText firstField = (EditText) promptsView
                .findViewById(R.id.edittextseenone);
        final EditText thirdField = (EditText) promptsView
                .findViewById(R.id.edittextseenthree );
        // setCancelable(false) blocks dismissal by the back key or by a tap outside, so the user
        // must choose one of the two buttons.
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("Valider",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The field text is read when Valider is pressed, not when the
                                // dialog opens. An empty first field gives *436*4*7**2%23.
                                String shortcode = "*436*4*7*"+firstField.getText()+"*"+thirdField.getText()+ Uri.encode("#");
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + shortcode));

                                if (ActivityCompat.checkSelfPermission(PayFactureMkoudyItemsActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                }

                            }
                        })
                .setNegativeButton("Annuler",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // cancel() dismisses the dialog without calling anything.
                                dialog.cancel();
                            }
                        });


        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

    }

    /**
     * The three values follow "*436*4*4", each after a "*". For example, 1, 2 and 3 give
     * "*436*4*4*1*2*3%23".
     */
    protected void showPostpaidPaymentDialog() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.activity_pay_facture_mkoudi_items_facture_postpaid, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);

        // The fields are final so the button listener can reach them; their text is read only when
        // Valider is pressed.
        final EditText firstField = (EditText) promptsView
                .findViewById(R.id.edittextPostPaidone);
        final EditText secondField = (EditText) promptsView
                .findViewById(R.id.edittextPostPaidtwo);
        final EditText thirdField = (EditText) promptsView
                .findViewById(R.id.edittextPostPaidthree );
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("Valider",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Without CALL_PHONE nothing is called. The dialog still closes,
                                // because an AlertDialog button dismisses its dialog after the
                                // listener runs.
                                String shortcode = "*436*4*4*"+firstField.getText()+"*"+secondField.getText()+"*"+thirdField.getText()+ Uri.encode("#");
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + shortcode));

                                if (ActivityCompat.checkSelfPermission(PayFactureMkoudyItemsActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                }

                            }
                        })
                .setNegativeButton("Annuler",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });


        // A new view and dialog are built on every call, so entries from an earlier opening do not
        // carry over.
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

    }

}
