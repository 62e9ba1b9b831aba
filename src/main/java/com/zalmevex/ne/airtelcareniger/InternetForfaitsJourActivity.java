/*
 * Shows a list of five entries labelled with a price and a data size. When the user taps one, it
 * opens a confirmation dialog, and confirming places a USSD call whose last digit matches that
 * row. onCreate builds MenuEntry rows from three parallel static arrays, hands them to a
 * MenuItemAdapter and attaches a click listener that maps list positions 0 to 4 onto the five
 * showDialog methods. Each dialog inflates its own layout and dials a tel: URI only if CALL_PHONE
 * is already granted. The action bar's home item opens MainActivity.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class InternetForfaitsJourActivity extends AppCompatActivity{
    ListView menuList;
    TextView headerText;
    List<MenuEntry> items;
    /**
     * Row captions. Index i here pairs with index i of optionSubtitles and optionIcons. The loop
     * in onCreate runs over this array's length, so the other two arrays must have at least as
     * many elements or onCreate throws ArrayIndexOutOfBoundsException. Reordering titles does not
     * reorder the dialogs, because the click handler switches on position, not on the text shown.
     */
    public static final String[] optionTitles = { "ECOMAX - 150F", "ECOMAX - 300F", "ECOMAX - 500F", "ECOMAX - 1000F", "NUIT - 500F" };
    /**
     * Second line of each row, matched to optionTitles by index.
     */
    public static final String[] optionSubtitles = { "20 MO", "65 MO", "250 MO", "1 GO", "200 MO" };
    /**
     * One drawable id per row; all five rows use the same icon.
     */
    public static final Integer[] optionIcons = { R.drawable.achat_icon,R.drawable.achat_icon,R.drawable.achat_icon, R.drawable.achat_icon,R.drawable.achat_icon};


    /**
     * Confirmation for row 0. setCancelable(false) means the back key and taps outside do not
     * dismiss the dialog, so the user must press "Acheter" or "Annuler" to close it.
     */
    protected void showDialogOne() {
        LayoutInflater li = LayoutInflater.from(this);
        // The parent is null because the dialog, not a view group, hosts this view through
        // setView.
        View promptsView = li.inflate(R.layout.activity_acheter_forfait_internet_ecomax_one_check, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Acheter",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,int id) {
                                Intent dialIntent = new Intent(Intent.ACTION_CALL);
                                // Row 0 dials a code ending in *1; the sibling dialogs end in *2
                                // to *5 for rows 1 to 4.
                                String num = "*612*1*1*1*1";
                                // The hash is added as Uri.encode("#"), which is "%23". A raw '#'
                                // in a tel: URI starts a fragment and would be cut off the dialled
                                // number, so the code would lose its closing hash.
                                String encodedHash = Uri.encode("#");
                                num = num + encodedHash;
                                dialIntent.setData(Uri.parse("tel:" + num));
                                // ACTION_CALL needs CALL_PHONE. If the permission is not granted,
                                // pressing "Acheter" places no call, asks for nothing, shows no
                                // message, and the dialog still closes as AlertDialog buttons do.
                                if(ContextCompat.checkSelfPermission(InternetForfaitsJourActivity.this, Manifest.permission.CALL_PHONE)==PackageManager.PERMISSION_GRANTED) {
                                    startActivity(dialIntent);
                                }
                            }
                        })
                .setNegativeButton("Annuler",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,int id) {
                                // Closes the dialog only; the list stays on screen and nothing is
                                // dialled.
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Same flow as showDialogOne for row 1, with its own layout and a code ending in *2 before the
     * encoded hash.
     */
    protected void showDialogTwo() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.activity_acheter_forfait_internet_ecomax_two_check, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Acheter",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,int id) {
                                Intent dialIntent = new Intent(Intent.ACTION_CALL);
                                String num = "*612*1*1*1*2";
                                String encodedHash = Uri.encode("#");
                                num = num + encodedHash;
                                dialIntent.setData(Uri.parse("tel:" + num));
                                if(ContextCompat.checkSelfPermission(InternetForfaitsJourActivity.this, Manifest.permission.CALL_PHONE)==PackageManager.PERMISSION_GRANTED) {
                                    startActivity(dialIntent);
                                }
                            }
                        })
                .setNegativeButton("Annuler",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Same flow for row 2, dialling a code that ends in *3 after the user confirms.
     */
    protected void showDialogThree() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.activity_acheter_forfait_internet_ecomax_three_check, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Acheter",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,int id) {
                                Intent dialIntent = new Intent(Intent.ACTION_CALL);
                                String num = "*612*1*1*1*3";
                                String encodedHash = Uri.encode("#");
                                num = num + encodedHash;
                                dialIntent.setData(Uri.parse("tel:" + num));
                                if(ContextCompat.checkSelfPermission(InternetForfaitsJourActivity.this, Manifest.permission.CALL_PHONE)==PackageManager.PERMISSION_GRANTED) {
                                    startActivity(dialIntent);
                                }
                            }
                        })
                .setNegativeButton("Annuler",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Same flow for row 3, dialling a code that ends in *4 after the user confirms.
     */
    protected void showDialogFour() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.activity_acheter_forfait_internet_ecomax_four_check, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Acheter",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,int id) {
                                Intent dialIntent = new Intent(Intent.ACTION_CALL);
                                String num = "*612*1*1*1*4";
                                String encodedHash = Uri.encode("#");
                                num = num + encodedHash;
                                dialIntent.setData(Uri.parse("tel:" + num));
                                if(ContextCompat.checkSelfPermission(InternetForfaitsJourActivity.this, Manifest.permission.CALL_PHONE)==PackageManager.PERMISSION_GRANTED) {
                                    startActivity(dialIntent);
                                }
                            }
                        })
                .setNegativeButton("Annuler",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Same flow for row 4, the last entry, dialling a code that ends in *5; its layout resource is
     * the one suffixed nuit.
     */
    protected void showDialogNuit() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.activity_acheter_forfait_internet_ecomax_nuit_check, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Acheter",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,int id) {
                                Intent dialIntent = new Intent(Intent.ACTION_CALL);
                                String num = "*612*1*1*1*5";
                                String encodedHash = Uri.encode("#");
                                num = num + encodedHash;
                                dialIntent.setData(Uri.parse("tel:" + num));
                                if(ContextCompat.checkSelfPermission(InternetForfaitsJourActivity.this, Manifest.permission.CALL_PHONE)==PackageManager.PERMISSION_GRANTED) {
                                    startActivity(dialIntent);
                                }
                            }
                        })
                .setNegativeButton("Annuler",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Adds nothing to the default back handling.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_les_forfaits_jour);
        // The up arrow's clicks reach onOptionsItemSelected under android.R.id.home, not
        // action_home, so only the superclass handles them.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Menu Achat Forfait Internet Jour");
        items = new ArrayList<>();

        // Creates one MenuEntry per title in array order. The click handler relies on that order
        // to pick a dialog.
        for (int i = 0; i < optionTitles.length; i++) {
            MenuEntry item = new MenuEntry(optionIcons[i], optionTitles[i],optionSubtitles[i] );
            items.add(item);
        }

        headerText = (TextView) findViewById(R.id.textView3);
        // Loads the bold font from the app assets. The file must exist there, or createFromAsset
        // throws while the screen is being created.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        headerText.setTypeface(typeFace);
        menuList = (ListView) findViewById(R.id.MenuAchatForfaitsInternetJourMenuList);
        // The adapter receives items and the row layout mylist. The click listener below treats
        // list position i as the entry built from index i of the arrays.
        MenuItemAdapter adapter = new MenuItemAdapter(this, R.layout.mylist, items);
        menuList.setAdapter(adapter);

        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Separate if statements are used, but a tap has a single position, so at most one
                // dialog opens. A position above 4 matches nothing and is ignored.
                if(position == 0){
                    showDialogOne();
                }
                if(position == 1){
                    showDialogTwo();
                }
                if(position == 2){
                    showDialogThree();
                }
                if(position == 3){
                    showDialogFour();
                }
                if(position == 4){
                    showDialogNuit();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Adds the shared home menu; returning true makes it visible in the action bar.
        inflater.inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Starts MainActivity with a plain intent and does not finish this activity here.
            case R.id.action_home:
                startActivity(new Intent(InternetForfaitsJourActivity.this, MainActivity.class));
                break;
            default:
                break;
        }
        // Every item, including action_home, is still passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }
}
