/*
 * Shows a four-row money transfer menu in which each row opens its own transfer activity. The list
 * is built from three parallel static arrays and bound through MenuItemAdapter, after an analytics
 * event is logged. Unlike the other menu fragments, it places no calls itself, so it needs no
 * permission check.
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

public class TransferMenuFragment extends  Fragment implements View.OnClickListener {
    // Firebase Analytics instance
    private FirebaseAnalytics analytics;
    /**
     * Assigned in onCreateView, together with items, and rebuilt on every view creation.
     */
    ListView menuList;
    // the list of our menu
    List<MenuEntry> items;

    // title of each menu entry
    public static final String[] titles = new String[] {
            "Transfert & Retrait d'argent au Niger" ,"Transfert d'argent á l'international","Transfert d'argent par code (Niger)","Transfert d'argent au surnom (Niger)"
    };
    // description of each menu entry
    public static final String[] subtitles = new String[] {"Envoyer au numéro","Envoyer A l'international","Envoyer un code de retrait","Envoyer au surnom"
    };
    // icon of each menu entry
    public static final Integer[] icons = new Integer[] {
            R.drawable.ai_transfert_money,R.drawable.ai_transfert_money,R.drawable.ai_transfert_money,R.drawable.ai_transfert_money
    };
    /**
     * Runs each time the view is created, so the analytics event fires again whenever the
     * fragment's view is rebuilt.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout containing the menu list.
        View rootView = inflater
                .inflate(R.layout.fragment_mkoudi_tab_menu_transfert, container, false);

        // Firebase Analytics
        // Obtain the Firebase Analytics instance.
        analytics = FirebaseAnalytics.getInstance(getActivity());

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE,"MKoudi - Menu Transfert");

        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,bundle);

        // initilialise array of menu items
        items = new ArrayList<MenuEntry>();
        // The four arrays are read at the same index, so titles, subtitles and icons must keep
        // equal lengths; for example, i = 2 pairs the third title with subtitles[2] and icons[2].
        for (int i=0; i<titles.length; i++) {
            MenuEntry item = new MenuEntry(icons[i], titles[i],
                    subtitles[i]);
            items.add(item);
        }
        // get our listview
        menuList = (ListView) rootView.findViewById(R.id.MkoudiTransfertTabMenuList);
        // set our adapter
        MenuItemAdapter adapter = new MenuItemAdapter(getActivity(),
                R.layout.mylist, items);
        // The row layout passed here must match the one MenuItemAdapter actually inflates,
        // R.layout.mylist.
        menuList.setAdapter(adapter);
        // Add listener for menu items
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // position is the zero-based row index, equal to the array index; each row maps to
            // exactly one activity, and positions above 3 do nothing.
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Each branch only starts an activity with no extras, so the opened screen gathers
                // its own input.
                if (position ==0) {
                    // Open the send money to a number screen
                    Intent intent = new Intent(getActivity(),SendMkoudyAuNumeroActivity.class);
                    startActivity(intent);
                }

                // The separate ifs are mutually exclusive, so at most one activity starts per tap.
                if (position ==1) {
                    // Open the international send money screen
                    Intent intent = new Intent(getActivity(),SendMkoudyALInternationalActivity.class);
                    startActivity(intent);
                }
                if (position ==2) {
                    // Open the withdrawal code screen
                    Intent intent = new Intent(getActivity(),SendMkoudyCodeRetraitAuNumeroActivity.class);
                    startActivity(intent);
                }
                if (position ==3) {
                    // Open the send money by nickname screen
                    Intent intent = new Intent(getActivity(),SendMkoudyAuSurnomActivity.class);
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
     * The home item starts MainActivity, and the result of super is returned, so the item is not
     * reported as consumed here.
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
