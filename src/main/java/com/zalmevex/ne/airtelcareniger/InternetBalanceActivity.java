/*
 * Lists four internet balance queries, and tapping a row dials that balance's fixed code as a
 * phone call. onCreate builds MenuEntry rows from three parallel arrays and shows them through
 * MenuItemAdapter. The click listener picks a dial string by row position and fires ACTION_CALL
 * when CALL_PHONE is granted. A home item in the action bar returns to MainActivity.
 */
package com.zalmevex.ne.airtelcareniger;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class InternetBalanceActivity extends AppCompatActivity {
    /**
     * Index i here, in subtitles and in icons forms row i. Row order is tied to the dial codes in
     * onItemClick.
     */
    public static final String[] titles = new String[] {
            "Compte principal",
            "Forfait Jour",
            "Forfait Nuit",
            "CPT internet"
    };

    public static final String[] subtitles = new String[] {
            "solde internet compte principal",
            "solde forfait jour",
            "solde forfait nuit",
            "solde CPT internet"
    };

    /**
     * Each array must have at least titles.length entries, because the loop in onCreate indexes
     * all three by the same i.
     */
    public static final Integer[] icons = {
            R.drawable.airtelinternet,
            R.drawable.airtelinternet,
            R.drawable.airtelinternet,
            R.drawable.airtelinternet
    };

    ListView menuList;
    List<MenuEntry> items;
    TextView headerText;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_internet_balance);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Solde Forfait Internet");

        items = new ArrayList<MenuEntry>();
        // The row count comes from titles.length, so four rows are built, in array order.
        for(int i=0; i < titles.length; i++) {
            MenuEntry item = new MenuEntry(icons[i], titles[i], subtitles[i]);
            items.add(item);
        }

        //Initializing textview for custom fonts
        headerText = (TextView) findViewById(R.id.textView3);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");

        headerText.setTypeface(font);


        // The ListView shows the list built above through MenuItemAdapter and the mylist row
        // layout.
        menuList = (ListView) findViewById(R.id.InternetBalancesMenuList);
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

                // Position 0 (Compte principal) dials *137*1004%23. Uri.encode("#") supplies the
                // %23 so that Uri.parse keeps '#' in the number.
                if( itemPosition == 0)
                {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    final String dialCode = "*137*1004" + Uri.encode("#");
                    callIntent.setData(Uri.parse("tel:"+dialCode));

                    // ACTION_CALL is started only with CALL_PHONE already granted; without it the
                    // tap is silently ignored. All four branches use the same check.
                    if(ContextCompat.checkSelfPermission(InternetBalanceActivity.this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){

                    }
                    else{
                        /// Making the call
                        startActivity(callIntent);
                    }

                }


                // Position 1 dials *137*1010%23. The codes do not follow row order (row 1 uses
                // 1010, row 2 uses 1001), so any reordering must keep each code with its title.
                if( itemPosition == 1)
                {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    final String dialCode = "*137*1010" + Uri.encode("#");
                    callIntent.setData(Uri.parse("tel:"+dialCode));

                    if(ContextCompat.checkSelfPermission(InternetBalanceActivity.this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){

                    }
                    else{
                        /// Making the call
                        startActivity(callIntent);
                    }

                }


                // Position 2 dials *137*1001%23.
                if( itemPosition == 2)
                {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    final String dialCode = "*137*1001" + Uri.encode("#");
                    callIntent.setData(Uri.parse("tel:"+dialCode));

                    if(ContextCompat.checkSelfPermission(InternetBalanceActivity.this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){

                    }
                    else{
                        /// Making the call
                        startActivity(callIntent);
                    }

                }


                // Position 3 dials *137*1012%23. A position outside 0 to 3 matches no branch and
                // dials nothing.
                if( itemPosition == 3)
                {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    final String dialCode = "*137*1012" + Uri.encode("#");
                    callIntent.setData(Uri.parse("tel:"+dialCode));

                    if(ContextCompat.checkSelfPermission(InternetBalanceActivity.this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){

                    }
                    else{
                        /// Making the call
                        startActivity(callIntent);
                    }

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
     * The home item starts MainActivity. The item is then still handed to the superclass, whose
     * return value is used.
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
