package com.zalmevex.ne.airtelcareniger;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Recharge menu with two tabs, local and One Network, which a TabLayout links to a ViewPager.
 */
public class AirtelAchatRechargeTabbedActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private int[] tabIcons = {
            R.drawable.ic_one,
            R.drawable.ic_two,
            R.drawable.ic_three,
    };

    private FirebaseAnalytics mFirebaseAnalytics;

    //ajoute des fragments au ViewPager
    private void setupViewPager(ViewPager viewPager) {
        // Tabs appear in the order added, so the local recharge tab is position 0. Each title
        // belongs to the fragment passed with it.
        RechargeTabAdapter adapter = new RechargeTabAdapter(getSupportFragmentManager());
        adapter.addFragment(new LocalRechargeFragment(), "Recharge Local");
        adapter.addFragment(new InternationalRechargeFragment(), "Recharge One Network");

        //Setting adapter
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airtel_menu_recharge_tab_menu);

        // Obtenir l'instance Firebase Analytics.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        // The content_type label marks this screen as the recharge menu. The other menus send the
        // same event name with their own label.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Menu Recharge");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Menu Recharge");

        //get the instance of the ViewPager Widget
        viewPager=(ViewPager)findViewById(R.id.viewpager5);

        //call setupViewPager method
        setupViewPager(viewPager);

        //get the instance of the TabLayout Widget
        tabLayout=(TabLayout)findViewById(R.id.tabs5);
        // The adapter is set before linking so the TabLayout builds its tabs from the two titles
        // already present.
        tabLayout.setupWithViewPager(viewPager);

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

            case R.id.action_home:
                // Ouvre l'activité principale
                startActivity(new Intent(this, MainActivity.class));

                // MainActivity is started without finishing this screen, and the item still goes
                // on to super's handling.
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    //Adapter des fragments du ViewPager
    class RechargeTabAdapter extends FragmentPagerAdapter
    {
        //liste des fragments
        private final List<Fragment> fragments=new ArrayList<>();

        //attribut pour les titres
        private final List<String> titles = new ArrayList<>();

        //Constructeur

        public RechargeTabAdapter(FragmentManager fm) {
            super(fm);
        }

        //Return the fragment at the given position
        @Override
        public Fragment getItem(int position)
        {
            // Only positions 0 and 1 exist here; any other index throws IndexOutOfBoundsException.
            return fragments.get(position);
        }

        /**
         * Keeps fragments and titles aligned by appending to both at once. Adding to one list
         * elsewhere would shift every later label.
         */
        public void addFragment (Fragment fragment, String title)
        {
            //Add fragment to the list
            fragments.add(fragment);
            //Add title to the list
            titles.add(title);
        }


        //Return the number of the fragments
        @Override
        public int getCount()
        {
            // The size of fragments is also the size of titles, as long as entries only come in
            // through addFragment.
            return fragments.size();
        }

        //titre de chaque onglet du TabLayout
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
