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
 * CPT menu with four tabs for offers bought for someone else, shown in a ViewPager linked to a
 * TabLayout.
 */
public class AirtelCptTabbedActivity extends AppCompatActivity {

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
        // The order of the four addFragment calls sets the tab order. The first title ends with a
        // period that the others lack, and it is shown as given.
        CptTabAdapter adapter = new CptTabAdapter(getSupportFragmentManager());
        adapter.addFragment(new BuyDayBundleForOtherFragment(), "Achetes-Lui Un Forfait Appel Jour.");
        adapter.addFragment(new BuyMonthlyBundleForOtherFragment(), "Achetes-Lui Un Forfait Appel Mensuel");
        adapter.addFragment(new OffresLuiMegaFragment(), "Offres-Lui Des Mega Octets");
        adapter.addFragment(new BuyInternetBundleForOtherFragment(), "Achetes-Lui Un Forfait Internet");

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
        setContentView(R.layout.activity_airtel_cpt_tab_menu);

        // Obtenir l'instance Firebase Analytics.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        // The label "Menu CPT" tags this screen's select_content event, apart from the other
        // menus.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Menu CPT");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Menu CPT");


        //get the instance of the ViewPager Widget
        viewPager=(ViewPager)findViewById(R.id.viewpager6);

        //call setupViewPager method
        setupViewPager(viewPager);

        //get the instance of the TabLayout Widget
        tabLayout=(TabLayout)findViewById(R.id.tabs6);
        // Linking happens after the adapter is attached, so the four titles are available when the
        // tabs are built.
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

                // MainActivity opens on top. This screen is left in place, and the call still
                // continues to super.
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    //Adapter des fragments du ViewPager
    class CptTabAdapter extends FragmentPagerAdapter
    {
        //liste des fragments
        private final List<Fragment> fragments=new ArrayList<>();

        //attribut pour les titres
        private final List<String> titles = new ArrayList<>();

        //Constructeur

        public CptTabAdapter(FragmentManager fm) {
            super(fm);
        }

        //Return the fragment at the given position
        @Override
        public Fragment getItem(int position)
        {
            // Valid positions are 0 to 3. An index outside that range throws from the list.
            return fragments.get(position);
        }

        /**
         * Appends fragment and title together, keeping both lists index-aligned for getItem and getPageTitle.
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
            // Both lists share this size because addFragment is the only place that grows them.
            return fragments.size();
        }

        //titre de chaque onglet du TabLayout
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
