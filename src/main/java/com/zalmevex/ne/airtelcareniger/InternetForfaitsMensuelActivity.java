/*
 * Shows four list entries labelled with a price and a data size. Tapping a row opens a
 * confirmation dialog, and confirming places a USSD call whose final digit is the row's position
 * plus one. onCreate fills the list from three parallel static arrays through MenuItemAdapter and
 * maps positions 0 to 3 to the four showDialog methods. Each dialog dials only when CALL_PHONE is
 * already granted. The action bar's home item opens MainActivity.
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

public class InternetForfaitsMensuelActivity extends AppCompatActivity{
    ListView menuList;
    TextView headerText;
    List<MenuEntry> items;
    /**
     * Row captions. The onCreate loop runs over this length, so optionSubtitles and optionIcons
     * need at least four elements. The dialog a row opens depends on its position, not on this
     * text.
     */
    public static final String[] optionTitles = { "PRO - 2000F", "PRO - 5000F", "PRO - 10000F", "PRO - 20000F"};
    /**
     * Second line of each row, paired with optionTitles by index.
     */
    public static final String[] optionSubtitles = { "750 MO", "2,7 GO", "6 GO", "13 GO"};
    /**
     * Icon per row; all four share one drawable.
     */
    public static final Integer[] optionIcons = { R.drawable.achat_icon,R.drawable.achat_icon,R.drawable.achat_icon,R.drawable.achat_icon};

    /**
     * Confirmation for row 0. Because it is not cancelable, only "Acheter" or "Annuler" closes it;
     * the back key and taps outside are ignored.
     */
    protected void showDialogOne() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.activity_acheter_forfait_internet_pro_one_check, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Acheter",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,int id) {
                                Intent dialIntent = new Intent(Intent.ACTION_CALL);
                                // Row 0 ends in *1; rows 1 to 3 use *2, *3 and *4 in the dialogs
                                // below.
                                String num = "*612*1*1*3*1";
                                // '#' must go in as "%23", because an unencoded '#' would begin
                                // the URI fragment and be dropped from the number.
                                String encodedHash = Uri.encode("#");
                                num = num + encodedHash;
                                dialIntent.setData(Uri.parse("tel:" + num));
                                // Without CALL_PHONE the confirm button places no call and gives
                                // no feedback, and the dialog closes anyway.
                                if(ContextCompat.checkSelfPermission(InternetForfaitsMensuelActivity.this, Manifest.permission.CALL_PHONE)==PackageManager.PERMISSION_GRANTED) {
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
     * Same flow for row 1, with its own layout and a code ending in *2 before the encoded hash.
     */
    protected void showDialogTwo() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.activity_acheter_forfait_internet_pro_two_check, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Acheter",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,int id) {
                                Intent dialIntent = new Intent(Intent.ACTION_CALL);
                                String num = "*612*1*1*3*2";
                                String encodedHash = Uri.encode("#");
                                num = num + encodedHash;
                                dialIntent.setData(Uri.parse("tel:" + num));
                                if(ContextCompat.checkSelfPermission(InternetForfaitsMensuelActivity.this, Manifest.permission.CALL_PHONE)==PackageManager.PERMISSION_GRANTED) {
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
     * Same flow for row 2, dialling a code ending in *3 after confirmation.
     */
    protected void showDialogThree() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.activity_acheter_forfait_internet_pro_three_check, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Acheter",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,int id) {
                                Intent dialIntent = new Intent(Intent.ACTION_CALL);
                                String num = "*612*1*1*3*3";
                                String encodedHash = Uri.encode("#");
                                num = num + encodedHash;
                                dialIntent.setData(Uri.parse("tel:" + num));
                                if(ContextCompat.checkSelfPermission(InternetForfaitsMensuelActivity.this, Manifest.permission.CALL_PHONE)==PackageManager.PERMISSION_GRANTED) {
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
     * Same flow for row 3, dialling a code ending in *4 after confirmation.
     */
    protected void showDialogFour() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.activity_acheter_forfait_internet_pro_four_check, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Acheter",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,int id) {
                                Intent dialIntent = new Intent(Intent.ACTION_CALL);
                                String num = "*612*1*1*3*4";
                                String encodedHash = Uri.encode("#");
                                num = num + encodedHash;
                                dialIntent.setData(Uri.parse("tel:" + num));
                                if(ContextCompat.checkSelfPermission(InternetForfaitsMensuelActivity.this, Manifest.permission.CALL_PHONE)==PackageManager.PERMISSION_GRANTED) {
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
        // Defers entirely to the default back handling.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_les_forfaits_mensuel);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Menu Achat Forfait Internet Mensuel");
        items = new ArrayList<>();

        // One entry per title, in array order, which must stay aligned with the positions tested
        // in the click listener.
        for (int i = 0; i < optionTitles.length; i++) {
            MenuEntry item = new MenuEntry(optionIcons[i], optionTitles[i],optionSubtitles[i] );
            items.add(item);
        }

        headerText = (TextView) findViewById(R.id.textView3);
        // createFromAsset throws if the font file is missing from assets, so this screen would
        // fail to open.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        headerText.setTypeface(typeFace);
        menuList = (ListView) findViewById(R.id.MenuAchatForfaitsInternetMensuelMenuList);
        // Positions in the ListView follow the order of items as built above.
        MenuItemAdapter adapter = new MenuItemAdapter(this, R.layout.mylist, items);
        menuList.setAdapter(adapter);

        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // At most one branch matches a tap; any position above 3 is ignored.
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
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The same home menu resource is inflated here; true makes it show.
        inflater.inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home:
                // Opens MainActivity with a plain intent; this activity is not finished.
                startActivity(new Intent(InternetForfaitsMensuelActivity.this, MainActivity.class));
                break;
            default:
                break;
        }
        // action_home and the up arrow both still reach the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }
}
