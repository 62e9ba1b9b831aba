/*
 * Shows a two-row bank menu, logs an analytics event each time its view is built, and opens a
 * separate activity for the bank row that is tapped. bankNames, bankDescriptions and bankIcons are
 * read in parallel to build MenuEntry rows, which MenuItemAdapter renders with the mylist row
 * layout. List positions 0 and 1 therefore match the first and second array entries, and the click
 * handler tests those positions.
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

public class MkoudiBankMenuFragment extends Fragment implements View.OnClickListener {
    ListView menuList;
    List<MenuEntry> items;

    /**
     * These arrays are parallel: index i of each forms row i. The loop below takes its count from
     * bankNames, so the other two arrays must be at least as long.
     */
    public static final String[] bankNames ={"Ecobank","Sonibank"};
    public static final String[] bankDescriptions ={"Gestion compte Ecobank","Gestion compte Sonibank"};
    public static final Integer[] bankIcons = {R.drawable.ecobank_icon,R.drawable.sonibank_icon};

    private FirebaseAnalytics analytics;

    public MkoudiBankMenuFragment(){
        //required default constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_mkoudi_tab_menu_bank,container,false);

        // The event is logged on every view creation, including when the fragment's view is
        // rebuilt after being destroyed.
        analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle data = new Bundle();
        data.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "MKoudi - Menu Bank");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, data);

        //set logic to create List in code.
        items = new ArrayList<>();
        for (int i=0;i<bankNames.length;i++)
        {
            MenuEntry item = new MenuEntry(bankIcons[i],bankNames[i],bankDescriptions[i]);
            items.add(item);
        }

        //find ui elements.
        menuList =(ListView)rootView.findViewById(R.id.MkoudiBankTabMenuList);
        //call custom adapter.
        MenuItemAdapter itemsAdapter = new MenuItemAdapter(getActivity(),R.layout.mylist,items);
        //set the Adapter to the list.
        menuList.setAdapter(itemsAdapter);

        //set custom handlers.
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Position 0 is the first array entry and position 1 the second. A bank added to
                // the arrays shows up as a row that does nothing when tapped until a matching
                // branch is added here.
                if(pos == 0)
                {
                    Intent ecobankMkoudiIntent = new Intent(getActivity(), BankMkoudyEcobankItemsActivity.class);
                    startActivity(ecobankMkoudiIntent);
                }

                if(pos == 1)
                {
                    Intent sonibankMkoudiIntent = new Intent(getActivity(),BankMkoudySonibankItemsActivity.class);
                    startActivity(sonibankMkoudiIntent);
                }
            }
        });

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Only action_home starts MainActivity; the item is still passed on to the superclass,
        // whose result is returned for every item.
        switch (item.getItemId())
        {
            case R.id.action_home:
                Intent homeIntent = new Intent(getActivity(), MainActivity.class);
                startActivity(homeIntent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

    }

}
