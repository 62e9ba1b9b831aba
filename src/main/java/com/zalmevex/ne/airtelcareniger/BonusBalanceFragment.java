/*
 * Shows a two-row list of bonus balance entries. Tapping a row dials a USSD code through an
 * ACTION_CALL intent to query that balance. onCreateView logs an analytics event, builds MenuEntry
 * rows from three parallel static arrays, binds them through MenuItemAdapter and installs the
 * click listener that maps each row position to a code. The call starts only when CALL_PHONE is
 * already granted, and the options menu's home item reopens MainActivity.
 */
package com.zalmevex.ne.airtelcareniger;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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

public class BonusBalanceFragment extends Fragment implements View.OnClickListener {

    /**
     * Titles, subtitles and icons are parallel arrays read at the same index. The row count comes
     * from this array, so the other two need at least as many entries.
     */
    public static final String[] bonusTitles = new String[]{"Bonus Airtel Money","Bonus Lall\u00e9"};
    public static final String[] bonusSubtitles = new String[]{"Bonus MKoudi","Bonus Lall\u00e9 "};
    public static final Integer[] bonusIcons = new Integer[]{R.drawable.ic_menu_offers, R.drawable.ic_menu_offers}; // 2 items.

    private FirebaseAnalytics analytics;

    ListView menuList;
    List<MenuEntry> menuItems;

    public BonusBalanceFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_airtel_tab_solde_bonus, container, false);
        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(getActivity());
        // This is logged each time the view is created, so coming back to the tab after its view
        // was destroyed records another SELECT_CONTENT event.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Solde Bonus");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // A fresh list on every onCreateView keeps rows from piling up when the view is rebuilt.
        menuItems = new ArrayList<MenuEntry>();
        // Add rows
        for(int i=0;i<bonusTitles.length;i++) {
            MenuEntry item = new MenuEntry(bonusIcons[i], bonusTitles[i], bonusSubtitles[i]);
            menuItems.add(item);
        }
        // Get ListView object from xml
        menuList = view.findViewById(R.id.TabBonusMenuList);
        // Create a new adapter
        MenuItemAdapter adapter = new MenuItemAdapter(getActivity(), R.layout.mylist, menuItems);
        // Assign adapter to ListView
        menuList.setAdapter(adapter);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Positions follow the array order, so row 0 is the first title. Any position
                // other than 0 or 1 matches neither check and nothing happens.
                if(position == 0){
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // "#" is percent-encoded because Uri.parse would otherwise treat it as the
                    // start of a fragment and leave it out of the number. Here the string becomes
                    // "*137*2%23".
                    String getChar = Uri.encode("#");
                    String ussd = "*" + 137 + "*" +2 + getChar;
                    intent.setData(Uri.parse("tel:" + ussd));
                    int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                    // Without CALL_PHONE permission the tap is silently ignored, and no permission
                    // request is made here.
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    }
                }

                if(position == 1) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    String getChar = Uri.encode("#");
                    String ussd = "*" + 137 + "*" + 37 + getChar;
                    intent.setData(Uri.parse("tel:" + ussd));
                    int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only action_home is handled, by starting MainActivity. The superclass result is still
        // returned for every item.
        switch (id) {
            case R.id.action_home:
                Intent myInten = new Intent(getActivity(), MainActivity.class);
                startActivity(myInten);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
