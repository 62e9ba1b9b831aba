/*
 * Shows four international call plan balances. Tapping a row dials a USSD balance query for it
 * through an ACTION_CALL intent. onCreateView logs an analytics event, builds MenuEntry rows from
 * the parallel planTitles, planSubtitles and planIcons arrays, and binds them with
 * MenuItemAdapter. Positions 0 to 3 map to codes ending in 60 through 63. Calls start only when
 * CALL_PHONE is already granted, and the options menu's home item reopens MainActivity.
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

public class InternationalCallBalanceFragment extends Fragment implements View.OnClickListener {

    /**
     * The row count comes from this array's length, which is four here. Subtitles and icons are
     * read at the same index, so each needs at least that many entries.
     */
    public static final String[] planTitles = new String[]{"Forfait Hebdomadaire Diaspora (Minutes)","Forfait Hebdomadaire Business (Minutes)",
            "Forfait Mensuel Diaspora (Minutes)","Forfait Mensuel Business (Minutes)"};
    public static final String[] planSubtitles = new String[]{"Solde forfait hebdo diaspora","Solde forfait hebdo business",
            "Solde forfait mensuel diaspora","Solde forfait mensuel business"};
    public static final Integer[] planIcons = new Integer[]{R.drawable.internationaltarif, R.drawable.internationaltarif,
            R.drawable.internationaltarif,R.drawable.internationaltarif,R.drawable.internationaltarif}; // 5 items.
    private FirebaseAnalytics analytics;
    ListView menuList;
    List<MenuEntry> menuItems;

    public InternationalCallBalanceFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_airtel_tab_solde_forfait_appel_international, container, false);
        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(getActivity());
        // Logged on every view creation, so a rebuilt view records another SELECT_CONTENT event.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Solde Forfait Appel International");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // Created anew so that recreating the view does not duplicate rows.
        menuItems = new ArrayList<MenuEntry>();
        // Add rows
        for(int i=0;i<planTitles.length;i++) {
            MenuEntry item = new MenuEntry(planIcons[i], planTitles[i], planSubtitles[i]);
            menuItems.add(item);
        }
        // Get ListView object from xml
        menuList = view.findViewById(R.id.TabAppelBalancesInternationalMenuList);
        // Create a new adapter
        MenuItemAdapter adapter = new MenuItemAdapter(getActivity(), R.layout.mylist, menuItems);
        // Assign adapter to ListView
        menuList.setAdapter(adapter);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Row 0 dials "tel:*137*60%23". Rows 1 to 3 follow the same pattern with 61, 62
                // and 63, in the order of planTitles.
                if(position == 0) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // "#" must be percent-encoded, or Uri.parse would treat it and anything after
                    // it as a fragment and leave it out of the number.
                    String getChar = Uri.encode("#");
                    String ussd = "*" + 137 + "*" + 60 + getChar;
                    intent.setData(Uri.parse("tel:" + ussd));
                    int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                    // If CALL_PHONE is not granted, the tap does nothing and no permission is
                    // requested.
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    }
                }
                if(position == 1 ) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    String getChar = Uri.encode("#");
                    String ussd = "*" + 137 + "*" + 61 + getChar;
                    intent.setData(Uri.parse("tel:" + ussd));
                    int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    }
                }
                // Positions 2 and 3 use 62 and 63. A position outside 0 to 3 matches no branch, so
                // nothing is dialed.
                if(position == 2) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    String getChar = Uri.encode("#");
                    String ussd = "*" + 137 + "*" + 62 + getChar;
                    intent.setData(Uri.parse("tel:" + ussd));
                    int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    }
                }
                if(position == 3) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    String getChar = Uri.encode("#");
                    String ussd = "*" + 137 + "*" + 63 + getChar;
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
        // Only action_home has an effect, which is to launch MainActivity. The superclass result
        // is returned either way.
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
