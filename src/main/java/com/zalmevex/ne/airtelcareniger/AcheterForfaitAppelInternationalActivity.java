/*
 * Lists two international call packages, weekly and monthly, and opens the matching list of offers
 * when one is tapped. Rows come from parallel static arrays through MenuItemAdapter, and the
 * action bar's home item starts MainActivity.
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

import java.util.ArrayList;
import java.util.List;

public class AcheterForfaitAppelInternationalActivity extends AppCompatActivity {
    /**
     * Row i combines icons[i], titles[i] and subtitles[i]; the arrays must stay the same length,
     * because the loop indexes all three by titles.length.
     */
    public static final String[] subtitles = {"DIASPORA ", "BUSINESS"};
    public static final String[] titles = {"Forfait Hebdomadaire", "Forfait Mensuel"};
    public static final Integer[] icons = {R.drawable.internationaltarif, R.drawable.internationaltarif};
    List<MenuEntry> items;
    ListView menuList;
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_achat_forfaits_appel_international);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Achat Forfait Appel International");
        this.items = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            this.items.add(new MenuEntry(icons[i], titles[i], subtitles[i]));
        }
        this.titleView = (TextView) findViewById(R.id.textView3);
        this.titleView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf"));
        this.menuList = (ListView) findViewById(R.id.MenuAchatForfaitAppelInternListMenuList);
        this.menuList.setAdapter(new MenuItemAdapter(this, R.layout.mylist, this.items));
        this.menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                // Position 0 opens the weekly offers and 1 the monthly ones; any other position
                // does nothing. These use startActivity, so no result comes back here.
                if (position == 0) {
                    AcheterForfaitAppelInternationalActivity.this.startActivity(new Intent(AcheterForfaitAppelInternationalActivity.this, AcheterForfaitAppelInternationalMenItemsActivity.class));
                }
                if (position == 1) {
                    AcheterForfaitAppelInternationalActivity.this.startActivity(new Intent(AcheterForfaitAppelInternationalActivity.this, AcheterForfaitAppelInternationalMenItemsMensuelActivity.class));
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts MainActivity, then still lets the superclass handle the item.
        if (item.getItemId() == R.id.action_home) {
            startActivity(new Intent(this, MainActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
