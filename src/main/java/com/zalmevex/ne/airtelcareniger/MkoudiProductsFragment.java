/*
 * Shows a four-row menu and, when a row is tapped, opens one of four activities. onCreateView logs
 * a SELECT_CONTENT analytics event, builds MenuEntry rows from three parallel static arrays, and
 * attaches a MenuItemAdapter and an item listener. The listener maps list positions 0 to 3 to the
 * credit purchase, credit gift, Shap Shap and bundle screens. The Home menu item opens
 * MainActivity.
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

public class MkoudiProductsFragment extends Fragment
        implements View.OnClickListener {

    ListView menuList;
    List<MenuEntry> menuItems;
    /**
     * Titles, descriptions and icons are read by the same index, and the click listener treats
     * that index as the list position. All three arrays and the position checks must change
     * together.
     */
    public static final String[] productTitles = new String[]{
        "M'acheter du crédit", "Offrir du crédit", "Acheter Shap Shap", "Forfaits"
    };
    /**
     * Must be at least as long as productTitles, or the building loop throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] productDescriptions = new String[]{
        "Acheter via MKoudi", "Offrir via MKoudi", "Shap Shap MKoudi", "Forfait MKoudi"
    };
    public static final Integer[] productIcons = new Integer[]{
        R.drawable.contact, R.drawable.ic_menu_help, R.drawable.ic_menu_loc_tarif, R.drawable.airtelinternet
    };
    private FirebaseAnalytics analytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_mkoudi_achat_prod_mkoudi, container, false);

        //Obtenir l'instance de l'objet Google Analytics.
        analytics = FirebaseAnalytics.getInstance(getActivity());

        // ajouter des param. utile aux analytics
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Achat Produits MKoudi");
        // Logged each time the view is created, not once per fragment instance.
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        menuItems = new ArrayList<>();
        MenuEntry menuEntry;
        // One MenuEntry per title, in array order; that order fixes each row's list position.
        for (int i = 0; i < productTitles.length; i++) {
            menuEntry = new MenuEntry(productIcons[i], productTitles[i], productDescriptions[i]);
            menuItems.add(menuEntry);
        }

        // The ListView is looked up after the rows are built but before the adapter is attached;
        // the order only requires the root view to exist.
        menuList = (ListView) rootView.findViewById(R.id.ProdMkoudiMenList);
        MenuItemAdapter itemAdapter = new MenuItemAdapter(getActivity(), R.layout.mylist, menuItems);
        menuList.setAdapter(itemAdapter);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ouvrir les activities
                if (position == 0) {
                    Intent intent = new Intent(getActivity(), MacheterDuCreditActivity.class);
                    startActivity(intent);
                }
                if (position == 1) {
                    Intent intent = new Intent(getActivity(), OffrirDuCreditActivity.class);
                    startActivity(intent);
                }
                if (position == 2) {
                    Intent intent = new Intent(getActivity(), AcheterShapShapActivity.class);
                    startActivity(intent);
                }
                if (position == 3) {
                    // Row 3 opens a further bundle list rather than dialing anything from this
                    // screen.
                    Intent intent = new Intent(getActivity(), ForfaitAchatProduitsMKoudyItemsActivity.class);
                    startActivity(intent);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_home:
                // No intent flags are set, so a new MainActivity is stacked above this screen.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
        // Fragment's default result is false, so Home is reported as not consumed even after it
        // has started MainActivity.
        return super.onOptionsItemSelected(item);
    }
}
