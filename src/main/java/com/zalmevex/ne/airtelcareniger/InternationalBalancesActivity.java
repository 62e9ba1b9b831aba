/*
 * Lists four international-call bundle balances, and tapping a row dials that balance's fixed code
 * as a phone call. onCreate builds one MenuEntry per title from three parallel arrays and binds
 * them to the ListView through MenuItemAdapter. The click listener maps each position 0 to 3 onto
 * its own dial string. No state is kept between taps: each click builds a fresh Intent. The action
 * bar offers a home item that opens MainActivity.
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

public class InternationalBalancesActivity extends AppCompatActivity {
    /**
     * Row i is made of titles[i], subtitles[i] and icons[i]. Its position is also hard-wired to a
     * dial code in onItemClick, so moving a title means moving its branch too.
     */
    public static final String[] titles = new String[] {
            "Forfait Hebdomadaire Diaspora (Minutes)",
            "Forfait Hebdomadaire Business (Minutes)",
            "Forfait Mensuel Diaspora (Minutes)",
            "Forfait Mensuel Business (Minutes)"
    };

    public static final String[] subtitles = new String[] {
            "Solde forfait hebdo diaspora",
            "Solde forfait hebdo business",
            "Solde forfait mensuel diaspora",
            "Solde forfait mensuel business"
    };

    /**
     * Only the first titles.length entries are read by the loop in onCreate.
     */
    public static final Integer[] icons = {
            R.drawable.internationaltarif,
            R.drawable.internationaltarif,
            R.drawable.internationaltarif,
            R.drawable.internationaltarif,
            R.drawable.internationaltarif,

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

        setContentView(R.layout.activity_internationalbalances);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Solde Forfait Appel International");

        items = new ArrayList<MenuEntry>();
        // Builds the rows in array order; titles.length sets the count, so the list has four rows.
        for(int i=0; i < titles.length; i++) {
            MenuEntry item = new MenuEntry(icons[i], titles[i], subtitles[i]);
            items.add(item);
        }

        //Initializing textview for custom fonts
        headerText = (TextView) findViewById(R.id.textView3);

        // The bold font is loaded from assets and is applied only to the header.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");

        headerText.setTypeface(font);


        // Rows are drawn by MenuItemAdapter using the shared mylist layout.
        menuList = (ListView) findViewById(R.id.AppelBalancesInternationalMenuList);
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

                // Position 0 dials *137*60%23; the %23 comes from Uri.encode("#"), which keeps the
                // '#' from being parsed as a URI fragment.
                if( itemPosition == 0)
                {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    final String dialCode = "*137*60" + Uri.encode("#");
                    callIntent.setData(Uri.parse("tel:"+dialCode));

                    // The call goes out only when CALL_PHONE is already granted; otherwise the tap
                    // does nothing. The same check guards each of the four branches.
                    if(ContextCompat.checkSelfPermission(InternationalBalancesActivity.this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){

                    }
                    else{
                        /// Making the call
                        startActivity(callIntent);
                    }

                }


                // Position 1 dials *137*61%23.
                if( itemPosition == 1)
                {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    final String dialCode = "*137*61" + Uri.encode("#");
                    callIntent.setData(Uri.parse("tel:"+dialCode));

                    if(ContextCompat.checkSelfPermission(InternationalBalancesActivity.this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){

                    }
                    else{
                        /// Making the call
                        startActivity(callIntent);
                    }

                }


                // Position 2 dials *137*62%23.
                if( itemPosition == 2)
                {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    final String dialCode = "*137*62" + Uri.encode("#");
                    callIntent.setData(Uri.parse("tel:"+dialCode));

                    if(ContextCompat.checkSelfPermission(InternationalBalancesActivity.this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){

                    }
                    else{
                        /// Making the call
                        startActivity(callIntent);
                    }

                }


                // Position 3 dials *137*63%23. The branches are independent ifs, and at most one
                // can match, so each tap places at most one call.
                if( itemPosition == 3)
                {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    final String dialCode = "*137*63" + Uri.encode("#");
                    callIntent.setData(Uri.parse("tel:"+dialCode));

                    if(ContextCompat.checkSelfPermission(InternationalBalancesActivity.this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){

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
     * The home item starts MainActivity; afterwards every item, including home, falls through to
     * the superclass, whose result is returned.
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
