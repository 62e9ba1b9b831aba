/*
 * Shows a two-row menu of call-bundle balance screens. onCreate logs a Firebase Analytics
 * select-content event, builds one MenuEntry per index from the three parallel static arrays,
 * binds them to the ListView through MenuItemAdapter, and routes row clicks by position to one of
 * two activities. The options menu adds a home action that starts MainActivity.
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

public class AppelBalanceActivity extends AppCompatActivity {


    List<MenuEntry> items;
    ListView listView;
    TextView titleView;
    /**
     * titles, subtitles and icons are read with the same index in onCreate, so they must keep
     * equal length; the loop runs to titles.length, and a shorter subtitles or icons array would
     * throw ArrayIndexOutOfBoundsException.
     */
    public static final String[] titles = new String[] {
            "Forfait Local",
            "Forfait International"};
    public static final String[] subtitles = new String[] {
            "Solde Forfait Local",
            "Solde Forfait International"};
    public static final Integer[] icons = new Integer[] {
            R.drawable.localtariff,
            R.drawable.internationaltarif};

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appelbalance);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Solde Forfait Appel");

        //Analytics info
        // Obtenir l'instance Firebase Analytics.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Solde Forfait Appel");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


        // Rows keep array order, so list position 0 is the first title; the click handler's
        // position checks depend on this order.
        items=new ArrayList<MenuEntry>();
        for(int i=0; i<titles.length;i++){
            MenuEntry item = new MenuEntry(icons[i],titles[i],subtitles[i]);
            items.add(item);
        }

        titleView= (TextView) findViewById(R.id.textView3);

        // createFromAsset loads the font by path from the app's assets folder, so the path must
        // match a bundled asset file.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        titleView.setTypeface(typeface);

        listView=(ListView)findViewById(R.id.AppelBalancesMenuList);
        MenuItemAdapter adapter = new MenuItemAdapter(this, R.layout.mylist, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Position 0 opens LocalBalancesActivity and position 1 opens
                // InternationalBalancesActivity; any other position does nothing.
                if(position==0)
                {
                    Intent newLocalBalancesPage = new Intent(AppelBalanceActivity.this, LocalBalancesActivity.class);
                    startActivity(newLocalBalancesPage);
                }
                if(position==1)
                {
                    Intent newInternationalBalancesPage = new Intent(AppelBalanceActivity.this, InternationalBalancesActivity.class);
                    startActivity(newInternationalBalancesPage);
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

            // After MainActivity is started, the switch breaks and the method still returns the
            // result of super, so the home action is not reported as handled here.
            case R.id.action_home:
                // Ouvre l'activité principale
                startActivity(new Intent(this, MainActivity.class));

                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
