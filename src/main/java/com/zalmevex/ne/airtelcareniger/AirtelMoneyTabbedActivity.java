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
 * Airtel Money menu with six tabs in a ViewPager, labelled through a TabLayout.
 */
public class AirtelMoneyTabbedActivity extends AppCompatActivity {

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
        // Six tabs, in the order added: account, product purchase, transfer, bank, bills,
        // services. Moving a call here reorders the tabs.
        MoneyTabAdapter adapter = new MoneyTabAdapter(getSupportFragmentManager());
        adapter.addFragment(new MkoudiAccountFragment(), "Mon compte MKoudi");
        adapter.addFragment(new MkoudiProductsFragment(), "Achat Produits MKoudi");
        adapter.addFragment(new TransferMenuFragment(), "Transfert d'argent");
        adapter.addFragment(new MkoudiBankMenuFragment(), "Banque");
        adapter.addFragment(new PayFactureMenuFragment(), "Payer Factures");
        adapter.addFragment(new ServicesMenuFragment(), "Services");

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
        setContentView(R.layout.activity_airtel_money_tab_menu);

        // Obtenir l'instance Firebase Analytics.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        // The content_type value "Menu Airtel Money" tells this screen apart from the other tabbed
        // menus.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Menu Airtel Money");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Menu Airtel Money");

        //get the instance of the ViewPager Widget
        viewPager=(ViewPager)findViewById(R.id.viewpager);

        //call setupViewPager method
        setupViewPager(viewPager);

        //get the instance of the TabLayout Widget
        tabLayout=(TabLayout)findViewById(R.id.tabs);
        // This runs after the adapter is set, so the six titles become the tab labels. Unlike the
        // other menus, this layout uses the ids viewpager and tabs with no number suffix.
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

                // MainActivity opens while this activity stays on the back stack, and super still
                // receives the item.
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    //Adapter des fragments du ViewPager
    class MoneyTabAdapter extends FragmentPagerAdapter
    {
        //liste des fragments
        private final List<Fragment> fragments=new ArrayList<>();

        //attribut pour les titres
        private final List<String> titles = new ArrayList<>();

        //Constructeur

        public MoneyTabAdapter(FragmentManager fm) {
            super(fm);
        }

        //Return the fragment at the given position
        @Override
        public Fragment getItem(int position)
        {
            // Positions 0 to 5 are valid; anything else throws IndexOutOfBoundsException.
            return fragments.get(position);
        }

        /**
         * Both lists grow together here, so the title at each index always names the fragment at
         * that index.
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
            // This count matches titles only because both lists are filled solely through
            // addFragment.
            return fragments.size();
        }

        //titre de chaque onglet du TabLayout
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
