/*
 * Shows a single-row list whose tap dials one fixed USSD code through an ACTION_CALL intent.
 * onCreateView logs a Firebase Analytics event, builds MenuEntry rows from parallel static arrays
 * and binds them to the ListView with MenuItemAdapter. It then installs a listener that starts the
 * call only when CALL_PHONE is granted. The options handler opens MainActivity for the home item.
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

public class SosCreditBalanceFragment extends Fragment
implements View.OnClickListener
{
    ListView menuList;
    List<MenuEntry> items;
    private FirebaseAnalytics analytics;

    /**
     * A one-element array, so the list has exactly one row, and the click listener handles only
     * pos 0.
     */
    public static final String[] titles = {
        "Solde SOS cr\u00e9dit"};

    public static final String[] subtitles = {
        "Solde"};

    public static final Integer[] icons = {
        R.drawable.ic_menu_help,
        R.drawable.ic_menu_help
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_airtel_tab_solde_sos_credit, container, false);

        // The analytics event is logged on every onCreateView, including when the view is
        // recreated.
        analytics = FirebaseAnalytics.getInstance(getActivity());
        //Generating event on Firebase Analytics
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Solde SOS credit");
        //Log the event
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        // The loop is bounded by titles.length, so subtitles and icons need at least as many
        // entries as titles.
        items = new ArrayList<MenuEntry>();
        for (int i = 0; i < titles.length; i++) {
            MenuEntry e = new MenuEntry(icons[i], titles[i], subtitles[i]);
            items.add(e);
        }

        menuList = (ListView) rootView.findViewById(R.id.TabSosSoldeMenuList);
        MenuItemAdapter adapter = new MenuItemAdapter(getActivity(), R.layout.mylist, items);
        menuList.setAdapter(adapter);

        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                // Row 0 is the only row, and any other pos matches no branch, so the tap does
                // nothing.
                if(pos == 0) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // The # is URI-encoded, so the intent data becomes tel:*137*10%23.
                    String ussdCode = "*137*10" + Uri.encode("#");
                    intent.setData(Uri.parse("tel:" + ussdCode));
                    //Here we check if permission to call a phone number is granted or not
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        // Without CALL_PHONE granted, no call is started and nothing is shown to
                        // the user.
                        startActivity(intent);
                    }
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
        // Always defers to super.onOptionsItemSelected(item), including after the home case.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
    }

}
