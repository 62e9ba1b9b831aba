/*
 * Shows a four-row menu and dispatches on the tapped position. Row 0 opens a one-field dialog that
 * dials a USSD string, rows 1 and 2 open CompteMkoudyChangerPassActivity and
 * CompteMkoudyChangerSurnomActivity, and row 3 dials a fixed USSD string at once with no input.
 * Every dial goes through an ACTION_CALL intent and happens only if CALL_PHONE is already granted.
 * The action-bar menu's home item starts MainActivity.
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

import java.util.ArrayList;
import java.util.List;

public class CompteMkoudyItemsActivity extends AppCompatActivity {
    /**
     * Parallel arrays read by the same index in onCreate; their order must match the positions
     * handled in onItemClick, 0 through 3.
     */
    public static final String[] titles = new String[]{"Solde MKoudi", "Changer mon mot de passe", "Changer mon surnom", "Reinitialiser mot de passe"};
    public static final String[] descriptions = new String[]{"Solde de mon compte MKoudi", "Nouveau mot de passe", "Nouveau surnom", "Reinitialiser mon mot de passe"};
    public static final Integer[] icons = new Integer[]{R.drawable.localtariff, R.drawable.localtariff, R.drawable.localtariff, R.drawable.localtariff};
    ListView menuList;
    TextView titleView;
    List<MenuEntry> items;

    /**
     * Builds and shows a non-cancelable dialog each time it is called, inflating a fresh view so
     * earlier input does not carry over.
     */
    protected void showSoldeDialog() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.activity_airtel_money_compte_mkoudy_items_solde_mkoudi, null);

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(promptsView);

        // Final so the Valider handler can read the field when pressed, not when the dialog is
        // built.
        final EditText soldeField = (EditText) promptsView.findViewById(R.id.edittextSoldeMkoudiOne);

        // Disabling cancel means only Valider or Annuler can close the dialog.
        builder.setCancelable(false)
                .setPositiveButton("Valider", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // The field text is used unchecked; "1234" gives "*436*6*1*1234%23", and
                        // an empty field gives "*436*6*1*%23".
                        String ussd = "*436*6*1*" + soldeField.getText() + Uri.encode("#");
                        intent.setData(Uri.parse("tel:" + ussd));

                        // Without CALL_PHONE granted, nothing is dialled and the dialog still
                        // closes after the press.
                        if (ContextCompat.checkSelfPermission(CompteMkoudyItemsActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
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
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede findViewById, which returns null otherwise.
        setContentView(R.layout.activity_airtel_money_compte_mkoudy_items);

        // No null check, so the theme must supply an action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Compte MKoudi");

        //Create array list of menu entries
        items = new ArrayList<>();
        //iterate over string array and create menu entry objects
        for(int i=0; i<titles.length; ++i)
        {
            MenuEntry item = new MenuEntry(icons[i], titles[i], descriptions[i]);
            items.add(item);
        }

        titleView = (TextView) findViewById(R.id.textView3);

        // Throws if the font asset is absent, which stops the screen from opening.
        Typeface custom_title_font = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        titleView.setTypeface(custom_title_font);

        //Set MenuItemAdapter to MenuList
        menuList = (ListView) findViewById(R.id.AiCompteMKItemsMenuList);
        MenuItemAdapter adapter = new MenuItemAdapter(this, R.layout.mylist, items);
        menuList.setAdapter(adapter);

        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    showSoldeDialog();
                }
                if(position==1){
                    // Starts the password-change screen on top of this one; nothing is passed in
                    // the intent.
                    Intent intent = new Intent(CompteMkoudyItemsActivity.this, CompteMkoudyChangerPassActivity.class);
                    startActivity(intent);
                }
                if(position==2){
                    Intent intent = new Intent(CompteMkoudyItemsActivity.this, CompteMkoudyChangerSurnomActivity.class);
                    startActivity(intent);
                }

                // This row needs no input: the fixed string "*436*6*4%23" is dialled on the tap
                // itself, with no confirmation step.
                if(position==3){

                    Intent intent = new Intent(Intent.ACTION_CALL);
                    String ussd = "*436*6*4" + Uri.encode("#");
                    intent.setData(Uri.parse("tel:" + ussd));

                    // If CALL_PHONE is not granted, the tap does nothing and nothing is shown.
                    if (ContextCompat.checkSelfPermission(CompteMkoudyItemsActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    }

                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        // Returning true shows the home menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_home is handled; the Up arrow and other ids go only to the superclass.
        switch (item.getItemId()) {
            case R.id.action_home:
                Intent intt = new Intent(this, MainActivity.class);
                startActivity(intt);
                break;

            default:
                break;
        }

        // The superclass result is returned even after action_home was handled.
        return super.onOptionsItemSelected(item);
    }

}
