/*
 * Hosts four tab fragments in main_container and switches between them from a bottom navigation
 * bar. On a fresh start onCreate shows a ProfileFragment, and each tab tap creates a new fragment
 * instance that replaces the container's content. No transaction is added to the back stack, so
 * Back leaves the activity instead of returning to the previous tab. The toolbar title starts as
 * "Mon Compte", and setToolbarTitle lets callers change it.
 */
package com.zalmevex.ne.airtelcareniger;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

public class ProfileBckUpActivity extends AppCompatActivity {
    private FragmentManager fragmentManager;
    /**
     * Holds the fragment created most recently, either the default one from onCreate or the one
     * built for the latest tab tap.
     */
    private Fragment currentFragment;

    /**
     * Uses the support action bar, which must exist under this activity's theme, or the call fails
     * on null.
     */
    public void setToolbarTitle(String title){
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_back_up_bottom_nav);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Mon Compte");
        fragmentManager = getSupportFragmentManager();
        // This is created even when savedInstanceState is not null; in that case it is never
        // attached, and only the restored fragment is shown.
        currentFragment =  new ProfileFragment(); //Fragement 1 is set by default
        // After a recreation the fragment manager has already restored the chosen tab's fragment.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.main_container, currentFragment).commit();
        }
        //Setting the bottom nav bar
        BottomNavigationView navigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation);

        navigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {

                        // Each tap builds a new fragment, even for the tab already shown, so any
                        // state held in the old instance is lost.
                        switch (item.getItemId()) {
                            case R.id.action_profil:
                                currentFragment = new ProfileFragment();
                                break;
                            case R.id.action_menu_airtel:
                                currentFragment = new AirtelMenusFragment();
                                break;
                            case R.id.action_bonus:
                                currentFragment = new BonusBalanceFragment();
                                break;
                            case R.id.action_promo:
                                currentFragment = new PromotionsFragment();
                                break;

                        }
                        // commit() schedules the swap on the main thread instead of applying it at
                        // once, and without addToBackStack the replaced fragment is removed for
                        // good.
                        fragmentManager.beginTransaction().replace(R.id.main_container, currentFragment).commit();
                        // Returning true marks the tapped item as selected in the bar.
                        return true;
                    }
                });

    }

    //Add home button in manu on action bar:
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_home:
                Intent pop = new Intent(this, MainActivity.class);
                startActivity(pop);
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
