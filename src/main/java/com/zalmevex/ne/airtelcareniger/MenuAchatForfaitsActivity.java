/*
 * Second-level menu that lists two rows built from the parallel titles, subtitles and icons arrays
 * and, on a tap, starts the tabbed call-bundle or internet-bundle screen chosen by row position.
 * The list, adapter and heading font are set up the same way as on the other list screens, and the
 * options menu's home item opens MainActivity.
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

/**
 * Bundle purchase menu: a two-row list leading to the call or the internet bundle screens.
 */
public class MenuAchatForfaitsActivity extends AppCompatActivity {

    List<MenuEntry> items;
    ListView listView;
    TextView titleView;
    /**
     * Indexed together with subtitles and icons in onCreate; all three need the same length
     * because the loop runs to titles.length.
     */
    public static final String[] titles = new String[] {
            "Forfait Appel",
            "Forfait Internet"};
    public static final String[] subtitles = new String[] {
            "Menu forfait appel",
            "Menu forfait internet"};
    public static final Integer[] icons = new Integer[] {
            R.drawable.mon_compte,
            R.drawable.ic_menu_help};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_achat_forfaits);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Menu Achat Forfait");

        // Rebuilt on every onCreate, so a recreated activity starts from a fresh list.
        items=new ArrayList<MenuEntry>();
        for(int i=0; i<titles.length;i++){
            MenuEntry item = new MenuEntry(icons[i],titles[i],subtitles[i]);
            items.add(item);
        }

        titleView= (TextView) findViewById(R.id.textView3);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        titleView.setTypeface(typeface);

        // setAdapter throws NullPointerException if this id is absent from
        // activity_menu_achat_forfaits.
        listView=(ListView)findViewById(R.id.MenuAchatForfaitsMenuList);
        MenuItemAdapter adapter = new MenuItemAdapter(this, R.layout.mylist, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of titles; a third entry would need its own branch,
                // or its tap would do nothing.
                if(position==0)
                {
                    startActivity(new Intent(MenuAchatForfaitsActivity.this, AirtelAchatForfaitAppelTabbedActivity.class));
                }
                if(position==1)
                {
                    startActivity(new Intent(MenuAchatForfaitsActivity.this, AirtelAchatForfaitInternetTabbedActivity.class));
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
        // Only action_home is handled; every item, this one included, is then passed to the
        // superclass, whose result is returned.
        switch (item.getItemId()) {
            case R.id.action_home:
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
