/*
 * Presents a five-row bank menu in which some rows open screens and others place phone calls.
 * onCreate logs a Firebase Analytics event, builds MenuEntry rows from three parallel static
 * arrays and attaches a click listener. By position, that listener shows a dialog that collects
 * two values into a dial string (row 0), opens a sub-activity (rows 1 and 2), or calls a fixed
 * dial string (rows 3 and 4). Each call path checks the CALL_PHONE permission first and places no
 * call when it is not granted.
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

public class BankMkoudyEcobankItemsActivity extends AppCompatActivity {


    List<MenuEntry> items;
    ListView listView;
    TextView titleView;
    /**
     * titles, subtitles and icons are read together by index and hold five entries each; positions
     * 0 to 4 in onItemClick match this order, so reordering or adding an entry means changing
     * those checks too.
     */
    public static final String[] titles = new String[] {
            "MKoudi vers compte bancaire",
            "Compte bancaire vers MKoudi",
            "Solde de compte",//Consultation du Solde de votre compte.
            "Historique",//Consultation de votre historique.
            "Info. Banque"};
    public static final String[] subtitles = new String[] {
            "Transfert MKoudi vers mon compte Ecobank",
            "Transfert compte Ecobank vers MKoudi",
            "Solde compte bancaire",
            "Historique des transactions",
            "Informations"};
    public static final Integer[] icons = new Integer[] {
            R.drawable.ecobank_icon,
            R.drawable.ecobank_icon,
            R.drawable.ecobank_icon,
            R.drawable.ecobank_icon,
            R.drawable.ecobank_icon};

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airtel_money_banque_mkoudy_items_ecobank);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Menu Ecobank");

        // Got the firebase instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Menu Ecobank");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


        // The loop is bounded by titles.length, so subtitles and icons must be at least as long or
        // the loop throws ArrayIndexOutOfBoundsException.
        items=new ArrayList<MenuEntry>();
        for(int i=0; i<titles.length;i++){
            MenuEntry item = new MenuEntry(icons[i],titles[i],subtitles[i]);
            items.add(item);
        }

        titleView= (TextView) findViewById(R.id.textView3);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        titleView.setTypeface(typeface);

        listView=(ListView)findViewById(R.id.EcobankMenuList);
        MenuItemAdapter adapter = new MenuItemAdapter(this, R.layout.mylist, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            //Lance le Dialog avec les items et les boutons.
            protected void showCallDialog ()
            {
                // Inflate the activity_bank_mkoudi_vers_mon_compte_ecobank layout
                LayoutInflater layoutInflater = LayoutInflater.from(BankMkoudyEcobankItemsActivity.this);
                // The view is inflated with no parent because the dialog takes ownership of it
                // through setView.
                final View dialogView = layoutInflater.inflate(R.layout.activity_bank_mkoudi_vers_mon_compte_ecobank, null);
                AlertDialog.Builder builder= new AlertDialog.Builder(BankMkoudyEcobankItemsActivity.this);

                builder.setView(dialogView);
                // Both fields are final so the anonymous button listener can read them; their text
                // is read when Valider is pressed, not when the dialog is built.
                final EditText firstEditText = (EditText) dialogView.findViewById(R.id.edittext);
                final EditText secondEditText = (EditText) dialogView.findViewById(R.id.edittextone);

                // setCancelable(false) stops the back key and outside touches from closing the
                // dialog, so only the two buttons dismiss it.
                builder.setCancelable(false)
                        //Bouton Valider du Dialog
                        .setPositiveButton("Valider", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                //Création d'un Intent nous permettant d'aller à l'APPELER.
                                Intent callIntent = new Intent(Intent.ACTION_CALL);

                                //passe le numero dans Intent
                                String number= "*436*5*1*1*1*"+firstEditText.getText()+"*"+secondEditText.getText() + Uri.encode("#");
                                // The number is the fixed prefix, the first field's text, a star,
                                // the second field's text, then '#' encoded as %23, since a raw
                                // '#' in a URI would start a fragment and cut off the end of the
                                // number. With fields "A" and "B" the result ends in "A*B%23";
                                // with both fields empty it ends in the prefix followed by "*%23".
                                callIntent.setData(Uri.parse("tel:"+number));

                                //Vérification des permissions
                                if (ContextCompat.checkSelfPermission(BankMkoudyEcobankItemsActivity.this, Manifest.permission.CALL_PHONE)
                                        != PackageManager.PERMISSION_GRANTED) {

                                    // The dialog still closes, since AlertDialog buttons dismiss
                                    // it, but no call is placed.
                                    return;
                                }
                                startActivity(callIntent);
                            }
                        })
                        //Annuler le Dialog
                        .setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                // The builder produces a new dialog on each row-0 click, so the fields start empty
                // every time.
                AlertDialog alert=builder.create();
                alert.show();

            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // The checks are separate ifs rather than else-ifs, but the positions exclude each
                // other, so at most one branch runs per click.
                if(position==0)
                {
                    showCallDialog();
                }
                if(position==1)
                {
                    // Rows 1 and 2 only start activities and need no phone permission.
                    Intent newCompteversMkoudiPage = new Intent(BankMkoudyEcobankItemsActivity.this, BankMkoudyEcobankItemsSubItemsCompteversMkoudiActivity.class);
                    startActivity(newCompteversMkoudiPage);
                }

                if(position==2)
                {
                    Intent newSoldePage = new Intent(BankMkoudyEcobankItemsActivity.this, BankMkoudyEcobankItemsSubItemsSoldeActivity.class);
                    startActivity(newSoldePage);
                }

                if(position==3)
                {
                    //Création d'un Intent nous permettant d'aller à l'APPELER.
                    Intent callIntent = new Intent(Intent.ACTION_CALL);

                    //passe le numero dans Intent
                    String number= "*436*5*1*4" + Uri.encode("#");
                    // Unlike row 0, this string takes no user input; it uses the same '#' encoding
                    // and the same permission check before dialling.
                    callIntent.setData(Uri.parse("tel:"+number));

                    //Vérification des permissions
                    if (ContextCompat.checkSelfPermission(BankMkoudyEcobankItemsActivity.this, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {

                        // This returns from the click handler only, so the list stays usable and
                        // the row can be tapped again.
                        return;
                    }
                    startActivity(callIntent);
                }

                if(position==4)
                {
                    //Création d'un Intent nous permettant d'aller à l'APPELER.
                    Intent callIntent = new Intent(Intent.ACTION_CALL);

                    //passe le numero dans Intent
                    String number= "*436*5*1*5" + Uri.encode("#");
                    // Row 4 follows the same pattern as row 3 with a different fixed string.
                    callIntent.setData(Uri.parse("tel:"+number));

                    //Vérification des permissions
                    if (ContextCompat.checkSelfPermission(BankMkoudyEcobankItemsActivity.this, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {

                        return;
                    }
                    startActivity(callIntent);



                }

            }
        });


        }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Crée le Menu d'options (Affiche les items du Menu)
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // manipule les items du Menu
        switch (item.getItemId()) {

            // As in the other menu screens, this starts MainActivity and then falls through to
            // super, whose result is returned for every item.
            case R.id.action_home:
                // Ouvre l'activité principale
                startActivity(new Intent(this, MainActivity.class));

                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
