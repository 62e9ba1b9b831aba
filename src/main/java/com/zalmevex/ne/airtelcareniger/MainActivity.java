/*
 * Serves as the home screen: a list of seven rows built from three parallel arrays, a navigation
 * drawer, a floating menu of four direct-dial buttons and a looping background video, all wired up
 * in onCreate. Both row taps and drawer selections end in startActivity calls for other screens.
 * The drawer path goes through navigateTo, which also closes the drawer. Dialing needs the
 * CALL_PHONE permission, which onCreate requests under request code 1 and
 * onRequestPermissionsResult answers; until it is granted, the dial buttons do nothing. One
 * Firebase Analytics event is logged every time onCreate runs.
 */
package com.zalmevex.ne.airtelcareniger;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Row titles. Entry i here, in menuSubtitles and in menuIcons together form row i, and
     * onItemClick maps that same position to a screen. Reordering one array therefore means
     * reordering all three and the click branches.
     */
    public static final String[] menuTitles = {"Compte Principal",
            "Achat Forfait",
            "Airtel Money", "CPT","SOS Crédit",
            "Solde", "Recharge"};
    public static final String[] menuSubtitles = {"Mon Compte",
            "Menu Achat Forfait",
            "Menu Airtel Money", "Menu CPT",
            "SOS crédit Normal & Express",
            "Mes Soldes","Recharger une carte"};
    /**
     * Drawable ids for the rows. The build loop runs up to menuTitles.length and reads this array
     * and menuSubtitles with the same index. Both must hold at least as many entries as menuTitles
     * (seven), or the loop throws ArrayIndexOutOfBoundsException.
     */
    public static final Integer[] menuIcons= {
            R.drawable.contact,
            R.drawable.vas,
            R.drawable.ai_money_icon,
            R.drawable.historique,
            R.drawable.ic_menu_help,
            R.drawable.offers,
            R.drawable.appsicon
    };

    ListView menuList    ;
        /**
         * Filled once in onCreate and handed to the adapter, so a row's position in the ListView
         * equals its index in this list.
         */
        List<MenuEntry> menuItems;

    TextView titleText;

    VideoView videoView;



    /**
     * Each of the four buttons below gets a click listener in onCreate that calls a fixed short
     * number directly; floatingMenu itself is only looked up.
     */
    FloatingActionMenu floatingMenu;
    FloatingActionButton call121Fab;
    FloatingActionButton call3005Fab;
    FloatingActionButton call5555Fab;
    FloatingActionButton call611Fab;


    private  FirebaseAnalytics mAnalytics;



    /**
     * Maps a drawer item id to the screen it opens; an id with no case starts nothing. In every
     * case the drawer is closed at the end.
     */
    private void navigateTo(int itemId) {

        Fragment fragment = null;

        switch(itemId) {
            case R.id.nav_mon_compte:
                startActivity(new Intent(this, ProfileBckUpActivity.class));

                break;
            case R.id.nav_solde:
                startActivity(new Intent(this, AirtelAchatMenuSoldeTabbedActivity.class));
                break;
            case R.id.nav_sos_credit:
                startActivity(new Intent(this, SOSCreditBalanceActivity.class));
                break;
            case R.id.nav_achat:
                startActivity(new Intent(this, MenuAchatForfaitsActivity.class));
                break;
            case R.id.nav_airtel_money:
                startActivity(new Intent(this, AirtelMoneyTabbedActivity.class));
                break;
            case R.id.nav_cpt:
                startActivity(new Intent(this, AirtelCptTabbedActivity.class));
                break;
        }

        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content_frame, fragment);
            ft.commit();
        }

        // The drawer is closed after the new activity has been started, so it is shut when the
        // user comes back to this screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Returning true lets the NavigationView show the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
            navigateTo(item.getItemId());
            return true;

    }

        @Override
        public void onBackPressed() {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            // Back first closes an open drawer and consumes the press. Only a press made while the
            // drawer is closed reaches the default handling.
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        }


        @Override
        protected void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            /* begin log par firebase */

            mAnalytics = FirebaseAnalytics.getInstance(this);

            // Logs SELECT_CONTENT with content type "Mon Compte" each time onCreate runs,
            // including when the activity is recreated.
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Mon Compte");
            mAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            /* end log par firebase */

            // part FAM
            floatingMenu = (FloatingActionMenu) findViewById(R.id.material_design_android_floating_action_menu);
        /*subbutton 1  */
            call121Fab = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item1);

            call3005Fab = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item2);

            call5555Fab = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item3);

            call611Fab = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item4);

            // Each dial listener builds a tel: URI from a fixed short number and starts
            // ACTION_CALL, which places the call at once with no dialer confirmation. When
            // CALL_PHONE is not granted, the click is ignored and no prompt or message is shown.
            call121Fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String shortcode = "121";
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + shortcode));
                    if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

                        startActivity(intent);
                    }
                }
            });

            call3005Fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String shortcode = "3005";
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + shortcode));
                    if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

                        startActivity(intent);
                    }
                }
            });

            call5555Fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String shortcode = "5555";
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + shortcode));
                    if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    }
                }
            });

            call611Fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String shortcode = "611";
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + shortcode));
                    if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

                        startActivity(intent);
                    }
                }
            });
            // fin part FAM

        ActivityCompat.requestPermissions(this,
                new String[] { Manifest.permission.CALL_PHONE}
                , 1);


        titleText = (TextView) findViewById(R.id.textView3);
        // Loads the bold font from the app's assets on every onCreate; the other screens load the
        // same asset path.
        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        titleText.setTypeface(myFont);

        videoView =(VideoView)findViewById(R.id.video);
        Uri video = Uri.parse("android.resource://" + getPackageName() + "/"+ R.raw.site_typing);
        videoView.setVideoURI(video);
        videoView.requestFocus();

        // Playback starts only once the player is prepared. Turning on looping on the prepared
        // MediaPlayer makes the clip restart by itself, with no completion listener needed.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);



            }
        });

            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            // The toggle links the toolbar's drawer icon to the drawer. Registering it as the
            // drawer listener lets it follow later slides, and syncState sets the icon to the
            // drawer's current state.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();

            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);

            // matches no navigation entry, so this only closes the drawer
            navigateTo(R.id.menuList);



// fin part drawer layout



            // Construct the data source

            menuItems = new ArrayList<MenuEntry>();
            // Builds one MenuEntry per title in array order, giving rows at positions 0 to 6.
            for (int i=0; i< menuTitles.length; i++)
            {
                MenuEntry anItem = new MenuEntry(menuIcons[i], menuTitles[i], menuSubtitles[i]);
                menuItems.add(anItem);
            }

            menuList = (ListView) findViewById(R.id.menuList);
            MenuItemAdapter adapter = new MenuItemAdapter(this, R.layout.mylist, menuItems);
            menuList.setAdapter(adapter);

            // Each position from 0 to 6 opens one screen through startActivityForResult with
            // request code 0. The branches are separate ifs, so any other position opens nothing.
            menuList.setOnItemClickListener(
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {


                            if (position == 0) {
                                Intent anIntent = new Intent(view.getContext(), ProfileBckUpActivity.class);
                                startActivityForResult(anIntent, 0);
                            }
                            if (position == 1) {
                                Intent anIntent = new Intent(view.getContext(), MenuAchatForfaitsActivity.class);
                                startActivityForResult(anIntent, 0);
                            }
                            if (position == 2) {
                                Intent anIntent = new Intent(view.getContext(), AirtelMoneyTabbedActivity.class);
                                startActivityForResult(anIntent, 0);
                            }
                            if (position == 3) {
                                Intent anIntent = new Intent(view.getContext(), AirtelCptTabbedActivity.class);
                                startActivityForResult(anIntent, 0);
                            }
                            if (position == 4) {
                                Intent anIntent = new Intent(view.getContext(), SOSCreditBalanceActivity.class);
                                startActivityForResult(anIntent, 0);
                            }
                            if (position == 5) {
                                Intent anIntent = new Intent(view.getContext(), AirtelAchatMenuSoldeTabbedActivity.class);
                                startActivityForResult(anIntent, 0);
                            }
                            // Position 6 is reachable only from this list, because the drawer
                            // switch in navigateTo has no matching case.
                            if (position == 6) {
                                Intent anIntent = new Intent(view.getContext(), AirtelAchatRechargeTabbedActivity.class);
                                startActivityForResult(anIntent, 0);
                            }
                        }
                    }
            );

    }
    /**
     * Returning true makes the inflated menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * The settings item opens another screen and consumes the click. Any other item goes to the
     * default handling, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                startActivity(new Intent(this, AiVersionActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Answers the permission request made in onCreate under code 1, and ignores any other code. An
     * empty result array and a denial take the same branch and show a short toast. The permission
     * is requested again on the next onCreate.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int []grantResults){
        switch (requestCode) {
            case 1:
            {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // nothing to do when the permission is granted
                } else {
                    Toast.makeText(MainActivity.this, "Activez la permission dans paramètres pour utiliser cette application.", Toast.LENGTH_SHORT).show();

                }
                return;
            }
        }
    }
}
