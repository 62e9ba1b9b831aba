/*
 * Shows a three-row submenu over a looping background video, and each row opens its own follow-up
 * screen by position. onCreate logs one analytics event, builds the rows from three parallel
 * arrays, starts the video once the player is prepared and wires up the row taps. The options menu
 * adds a home item that starts MainActivity.
 */
package com.zalmevex.ne.airtelcareniger;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class PayFactureMkoudyItemsCanalPlusActivity extends AppCompatActivity {
    public static final String[] menuTitles = {"Reconduire mon abonnement", "Changer d'offre", "Memoriser Carte"};
    public static final String[] menuSubtitles = {"Reconduiser votre abonnement canal +", "Changer votre offre actuelle", "Enregistrer une carte pour une recharge rapide"};
    /**
     * All three rows use the same icon. The arrays are parallel: entry i of the titles, subtitles
     * and icons forms row i and must stay in step with the click branches. The build loop indexes
     * the icons and subtitles up to menuTitles.length.
     */
    public static final Integer[] menuIcons = {
            R.drawable.canalplus
            , R.drawable.canalplus,
            R.drawable.canalplus

    };
    TextView titleText;
    VideoView videoView;
    ListView menuList;
    List<MenuEntry> menuItems;

    private FirebaseAnalytics analytics;


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airtel_money_pay_facture_mkoudy_items_canal_plus);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Menu Canal +");




        /* begin log par firebase */

        analytics = FirebaseAnalytics.getInstance(this);

        // Logs SELECT_CONTENT with this screen's content type each time onCreate runs.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Menu Canal+");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        /* end log par firebase */


        menuItems = new ArrayList<MenuEntry>();
        for (int i = 0; i < menuTitles.length; i++) {
            MenuEntry anItem = new MenuEntry(menuIcons[i], menuTitles[i], menuSubtitles[i]);
            menuItems.add(anItem);
        }


        titleText = (TextView) findViewById(R.id.textView3);
        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        titleText.setTypeface(myFont);

        videoView =(VideoView)findViewById(R.id.video);
        Uri video = Uri.parse("android.resource://" + getPackageName() + "/"+ R.raw.canal_st_motz);
        videoView.setVideoURI(video);
        videoView.requestFocus();
        // The video surface stays behind its window, so it hides none of the screen's views.
        videoView.setZOrderOnTop(false);

        // Playback can start only once the player is prepared. Looping then repeats the clip with
        // no completion listener.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);



            }
        });

        menuList = (ListView) findViewById(R.id.PayerFacturesCanalPlusMenuList);
        MenuItemAdapter adapter = new MenuItemAdapter(PayFactureMkoudyItemsCanalPlusActivity.this, R.layout.mylist, menuItems);
        menuList.setAdapter(adapter);

        menuList.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        // Each of the three positions opens its own screen with a plain
                        // startActivity, leaving this menu on the back stack. The branches are
                        // separate ifs, so any other position opens nothing.
                        if (position == 0) {
                            Intent anIntent = new Intent(PayFactureMkoudyItemsCanalPlusActivity.this, PayFactureMkoudyItemsCanalPlusSubItemsReconduireAbonnementActivity.class);
                            startActivity(anIntent);


                        }

                        if (position == 1) {
                            Intent anIntent = new Intent(PayFactureMkoudyItemsCanalPlusActivity.this, PayFactureMkoudyItemsCanalPlusSubItemsChangerDOffreActivity.class);
                            startActivity(anIntent);


                        }

                        if (position == 2) {
                            Intent anIntent = new Intent(PayFactureMkoudyItemsCanalPlusActivity.this, PayFactureMkoudyItemsCanalPlusSubItemsMemoriserCarteActivity.class);
                            startActivity(anIntent);


                        }

                    }
                }
        );

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    /**
     * The home item starts MainActivity with a plain intent, and the method then still falls
     * through to the default handling and returns its result. The up arrow enabled in onCreate is
     * left entirely to that default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home:
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
