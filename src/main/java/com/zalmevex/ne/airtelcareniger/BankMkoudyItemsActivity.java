/*
 * Lists two banks and opens the matching bank activity on tap. onCreate builds MenuEntry rows from
 * three parallel static arrays, shows them with MenuItemAdapter and attaches MenuClickListener,
 * which maps row position to an activity. The Home menu item opens MainActivity.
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

public class BankMkoudyItemsActivity extends AppCompatActivity {
    /**
     * Index i of the three arrays forms row i; positions 0 and 1 are routed in onItemClick, so a
     * new row needs a matching branch there to do anything.
     */
    public static final String[] menuTitles = {"Ecobank", "Sonibank"};
    public static final String[] menuSubtitles = {"Gestion compte Ecobank", "Gestion compte Sonibank"};
    public static final Integer[] menuIcons = {R.drawable.ecobank_icon, R.drawable.sonibank_icon};
    List<MenuEntry> menuEntries;
    ListView menuList;
    TextView titleText;

    class MenuClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Each position starts its activity with a plain explicit intent carrying no extras;
            // this activity stays on the stack beneath it.
            if (position == 0) {
                Intent intent = new Intent(BankMkoudyItemsActivity.this, BankMkoudyEcobankItemsActivity.class);
                BankMkoudyItemsActivity.this.startActivity(intent);
            }
            if (position == 1) {
                Intent intent = new Intent(BankMkoudyItemsActivity.this, BankMkoudySonibankItemsActivity.class);
                BankMkoudyItemsActivity.this.startActivity(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airtel_money_banque_mkoudy_items);
        // Requires a theme with an action bar, since the result is not null-checked.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Menu Bank");
        this.menuEntries = new ArrayList<>();
        for (int i = 0; i < menuTitles.length; i++) {
            this.menuEntries.add(new MenuEntry(menuIcons[i], menuTitles[i], menuSubtitles[i]));
        }
        this.titleText = (TextView) findViewById(R.id.textView3);
        // The font asset must exist, or creating the typeface fails and onCreate aborts.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        this.titleText.setTypeface(myTypeface);
        this.menuList = (ListView) findViewById(R.id.BankMenuList);
        // The adapter keeps menuEntries' order, so the tapped position equals the array index.
        this.menuList.setAdapter(new MenuItemAdapter(this, R.layout.mylist, this.menuEntries));
        this.menuList.setOnItemClickListener(new MenuClickListener());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home:
                // Starts MainActivity on top without flags, then returns the superclass result.
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
