/*
 * Shows three local call plan balances. Tapping a row dials a USSD balance query for it through an
 * ACTION_CALL intent. onCreateView logs an analytics event, builds MenuEntry rows from the
 * parallel planTitles, planSubtitles and planIcons arrays, binds them with MenuItemAdapter, and
 * maps each position to its own code. Calls start only when CALL_PHONE is already granted, and the
 * options menu's home item reopens MainActivity.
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

public class LocalCallBalanceFragment extends Fragment implements View.OnClickListener {

    /**
     * The row order here decides which code each position dials. Reordering the titles without
     * changing the position checks would pair rows with the wrong code.
     */
    public static final String[] planTitles = new String[]{"Forfait Journalier (Minutes)", "Forfait Mensuel (Minutes)","Forfait Nuit (Minutes)"};
    public static final String[] planSubtitles = new String[]{"Solde forfait local jour", "Solde forfait local mensuel","Solde forfait local nuit"};
    public static final Integer[] planIcons = new Integer[]{R.drawable.localtariff, R.drawable.localtariff,
            R.drawable.localtariff}; // 3 items.
    private FirebaseAnalytics analytics;
    ListView menuList;
    List<MenuEntry> menuItems;
    public LocalCallBalanceFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_airtel_tab_solde_forfait_appel_local, container, false);
        analytics = FirebaseAnalytics.getInstance(getActivity());
        // Logged on every view creation, so each rebuild of the view records another
        // SELECT_CONTENT event.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Solde Forfait Appel Local");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        // A new list for each view creation keeps rows from being duplicated.
        menuItems = new ArrayList<MenuEntry>();
        // Add rows
        for(int i=0;i<planTitles.length;i++) {
            MenuEntry item = new MenuEntry(planIcons[i], planTitles[i], planSubtitles[i]);
            menuItems.add(item);
        }
        // Get ListView object from xml
        menuList = view.findViewById(R.id.TabAppelBalncesLocalMenuList);
        // Create a new adapter
        MenuItemAdapter adapter = new MenuItemAdapter(getActivity(), R.layout.mylist, menuItems);
        // Assign adapter to ListView
        menuList.setAdapter(adapter);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The codes do not follow the position order. Row 0 dials "tel:*137*7%23", row 1
                // uses 5 and row 2 uses 22.
                if(position == 0) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // Encoding "#" as "%23" keeps it in the dialed string instead of it being read
                    // as a URI fragment.
                    String getChar = Uri.encode("#");
                    String ussd = "*" + 137 + "*" + 7 + getChar;
                    intent.setData(Uri.parse("tel:" + ussd));
                    int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                    // Without CALL_PHONE permission the tap is ignored, and nothing prompts for
                    // the permission.
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    }
                }
                if(position == 1) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    String getChar = Uri.encode("#");
                    String ussd = "*" + 137 + "*" + 5 + getChar;
                    intent.setData(Uri.parse("tel:" + ussd));
                    int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    }
                }
                // This is the last row. Any position beyond 2 matches no check, so nothing
                // happens.
                if(position == 2) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    String getChar = Uri.encode("#");
                    String ussd = "*" + 137 + "*" + 22 + getChar;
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
        // Only action_home does anything, which is to launch MainActivity. The superclass result
        // is always returned.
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
