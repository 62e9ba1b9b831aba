/*
 * Shows two bonus entries in a list and, when one is tapped, dials a fixed USSD code straight
 * away, with no confirmation step. onCreate logs a SELECT_CONTENT analytics event, builds
 * MenuEntry rows from the two parallel static arrays, binds them through MenuItemAdapter and
 * attaches the click handler. Each tap builds an ACTION_CALL intent and starts it only when
 * CALL_PHONE is already granted. The overflow menu returns to MainActivity.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class ActivityBonus extends AppCompatActivity {

    TextView titleText;

    // Array of strings for MenuList
    public static final String[] menuTitles = new String[]{
            "Bonus Airtel Money",
            "Bonus Lallé"
    };

    // Array of strings for menuSubtitles
    public static final String[] menuSubtitles = new String[]{
            "Bonus MKoudi",
            "Bonus Lallé "
    };

    /**
     * Menu icons collection.
     */
    public static final Integer[] menuIcons = new Integer[]{
            R.drawable.ic_menu_offers,
            R.drawable.ic_menu_offers,
    };
    /**
     * The {@link ListView} instance.
     */
    ListView menuList;

    /**
     * One MenuEntry per index of menuTitles; list positions 0 and 1 map to the two dial codes in
     * onItemClick.
     */
    List<MenuEntry> menuItems;

    //Firebase Analytics
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Only delegates to the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bonus);

        // Action bar setup
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Bonus");

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Logged each time the activity is created, tagged "Menu Bonus".
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Menu Bonus");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


        menuItems = new ArrayList<>();

        // The bound is menuTitles.length, which is two, so menuSubtitles and menuIcons each need
        // at least two entries.
        for (int i = 0; i < menuTitles.length; i++) {
            MenuEntry menuItem = new MenuEntry(menuIcons[i], menuTitles[i], menuSubtitles[i]);
            menuItems.add(menuItem);
        }


        titleText = (TextView) findViewById(R.id.textView3);
        // Loading Font Face
        Typeface montserrat_font = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");

        // Applying font
        titleText.setTypeface(montserrat_font);

        // Find the ListView resource.
        menuList = (ListView) findViewById(R.id.BonusMenuList);

        // Rows appear in menuItems order, each drawn with R.layout.mylist.
        MenuItemAdapter menuItemAdapter = new MenuItemAdapter(ActivityBonus.this, R.layout.mylist, menuItems);
        menuList.setAdapter(menuItemAdapter);

        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Two separate ifs decide the action; any position other than 0 or 1 does nothing.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                //First Item =  Bonus Airtel Money
                if(position == 0)
                {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    // The encoded "#" makes the URI "tel:*137*2%23"; a raw "#" would be read as a
                    // fragment and dropped.
                    String ussd = "*137*2"+ Uri.encode("#");
                    callIntent.setData(Uri.parse("tel:" + ussd));
                    //Check whether the permission is already given or not
                    int hasCallPhonePermission = ContextCompat.checkSelfPermission(ActivityBonus.this, Manifest.permission.CALL_PHONE);
                    // Without the permission no request is made and nothing is shown.
                    if (hasCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                        startActivity(callIntent);
                    }
                }

                //Second Item = Bonus Lallé
                if(position == 1)
                {
                    Intent in = new Intent(Intent.ACTION_CALL);

                    // Gives "tel:*137*37%23"; this entry shares the same flow as position 0 and
                    // differs only in the code.
                    String ussd = "*137*37"+ Uri.encode("#");
                    in.setData(Uri.parse("tel:" + ussd));
                    //Check whether the permission is already given or not
                    int hasCallPhonePermission = ContextCompat.checkSelfPermission(ActivityBonus.this, Manifest.permission.CALL_PHONE);
                    if (hasCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                        startActivity(in);
                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.home, menu);

        // Returning true makes the inflated "home" menu visible.
        return true;
    }

    //Action bar button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            case R.id.action_home:
                // Starts MainActivity without finishing this screen; every id then still reaches
                // super, whose result is returned.
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
