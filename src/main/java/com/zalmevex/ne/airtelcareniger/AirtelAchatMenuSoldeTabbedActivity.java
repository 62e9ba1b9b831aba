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
 * Balance menu showing five balance fragments in a ViewPager, with a TabLayout that takes its tab
 * labels from the adapter titles.
 */
public class AirtelAchatMenuSoldeTabbedActivity extends AppCompatActivity {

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
        // Tab order is the order of the addFragment calls, so the first fragment added is position
        // 0. Each title labels the fragment added in the same call.
        MenuSoldeTabAdapter adapter = new MenuSoldeTabAdapter(getSupportFragmentManager());
        adapter.addFragment(new BonusBalanceFragment(), "Solde Bonus");
        adapter.addFragment(new LocalCallBalanceFragment(), "Solde Forfait Appel - Local");
        adapter.addFragment(new InternationalCallBalanceFragment(), "Solde Forfait Appel - International");
        adapter.addFragment(new InternetBalancesFragment(), "Solde Forfait Internet");
        adapter.addFragment(new SosCreditBalanceFragment(), "Solde SOS Credit");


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
        setContentView(R.layout.activity_airtel_menu_solde_tab_menu);

        // Obtenir l'instance Firebase Analytics.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        // The content_type value identifies this screen. Each tabbed menu passes its own label
        // under the same event name.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Menu Solde");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Menu Solde");

        //get the instance of the ViewPager Widget
        viewPager=(ViewPager)findViewById(R.id.viewpager4);

        //call setupViewPager method
        setupViewPager(viewPager);

        //get the instance of the TabLayout Widget
        tabLayout=(TabLayout)findViewById(R.id.tabs4);
        // This runs after setupViewPager, so the pager already holds the adapter whose titles
        // become the tab labels.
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

                // After starting MainActivity, control falls through to super. This activity is
                // not finished, so it stays on the back stack under MainActivity.
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    //Adapter des fragments du ViewPager
    class MenuSoldeTabAdapter extends FragmentPagerAdapter
    {
        //liste des fragments
        private final List<Fragment> fragments=new ArrayList<>();

        //attribut pour les titres
        private final List<String> titles = new ArrayList<>();

        //Constructeur

        public MenuSoldeTabAdapter(FragmentManager fm) {
            super(fm);
        }

        //Return the fragment at the given position
        @Override
        public Fragment getItem(int position)
        {
            // Position must be below getCount(); a larger index makes the list throw
            // IndexOutOfBoundsException.
            return fragments.get(position);
        }

        /**
         * Appends to both lists in the same call, so fragments and titles stay the same length and
         * index i of one matches index i of the other. getItem and getPageTitle rely on that.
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
            // The count comes from fragments alone, which holds only because addFragment grows
            // titles in step.
            return fragments.size();
        }

        //titre de chaque onglet du TabLayout
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
