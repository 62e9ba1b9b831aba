/*
 * Lists four weekly internet bundles and, when a row is tapped, asks for confirmation in a dialog
 * before dialling the purchase code as a phone call. onCreate builds the rows from three parallel
 * arrays and binds them through MenuItemAdapter. It maps positions 0 to 3 onto the four dialog
 * methods. Each dialog method inflates its own confirmation layout and differs from the others
 * only in that layout and in the last digit of its dial string. The call is placed only from a
 * dialog's Acheter button. Nothing about a dialog is kept in fields; a new one is built on every
 * tap.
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
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class InternetForfaitsHebdoActivity extends AppCompatActivity {
    /**
     * Row labels; index i here, in subtitles and in icons describes the same row, and the row
     * position selects the dialog opened in onItemClick.
     */
    public static final String[] titles = new String[] {
            "ALAIZ - 499F",
            "ALAIZ - 1000F",
            "ALAIZ - 2000F",
            "ALAIZ - 5000F"
    };

    public static final String[] subtitles = new String[] {
            "150 MO",
            "500 MO ",
            "1 GO",
            "3,2 GO "
    };

    public static final Integer[] icons = {
            R.drawable.achat_icon,
            R.drawable.achat_icon,
            R.drawable.achat_icon,
            R.drawable.achat_icon
    };

    ListView menuList;
    List<MenuEntry> items;
    TextView headerText;


    /**
     * Confirmation for row 0. The dialog is built and shown fresh each time, so repeated taps
     * create separate dialogs, and there is no shared state to reset.
     */
    protected void showAlaizOneDialog()
    {
        // The confirmation view is inflated with no parent because the dialog attaches it through
        // setView.
        LayoutInflater li = LayoutInflater.from(this);
        //Creating a View from the confirmation layout
        View promptsView = li.inflate(R.layout.activity_acheter_forfait_internet_alaiz_one_check, null);
        //Creating the AlertDialog Builder
        AlertDialog.Builder alert = new AlertDialog.Builder(InternetForfaitsHebdoActivity.this);
        //Adding the View to the AlertDialog Builder
        alert.setView(promptsView);
        // With setCancelable(false), the back key and touches outside do not close the dialog, so
        // only Acheter or Annuler can. AlertDialog closes itself after either button is pressed.
        alert.setCancelable(false).setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // Gives *612*1*1*2*1%23. Uri.encode turns '#' into %23 so that Uri.parse keeps it
                // in the number rather than reading it as a fragment marker.
                final String dialCode = "*612*1*1*2*1" + Uri.encode("#");
                callIntent.setData(Uri.parse("tel:"+dialCode));

                // The call starts only when CALL_PHONE is already granted; otherwise pressing
                // Acheter simply closes the dialog with no call.
                if(ContextCompat.checkSelfPermission(InternetForfaitsHebdoActivity.this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){

                }
                else{
                    /// Making the call
                    startActivity(callIntent);
                }

            }
        }).setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                // Closes the dialog without dialling anything.
                dialog.cancel();

            }


        });
        //Create AlertDialog from the Builder
        AlertDialog alertDialog = alert.create();
        //Displaying the AlertDialog
        alertDialog.show();
    }

    /**
     * Same flow as showAlaizOneDialog, used for row 1, with its own confirmation layout and a dial
     * string ending in 2: *612*1*1*2*2%23.
     */
    protected void showAlaizTwoDialog()
    {
        LayoutInflater li = LayoutInflater.from(this);
        //Creating a View from the confirmation layout
        View promptsView = li.inflate(R.layout.activity_acheter_forfait_internet_alaiz_two_check, null);
        //Creating the AlertDialog Builder
        AlertDialog.Builder alert = new AlertDialog.Builder(InternetForfaitsHebdoActivity.this);
        //Adding the View to the AlertDialog Builder
        alert.setView(promptsView);
        alert.setCancelable(false).setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // Only this last digit and the inflated layout tell this dialog apart from the
                // other three.
                final String dialCode = "*612*1*1*2*2" + Uri.encode("#");
                callIntent.setData(Uri.parse("tel:"+dialCode));

                // Dialling is skipped when CALL_PHONE has not been granted.
                if(ContextCompat.checkSelfPermission(InternetForfaitsHebdoActivity.this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){

                }
                else{
                    /// Making the call
                    startActivity(callIntent);
                }

            }
        }).setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.cancel();

            }


        });
        //Create AlertDialog from the Builder
        AlertDialog alertDialog = alert.create();
        //Displaying the AlertDialog
        alertDialog.show();
    }

    /**
     * Same flow for row 2, with its own layout and the dial string *612*1*1*2*3%23.
     */
    protected void showAlaizThreeDialog()
    {
        LayoutInflater li = LayoutInflater.from(this);
        //Creating a View from the confirmation layout
        View promptsView = li.inflate(R.layout.activity_acheter_forfait_internet_alaiz_three_check, null);
        //Creating the AlertDialog Builder
        AlertDialog.Builder alert = new AlertDialog.Builder(InternetForfaitsHebdoActivity.this);
        //Adding the View to the AlertDialog Builder
        alert.setView(promptsView);
        alert.setCancelable(false).setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                Intent callIntent = new Intent(Intent.ACTION_CALL);
                final String dialCode = "*612*1*1*2*3" + Uri.encode("#");
                callIntent.setData(Uri.parse("tel:"+dialCode));

                // As in the other dialogs, the call is made only with CALL_PHONE already granted.
                if(ContextCompat.checkSelfPermission(InternetForfaitsHebdoActivity.this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){

                }
                else{
                    /// Making the call
                    startActivity(callIntent);
                }

            }
        }).setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.cancel();

            }


        });
        //Create AlertDialog from the Builder
        AlertDialog alertDialog = alert.create();
        //Displaying the AlertDialog
        alertDialog.show();
    }

    /**
     * Same flow for row 3, with its own layout and the dial string *612*1*1*2*4%23.
     */
    protected void showAlaizFourDialog()
    {
        LayoutInflater li = LayoutInflater.from(this);
        //Creating a View from the confirmation layout
        View promptsView = li.inflate(R.layout.activity_acheter_forfait_internet_alaiz_four_check, null);
        //Creating the AlertDialog Builder
        AlertDialog.Builder alert = new AlertDialog.Builder(InternetForfaitsHebdoActivity.this);
        //Adding the View to the AlertDialog Builder
        alert.setView(promptsView);
        alert.setCancelable(false).setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                Intent callIntent = new Intent(Intent.ACTION_CALL);
                final String dialCode = "*612*1*1*2*4" + Uri.encode("#");
                callIntent.setData(Uri.parse("tel:"+dialCode));

                // Without CALL_PHONE, Acheter closes the dialog and no call is made.
                if(ContextCompat.checkSelfPermission(InternetForfaitsHebdoActivity.this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){

                }
                else{
                    /// Making the call
                    startActivity(callIntent);
                }

            }
        }).setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                // Annuler only closes the dialog.
                dialog.cancel();

            }


        });
        //Create AlertDialog from the Builder
        AlertDialog alertDialog = alert.create();
        //Displaying the AlertDialog
        alertDialog.show();
    }




    /**
     * Only delegates to the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //Setting the xml layout
        setContentView(R.layout.activity_internet_les_forfaits_hebdo);


        //Initiating the toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Menu Achat Forfait Internet Hebdo.");


        items = new ArrayList<MenuEntry>();
        // Builds four rows in array order; titles.length bounds the loop, so subtitles and icons
        // need at least as many entries.
        for(int i=0; i < titles.length; i++) {
            MenuEntry item = new MenuEntry(icons[i], titles[i], subtitles[i]);
            items.add(item);
        }

        //Initializing textview for custom fonts
        headerText = (TextView) findViewById(R.id.textView3);

        // The bold asset font is applied only to the header text view.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");

        headerText.setTypeface(font);


        menuList = (ListView) findViewById(R.id.MenuAchatForfaitsInternetHebdoMenuList);
        // MenuItemAdapter draws each MenuEntry with the shared mylist row layout.
        MenuItemAdapter adapter = new MenuItemAdapter(this,
                R.layout.mylist, items);
        menuList.setAdapter(adapter);

        // ListView Item Click Listener
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                // ListView Clicked item value
                int itemPosition     = position;

                // Positions map one to one onto the four dialogs, and a position outside 0 to 3
                // opens nothing. Example: tapping the third row (position 2) opens
                // showAlaizThreeDialog, which dials *612*1*1*2*3%23 once Acheter is pressed.
                if( itemPosition == 0)
                {

                    showAlaizOneDialog();

                }

                if( itemPosition == 1)
                {

                    showAlaizTwoDialog();

                }

                if( itemPosition == 2)
                {

                    showAlaizThreeDialog();

                }

                if( itemPosition == 3)
                {

                    showAlaizFourDialog();

                }

            }

        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    /**
     * The home item starts MainActivity. Every item, home included, is then passed to the
     * superclass, and its result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_home:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
