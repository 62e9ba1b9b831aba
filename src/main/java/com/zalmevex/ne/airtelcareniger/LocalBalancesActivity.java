/*
 * Lists three entries whose captions name day, month and night minute plans. Tapping one
 * immediately dials a fixed USSD code, with no confirmation step. onCreate logs a Firebase event,
 * builds MenuEntry rows from three parallel static arrays and maps list positions 0 to 2 to three
 * codes. A call is placed only when CALL_PHONE is already granted. The action bar's home item
 * opens MainActivity.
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

public class LocalBalancesActivity extends AppCompatActivity{
    ListView menuList;
    TextView headerText;
    List<MenuEntry> items;
    /**
     * Captions for the three rows. The onCreate loop uses this length, so the subtitle and icon
     * arrays must have at least three elements.
     */
    public static final String[] optionTitles = { "Forfait Journalier (Minutes)", "Forfait Mensuel (Minutes)", "Forfait Nuit (Minutes)" };
    public static final String[] optionSubtitles = { "Solde forfait local jour", "Solde forfait local mensuel", "Solde forfait local nuit" };
    public static final Integer[] optionIcons = { R.drawable.localtariff,R.drawable.localtariff,R.drawable.localtariff};
    /**
     * Set in onCreate and used there only, to log the screen's opening.
     */
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localbalances);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Solde Forfait Appel Local");

        // Init Firebase Analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logs one SELECT_CONTENT event tagged with this screen's title each time onCreate runs,
        // which includes recreation after a configuration change.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Solde Forfait Appel Local");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        items = new ArrayList<>();

        for (int i = 0; i < optionTitles.length; i++) {
            MenuEntry item = new MenuEntry(optionIcons[i], optionTitles[i],optionSubtitles[i] );
            items.add(item);
        }

        headerText = (TextView) findViewById(R.id.textView3);
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        headerText.setTypeface(typeFace);
        menuList = (ListView) findViewById(R.id.AppelBalncesLocalMenuList);
        MenuItemAdapter adapter = new MenuItemAdapter(this, R.layout.mylist, items);
        menuList.setAdapter(adapter);

        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 dials *137*7, row 1 *137*5 and row 2 *137*22. Each has "%23" appended,
                // because a raw '#' would start a URI fragment and be stripped from the number.
                if(position == 0){
                    Intent dialIntent = new Intent(Intent.ACTION_CALL);
                    String num = "*137*7";
                    String encodedHash = Uri.encode("#");
                    num = num + encodedHash;
                    dialIntent.setData(Uri.parse("tel:" + num));
                    // Without CALL_PHONE the handler returns, so the tap does nothing and shows no
                    // message.
                    if(ContextCompat.checkSelfPermission(LocalBalancesActivity.this, Manifest.permission.CALL_PHONE)!=PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(dialIntent);
                }
                if(position == 1){
                    Intent dialIntent = new Intent(Intent.ACTION_CALL);
                    String num = "*137*5";
                    String encodedHash = Uri.encode("#");
                    num = num + encodedHash;
                    dialIntent.setData(Uri.parse("tel:" + num));
                    if(ContextCompat.checkSelfPermission(LocalBalancesActivity.this, Manifest.permission.CALL_PHONE)!=PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(dialIntent);
                }
                if(position == 2){
                    Intent dialIntent = new Intent(Intent.ACTION_CALL);
                    String num = "*137*22";
                    String encodedHash = Uri.encode("#");
                    num = num + encodedHash;
                    dialIntent.setData(Uri.parse("tel:" + num));
                    // Same permission rule as rows 0 and 1, written as a positive check; the
                    // outcome is identical.
                    if(ContextCompat.checkSelfPermission(LocalBalancesActivity.this, Manifest.permission.CALL_PHONE)==PackageManager.PERMISSION_GRANTED) {
                        startActivity(dialIntent);
                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home:
                // Plain intent to MainActivity; afterwards the item still reaches the superclass
                // below.
                startActivity(new Intent(LocalBalancesActivity.this, MainActivity.class));
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
