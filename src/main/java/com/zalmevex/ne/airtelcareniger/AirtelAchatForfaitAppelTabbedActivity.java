/*
 * Hosts four call-bundle fragments in a swipeable ViewPager with a matching TabLayout strip.
 * onCreate logs a SELECT_CONTENT analytics event. setupViewPager then fills a TabPagerAdapter with
 * fragment and title pairs and attaches it before the TabLayout is linked, so the tabs are built
 * from the adapter's page titles. The overflow menu returns to MainActivity.
 */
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
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class AirtelAchatForfaitAppelTabbedActivity extends AppCompatActivity {

    private int[] tabIcons = {
            R.drawable.ic_one,
            R.drawable.ic_two,
            R.drawable.ic_three
    };
    private ViewPager viewPager;
    private TabLayout tabLayout;

    //Firebase Analytics
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Only delegates to the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_airtel_achat_forfait_appel_tab_menu);

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Logged each time the activity is created, tagged "Menu Achat Forfait Appel".
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Menu Achat Forfait Appel");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // Action bar setup
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Menu Achat Forfait Appel");

        // Get the ViewPager and set it's PagerAdapter so that it can display items
        viewPager = (ViewPager)findViewById(R.id.viewpager3);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs3);
        // Linked after setupViewPager, so the adapter is already in place when the TabLayout reads
        // the page count and titles.
        tabLayout.setupWithViewPager(viewPager);

    }

    //Method to create tabs

    private void setupViewPager(ViewPager viewPager) {
        // The order of the addFragment calls sets the tab order: index 0 is the daily local plan
        // and index 3 the monthly international one.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new LocalDayCallFragment(), "Forfait Local Journalier");
        adapter.addFragment(new LocalMonthlyCallFragment(), "Forfait Local Mensuel");
        adapter.addFragment(new ForfaitInternationalFragment(), "Forfait International Hebdo.");
        adapter.addFragment(new InternationalCallFragment(), "Forfait International Mensuel");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two lists that addFragment always grows together, so index i
     * in both belongs to the same tab.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        // Fragment shown at the given position
        @Override
        public Fragment getItem(int position) {
            // Returns the instance created in setupViewPager; FragmentPagerAdapter calls this only
            // when the FragmentManager has no fragment for that position yet.
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        // Number of tabs
        @Override
        public int getCount() {
            // ViewPager only asks for positions below this count, which keeps both get(position)
            // calls in range.
            return fragments.size();
        }

        // Title of the tab at the given position
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.home, menu);

        // Returning true makes the inflated "home" menu visible.
        return true;
    }

    //Action bar button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            case R.id.action_home:
                // Starts MainActivity without finishing this screen; every id then still reaches
                // super, whose result is returned.
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
