/*
 * Lists the two Falla purchase options and opens the matching purchase screen when a row is
 * tapped. onCreate logs one SELECT_CONTENT analytics event and builds one MenuEntry per title from
 * three parallel arrays. It hands the entries to MenuItemAdapter with the mylist row layout, then
 * routes clicks by row position. The action bar gets a home item that opens MainActivity.
 */
package com.zalmevex.ne.airtelcareniger;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe d'Achat de forfait Mkoudy.
 */
public class ForfaitAchatProduitsMKoudyItemsActivity extends AppCompatActivity {
    /**
     * Parallel arrays: index i of titles, subtitles and icons together describe row i. The row
     * position also decides which screen opens, so reordering rows means updating onItemClick.
     */
    public static final String[] titles = new String[] {
            "Falla 150F",
            "Falla 300F"
    };

    public static final String[] subtitles = new String[] {
            "4 MINS - 4 SMS valable jusqu'a 00H",
            "12 MINS - 5 SMS valable jusqu'a 00H"

    };

    public static final Integer[] icons = {
            R.drawable.vas,
            R.drawable.vas

    };

    ListView menuList;
    List<MenuEntry> items;
    TextView headerText;
    private FirebaseAnalytics analytics;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_acheter_forfait_menumkoudy_items);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Menu Achat Forfait MKoudi");


        analytics=FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Menu Achat Forfait MKoudi");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        items = new ArrayList<MenuEntry>();
        // The loop is bounded by titles.length, so subtitles and icons must each have at least as
        // many entries or an ArrayIndexOutOfBoundsException is thrown.
        for(int i=0; i < titles.length; i++) {
            MenuEntry item = new MenuEntry(icons[i], titles[i], subtitles[i]);
            items.add(item);
        }

        //Initializing textview for custom fonts
        headerText = (TextView) findViewById(R.id.textView3);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");

        headerText.setTypeface(font);


        menuList = (ListView) findViewById(R.id.AchatProdMkoudyForfaitsItemsMenuList);
        // The adapter receives the list built above, so rows appear in array order.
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

                // Position 0 opens the Falla Un screen and position 1 the Falla Deux screen. Any
                // other position is ignored.
                if( itemPosition == 0)
                {
                    /// starting the activity / application
                    Intent intent = new Intent(view.getContext(), ForfaitAchatProduitsMKoudyActivity.class);
                    // The screen is started with request code 0.
                    startActivityForResult(intent, 0);

                }

                if( itemPosition == 1)
                {
                    /// starting the activity / application
                    Intent intent = new Intent(view.getContext(), ForfaitAchatProduitsMKoudyFallaDeuxActivity.class);
                    startActivityForResult(intent, 0);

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
     * Tapping the home item starts MainActivity on top of this screen. Every item, home included,
     * is still passed to the superclass, and its result is returned.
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
