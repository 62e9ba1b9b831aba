/*
 * Shows a five-row menu in which each tapped row opens its own tabbed activity. onCreateView logs
 * a Firebase Analytics select-content event and builds MenuEntry rows from three parallel static
 * arrays. It hands the rows to a MenuItemAdapter bound to the layout's ListView and installs a
 * listener that maps the tapped position to a target activity. onResume sets the host's toolbar
 * title, and the options handler opens MainActivity when the home item is chosen.
 */
package com.zalmevex.ne.airtelcareniger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class AirtelMenusFragment extends Fragment
implements View.OnClickListener
{
    ListView menuList;
    List<MenuEntry> items;
    private FirebaseAnalytics analytics;

    /**
     * The titles, subtitles and icons arrays are parallel: index i of each describes row i, and i
     * is also the pos the click listener tests. Reordering one array without the others and the
     * listener mismatches labels, icons and targets.
     */
    public static final String[] titles = {
        "Airtel Money",
        "Forfait Appel",
        "Forfait Internet",
        "Solde",
        "Recharge"};

    public static final String[] subtitles = {
        "Menu Airtel Money",
        "Menu forfait appel",
        "Menu forfait internet",
        "Menu Solde",
        "Menu Recharger une carte"};

    /**
     * Holds drawable resource ids boxed as Integer, and each one is passed as the first MenuEntry
     * constructor argument.
     */
    public static final Integer[] icons = {
        R.drawable.contact,
        R.drawable.mon_compte,
        R.drawable.ic_menu_help,
        R.drawable.vas,
        R.drawable.ic_menu_loc_tarif};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bottom_nav_menus_airtel, container, false);

        // The event is logged on every onCreateView, so recreating the view after it was destroyed
        // logs it again.
        analytics = FirebaseAnalytics.getInstance(getActivity());
        //Generating event on Firebase Analytics
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Menus Airtel");
        //Log the event
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // The list is rebuilt on every onCreateView. The loop runs titles.length times, so
        // subtitles and icons need at least that many entries or indexing throws
        // ArrayIndexOutOfBoundsException.
        items = new ArrayList<MenuEntry>();
        for (int i = 0; i < titles.length; i++) {
            MenuEntry e = new MenuEntry(icons[i], titles[i], subtitles[i]);
            items.add(e);
        }

        menuList = (ListView) rootView.findViewById(R.id.TabMenuAirtelMenusMenuList);
        // The adapter inflates R.layout.mylist for each row of the items list built just above.
        MenuItemAdapter adapter = new MenuItemAdapter(getActivity(), R.layout.mylist, items);
        menuList.setAdapter(adapter);

        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                // Every branch builds its Intent from the tapped row's context and passes 0 as the
                // second argument to startActivityForResult(...), so the branches differ only in the target activity
                // class.
                if (pos == 0) {
                    Intent intent = new Intent(view.getContext(), AirtelMoneyTabbedActivity.class);
                    startActivityForResult(intent, 0);
                }
                // The checks are separate ifs rather than else-if, but pos has a single value, so
                // at most one branch runs. A pos of 5 or more matches none of them, and the tap
                // does nothing.
                if (pos == 1) {
                    Intent intent = new Intent(view.getContext(), AirtelAchatForfaitAppelTabbedActivity.class);
                    startActivityForResult(intent, 0);
                }
                if (pos == 2) {
                    Intent intent = new Intent(view.getContext(), AirtelAchatForfaitInternetTabbedActivity.class);
                    startActivityForResult(intent, 0);
                }
                if (pos == 3) {
                    Intent intent = new Intent(view.getContext(), AirtelAchatMenuSoldeTabbedActivity.class);
                    startActivityForResult(intent, 0);
                }
                if (pos == 4) {
                    Intent intent = new Intent(view.getContext(), AirtelAchatRechargeTabbedActivity.class);
                    startActivityForResult(intent, 0);
                }

            }
        });
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId()) {
            case R.id.action_home:
                //User chose the "Home" item, open the main screen
                startActivity(new Intent(getActivity(), MainActivity.class));
                break;

            default:
                break;
        }
        // Always returns super.onOptionsItemSelected(item), also after the home case.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Calls super.onResume() first, then passes "Menus Airtel" to setToolbarTitle on getActivity() cast to
     * ProfileBckUpActivity. The cast throws ClassCastException for any other type.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ProfileBckUpActivity) getActivity()).setToolbarTitle("Menus Airtel");
    }

    @Override
    public void onClick(View view) {
    }

}
