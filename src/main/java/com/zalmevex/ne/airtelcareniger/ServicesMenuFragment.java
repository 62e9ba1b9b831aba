/*
 * Shows a one-row menu whose only row places a direct USSD call to a fixed services code. The view
 * is set up as in the other menu fragments: an analytics event is logged, a MenuEntry list is
 * built from three parallel static arrays, and the list is bound through MenuItemAdapter. The call
 * is placed only when CALL_PHONE is already granted.
 */
package com.zalmevex.ne.airtelcareniger;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class ServicesMenuFragment extends Fragment implements View.OnClickListener {

    // Firebase Analytics instance
    private FirebaseAnalytics analytics;
    /**
     * Set in onCreateView and replaced each time the fragment's view is created again.
     */
    ListView menuList;
    // the list of our menu
    List<MenuEntry> items;

    // title of each menu entry
    public static final String[] titles = new String[] {
            "Services"
    };
    // description of each menu entry
    public static final String[] subtitles = new String[] {"Services MKoudi"
    };
    // icon of each menu entry
    public static final Integer[] icons = new Integer[] {
            R.drawable.vas,
    };

    /**
     * Runs on every view creation, so the analytics event is logged and the single-row list is
     * rebuilt each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout containing the menu list.
        View rootView = inflater
                .inflate(R.layout.fragment_mkoudi_tab_menu_service, container, false);

        // Firebase Analytics
        // Obtain the Firebase Analytics instance.
        analytics = FirebaseAnalytics.getInstance(getActivity());

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE,"MKoudi - Menu Service");

        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,bundle);

        // initilialise array of menu items
        items = new ArrayList<MenuEntry>();
        // With one element in each array the loop runs once; any new row must be added to titles,
        // subtitles and icons at the same index.
        for (int i=0; i<titles.length; i++) {
            MenuEntry item = new MenuEntry(icons[i], titles[i],
                    subtitles[i]);
            items.add(item);
        }
        // get our listview
        menuList = (ListView) rootView.findViewById(R.id.MkoudiServiceTabMenuList);
        // set our adapter
        MenuItemAdapter adapter = new MenuItemAdapter(getActivity(),
                R.layout.mylist, items);
        // The adapter fills the single row from items using R.layout.mylist.
        menuList.setAdapter(adapter);
        // Add listener for menu items
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Only position 0 exists, and any other position would do nothing.
                if (position == 0) {
                    // Intent and direct call for services
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // "#" is encoded so that it stays part of the dialed number; the data becomes
                    // "tel:*436*3%23".
                    String vasUrl = "*436*3" +Uri.encode("#");
                    intent.setData(Uri.parse("tel:" + vasUrl));
                    // Check for permission
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Without CALL_PHONE the tap silently does nothing; the permission is not
                        // requested here.
                        return;
                    }
                    // ACTION_CALL places the call at once, with no confirmation step in the
                    // dialer.
                    startActivity(intent);
                }

            }
        });
        return rootView;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Starts MainActivity for the home item and still returns the result of super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home:
                startActivity(new Intent(getActivity(), MainActivity.class));
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
