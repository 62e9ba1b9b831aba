/*
 * Lists five monthly local-call bundles and, when one is tapped, asks for confirmation before
 * dialling a USSD purchase code. onCreate combines the three parallel static arrays into MenuEntry
 * rows, binds them to the ListView through a MenuItemAdapter, and sends each row position to one
 * of five dialog builders. Each builder inflates its own confirmation layout. When the user
 * presses "Acheter", it fires an ACTION_CALL intent with a tel: URI, but only if CALL_PHONE is
 * already granted. The action bar's overflow menu offers a jump back to MainActivity.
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

public class AcheterForfaitAppelLocalMenItemsMensuelActivity extends AppCompatActivity {

    /**
     * Heading text view from the layout; onCreate uses it only to apply the bold Montserrat
     * typeface.
     */
    TextView titleText;

    // Array of strings for MenuList
    public static final String[] menuTitles = new String[]{
            "FALLA 1000F",
            "FALLA 3000F",
            "OGA 5000F",
            "OGA 10000F",
            "OGA 15000F"
    };

    // Array of strings for menuSubtitles
    public static final String[] menuSubtitles = new String[]{
            "20 MINS - 20 SMS",
            "75 MINS - 60 SMS",
            "150 MINS - 100 SMS",
            "400 MINS - 200 SMS",
            "700 MINS"

    };

    /**
     * Menu icons collection.
     */
    public static final Integer[] menuIcons = new Integer[]{
            R.drawable.achat_icon,
            R.drawable.achat_icon,
            R.drawable.achat_icon,
            R.drawable.achat_icon,
            R.drawable.achat_icon

    };
    /**
     * The {@link ListView} instance.
     */
    ListView menuList;

    /**
     * Filled in onCreate with one row per index of menuTitles, so index i here is list position i
     * and picks the dialog chosen in onItemClick.
     */
    List<MenuEntry> menuItems;

    /**
     * Only delegates to the default back handling; nothing extra happens when leaving the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Confirmation for the first row: shows the inflated layout with "Acheter" and "Annuler"
     * buttons and, on confirm, dials "*322*2*1*1" followed by an encoded "#". The other four
     * show...Dialog methods repeat this flow exactly and differ only in the layout and in the
     * fourth field of the code.
     */
    protected void showFalla1000Dialog()
    {
        //get XML dialog layout file
        LayoutInflater li = LayoutInflater.from(this);
        // Inflated with a null parent because the dialog becomes its host, so the root element's
        // XML layout params are not applied.
        View promptView = li.inflate(R.layout.activity_acheter_forfait_local_men_items_mensuel_falla_one_check, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set dialog layout to alertdialog builder
        alertDialogBuilder.setView(promptView);

        // setCancelable(false) stops the back key and outside taps from closing the dialog, so it
        // ends only through one of its two buttons.
        alertDialogBuilder.setCancelable(false).setPositiveButton("Acheter",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        // ACTION_CALL places the call directly instead of opening the dialer
                        // first, which is why CALL_PHONE must be held.
                        Intent in = new Intent(Intent.ACTION_CALL);

                        // The "#" is encoded to "%23" because a raw "#" in a URI starts the
                        // fragment part and would be cut from the number; the result is
                        // "*322*2*1*1%23".
                        String ussd = "*322*2*1*1"+ Uri.encode("#");
                        in.setData(Uri.parse("tel:" + ussd));
                        //Check whether the permission is already given or not
                        int hasCallPhonePermission = ContextCompat.checkSelfPermission(AcheterForfaitAppelLocalMenItemsMensuelActivity.this, Manifest.permission.CALL_PHONE);
                        // Without the permission the tap does nothing visible: no request is made,
                        // no message is shown, and the dialog still closes as any standard button
                        // does.
                        if (hasCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                            // The call is started from this activity; the outcome of the USSD
                            // session is not observed here.
                            startActivity(in);
                        }
                    }
                })
                .setNegativeButton("Annuler",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,int id) {
                                // cancel() dismisses the dialog without dialling; no cancel
                                // listener is set, so nothing else runs.
                                dialog.cancel();
                            }
                        });

        // create dialog box
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show dialog box
        alertDialog.show();
    }

    /**
     * Same flow as showFalla1000Dialog for the second row, with its own layout and the code
     * "*322*2*2*1" plus an encoded "#".
     */
    protected void showFalla3000Dialog()
    {
        //get XML dialog layout file
        LayoutInflater li = LayoutInflater.from(this);
        View promptView = li.inflate(R.layout.activity_acheter_forfait_local_men_items_mensuel_falla_two_check, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set dialog layout to alertdialog builder
        alertDialogBuilder.setView(promptView);

        alertDialogBuilder.setCancelable(false).setPositiveButton("Acheter",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        Intent in = new Intent(Intent.ACTION_CALL);

                        // Only the fourth field differs from the first dialog's code: 2 here, for
                        // list position 1.
                        String ussd = "*322*2*2*1"+ Uri.encode("#");
                        in.setData(Uri.parse("tel:" + ussd));
                        //Check whether the permission is already given or not
                        int hasCallPhonePermission = ContextCompat.checkSelfPermission(AcheterForfaitAppelLocalMenItemsMensuelActivity.this, Manifest.permission.CALL_PHONE);
                        if (hasCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                            startActivity(in);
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

        // create dialog box
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show dialog box
        alertDialog.show();
    }

    /**
     * Same flow as showFalla1000Dialog for the third row, with its own layout.
     */
    protected void showOga5000Dialog()
    {
        //get XML dialog layout file
        LayoutInflater li = LayoutInflater.from(this);
        View promptView = li.inflate(R.layout.activity_acheter_forfait_local_men_items_mensuel_oga_one_check, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set dialog layout to alertdialog builder
        alertDialogBuilder.setView(promptView);

        alertDialogBuilder.setCancelable(false).setPositiveButton("Acheter",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        Intent in = new Intent(Intent.ACTION_CALL);

                        // Fourth field is 3, for list position 2; it becomes "*322*2*3*1%23" in
                        // the URI.
                        String ussd = "*322*2*3*1"+ Uri.encode("#");
                        in.setData(Uri.parse("tel:" + ussd));
                        //Check whether the permission is already given or not
                        int hasCallPhonePermission = ContextCompat.checkSelfPermission(AcheterForfaitAppelLocalMenItemsMensuelActivity.this, Manifest.permission.CALL_PHONE);
                        if (hasCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                            startActivity(in);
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

        // create dialog box
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show dialog box
        alertDialog.show();
    }

    /**
     * Same flow as showFalla1000Dialog for the fourth row, with its own layout.
     */
    protected void showOga10000Dialog()
    {
        //get XML dialog layout file
        LayoutInflater li = LayoutInflater.from(this);
        View promptView = li.inflate(R.layout.activity_acheter_forfait_local_men_items_mensuel_oga_two_check, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set dialog layout to alertdialog builder
        alertDialogBuilder.setView(promptView);

        alertDialogBuilder.setCancelable(false).setPositiveButton("Acheter",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        Intent in = new Intent(Intent.ACTION_CALL);

                        // Fourth field is 4, for list position 3.
                        String ussd = "*322*2*4*1"+ Uri.encode("#");
                        in.setData(Uri.parse("tel:" + ussd));
                        //Check whether the permission is already given or not
                        int hasCallPhonePermission = ContextCompat.checkSelfPermission(AcheterForfaitAppelLocalMenItemsMensuelActivity.this, Manifest.permission.CALL_PHONE);
                        if (hasCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                            startActivity(in);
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

        // create dialog box
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show dialog box
        alertDialog.show();
    }

    /**
     * Same flow as showFalla1000Dialog for the fifth and last row, with its own layout.
     */
    protected void showOga15000Dialog()
    {
        //get XML dialog layout file
        LayoutInflater li = LayoutInflater.from(this);
        View promptView = li.inflate(R.layout.activity_acheter_forfait_local_men_items_mensuel_oga_three_check, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set dialog layout to alertdialog builder
        alertDialogBuilder.setView(promptView);

        alertDialogBuilder.setCancelable(false).setPositiveButton("Acheter",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        Intent in = new Intent(Intent.ACTION_CALL);

                        // Fourth field is 5, for list position 4.
                        String ussd = "*322*2*5*1"+ Uri.encode("#");
                        in.setData(Uri.parse("tel:" + ussd));
                        //Check whether the permission is already given or not
                        int hasCallPhonePermission = ContextCompat.checkSelfPermission(AcheterForfaitAppelLocalMenItemsMensuelActivity.this, Manifest.permission.CALL_PHONE);
                        if (hasCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                            startActivity(in);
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

        // create dialog box
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show dialog box
        alertDialog.show();
    }

    /**
     * Sets up the layout, the action bar, the row data, the font, the adapter and then the click
     * routing; every findViewById below depends on setContentView having run first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu_achat_forfaits_appel_local_menitems_mensuel);

        // Action bar setup
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Fixed French title string; the up arrow enabled just above is not handled by the
        // action_home case, so it is left to the super call.
        getSupportActionBar().setTitle("Achat Forfait Appel Local Mensuel");

        menuItems = new ArrayList<>();

        // The loop bound is menuTitles.length, so menuSubtitles and menuIcons need at least as
        // many entries or the lookup throws ArrayIndexOutOfBoundsException; all three hold five.
        for (int i = 0; i < menuTitles.length; i++) {
            // Arguments go in the order icon, title, subtitle; for example, index 1 gives
            // achat_icon, "FALLA 3000F", "75 MINS - 60 SMS".
            MenuEntry menuItem = new MenuEntry(menuIcons[i], menuTitles[i], menuSubtitles[i]);
            menuItems.add(menuItem);
        }


        // Typeface.createFromAsset throws if the font file is absent from assets, which would
        // abort onCreate.
        titleText = (TextView) findViewById(R.id.textView3);
        // Loading Font Face
        Typeface montserrat_font = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");

        // Applying font
        titleText.setTypeface(montserrat_font);

        // Find the ListView resource.
        menuList = (ListView) findViewById(R.id.MenuAchatForfaitsAppelLocMensuelMenItemsMenuList);

        // The adapter gets this same list, so rows appear in menuItems order, each drawn with
        // R.layout.mylist.
        MenuItemAdapter menuItemAdapter = new MenuItemAdapter(AcheterForfaitAppelLocalMenItemsMensuelActivity.this, R.layout.mylist, menuItems);
        menuList.setAdapter(menuItemAdapter);

        // Positions are tested with separate ifs; because position holds one value, at most one
        // dialog opens, and a position outside 0–4 opens none.
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position == 0)
                {
                    showFalla1000Dialog();
                }
                if(position == 1)
                {
                    showFalla3000Dialog();
                }
                if(position == 2)
                {
                    showOga5000Dialog();
                }
                if(position == 3)
                {
                    showOga10000Dialog();
                }
                if(position == 4)
                {
                    showOga15000Dialog();
                }
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        // Inflates the shared "home" menu; returning true makes it show.
        inflater.inflate(R.menu.home, menu);

        return true;
    }

    //Action bar button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            // Only action_home is handled here; it starts MainActivity without finishing this
            // screen, so this screen stays on the back stack.
            case R.id.action_home:
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
        // Every id, action_home included, still reaches super, and its return value is passed
        // back.
        return super.onOptionsItemSelected(item);
    }
}
