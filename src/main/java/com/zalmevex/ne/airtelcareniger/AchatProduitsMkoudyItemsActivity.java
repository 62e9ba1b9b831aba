/*
 * Shows a list of four MKoudi purchase actions and opens a separate activity for whichever row is
 * tapped. onCreate builds MenuEntry rows from three parallel static arrays, hands them to
 * MenuItemAdapter with the mylist row layout, and maps click positions 0 to 3 onto the buy, gift,
 * Shap Shap and package screens. The action bar offers up navigation and a home item that starts
 * MainActivity.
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

public class AchatProduitsMkoudyItemsActivity extends AppCompatActivity {
    /**
     * Parallel arrays: row i uses icons[i], titles[i] and subtitles[i], so all three must keep the
     * same length and the same order as the positions handled in the click listener.
     */
    public static final String[] subtitles = {"Acheter via MKoudi", "Offrir via MKoudi", "Shap Shap MKoudi", "Forfait MKoudi"};
    public static final String[] titles = {"M'acheter du crédit", "Offrir du crédit", "Acheter Shap Shap", "Forfaits"};
    public static final Integer[] icons = {R.drawable.contact, R.drawable.ic_menu_help, R.drawable.ic_menu_loc_tarif, R.drawable.airtelinternet};
    List<MenuEntry> items;
    ListView menuList;
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airtel_money_acheter_produits_mkoudy_items);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Achat Produits MKoudi");
        this.items = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            this.items.add(new MenuEntry(icons[i], titles[i], subtitles[i]));
        }
        this.titleView = (TextView) findViewById(R.id.textView3);
        // Loads the bold font from assets for the heading each time the screen is created.
        this.titleView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf"));
        this.menuList = (ListView) findViewById(R.id.AchatProdMkoudyMenuList);
        this.menuList.setAdapter(new MenuItemAdapter(this, R.layout.mylist, this.items));
        this.menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                // Position equals the array index of the tapped row; each target is started with
                // request code 0.
                if (position == 0) {
                    AchatProduitsMkoudyItemsActivity.this.startActivityForResult(new Intent(view.getContext(), MacheterDuCreditActivity.class), 0);
                }
                if (position == 1) {
                    AchatProduitsMkoudyItemsActivity.this.startActivityForResult(new Intent(view.getContext(), OffrirDuCreditActivity.class), 0);
                }
                if (position == 2) {
                    AchatProduitsMkoudyItemsActivity.this.startActivityForResult(new Intent(view.getContext(), AcheterShapShapActivity.class), 0);
                }
                if (position == 3) {
                    AchatProduitsMkoudyItemsActivity.this.startActivityForResult(new Intent(view.getContext(), ForfaitAchatProduitsMKoudyItemsActivity.class), 0);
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
        // The home item starts MainActivity, and the item is still passed on to the superclass
        // afterwards.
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
