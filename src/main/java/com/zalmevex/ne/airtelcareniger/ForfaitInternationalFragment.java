/*
 * Shows a two-row menu of call bundles and buys the chosen one through a USSD call. onCreateView
 * logs an analytics event, builds one MenuEntry per index of the three static arrays and hands the
 * list to MenuItemAdapter. Tapping a row opens a confirmation dialog for that row, and its
 * "Acheter" button places a direct call to a fixed code, but only when CALL_PHONE is already
 * granted. The home menu item starts MainActivity.
 */
package com.zalmevex.ne.airtelcareniger;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

/**
 * The View.OnClickListener method is empty, so row taps are handled only by the list's item
 * listener set in onCreateView.
 */
public class ForfaitInternationalFragment extends Fragment implements View.OnClickListener {

    // Firebase Analytics instance
    private FirebaseAnalytics analytics;
    /**
     * Set in onCreateView, and items is rebuilt there too, so both are replaced whenever the
     * fragment's view is created again.
     */
    ListView menuList;
    // the list of our menu
    List<MenuEntry> items;

    // title of each menu entry
    public static final String[] titles = new String[] {
            "DIASPORA 5000F","BUSINESS 5000F"
    };
    // description of each menu entry
    public static final String[] subtitles = new String[] {
            "20 MINS","45 MINS"
    };
    // icon of each menu entry
    public static final Integer[] icons = new Integer[] {
            R.drawable.achat_icon,R.drawable.achat_icon
    };




    /**
     * Runs each time the view is created, for example after the fragment comes back from the back
     * stack, so the analytics event and the list are produced again each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout containing the menu list.
        View rootView = inflater
                .inflate(R.layout.fragment_airtel_tab_achat_forfait_international_hebdo, container, false);

        // Firebase Analytics
        // Obtain the Firebase Analytics instance.
        analytics = FirebaseAnalytics.getInstance(getActivity());

        // Only the content type goes into the event, so the log records that the menu was opened,
        // not which bundle was bought.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE,"Achat Forfait Hebdo International(Appel)");

        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,bundle);

        // initilialise array of menu items
        items = new ArrayList<MenuEntry>();
        // The bound is titles.length, so subtitles and icons must have at least as many elements
        // or the loop throws ArrayIndexOutOfBoundsException; for example, i = 1 pairs the second
        // title with subtitles[1] and icons[1].
        for(int i=0; i<titles.length; i++){
            MenuEntry item = new MenuEntry(icons[i], titles[i],
                    subtitles[i]);
            items.add(item);
        }
        // get our listview
        menuList = (ListView) rootView .findViewById(R.id.TabMenuAchatForfaitAppelInternListHebdoMenuList);
        // set our adapter
        MenuItemAdapter adapter = new MenuItemAdapter(getActivity(),
                R.layout.mylist, items);
        // The adapter inflates R.layout.mylist for each row and fills it from items in order, so
        // row position equals array index.
        menuList.setAdapter(adapter);
        // Add listener for menu items
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // position is the zero-based row index, which matches the array index.
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The two checks are separate ifs; a position other than 0 or 1 matches neither
                // and does nothing.
                if(position == 0){
                    // Ask for confirmation before buying DIASPORA 5000F
                    showOneCheckDialog();
                }
                if(position == 1){
                    // Ask for confirmation before buying BUSINESS 5000F
                    showTwoCheckDialog();

                }
            }
        });
        return rootView;
    }

    /**
     * The prompt layout is inflated with no parent because the dialog hosts it;
     * setCancelable(false) makes the buttons the only way to close it.
     */
    protected void showOneCheckDialog() {
        LayoutInflater li = LayoutInflater.from(getActivity());
        View promptsView = li.inflate(R.layout.activity_acheter_forfait_international_men_items_one_check, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(promptsView);

        // set dialog buttons
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("Acheter",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                //Intent and direct call for DIASPORA 5000F
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                // "#" is encoded as "%23" because a raw "#" in a tel: URI would
                                // start a fragment and be dropped from the number by Uri.parse;
                                // the data becomes "tel:*322*4*1*1%23".
                                String diasporaUrl ="*322*4*1*1"+Uri.encode("#");
                                intent.setData(Uri.parse("tel:"+diasporaUrl));

                                // Check for permission
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    // Without the permission the click returns silently: no call,
                                    // no message and no permission request, while the dialog still
                                    // closes as positive buttons do.
                                    return;
                                }
                                // ACTION_CALL places the call at once, with no dialer screen for
                                // the user to confirm.
                                startActivity(intent);

                            }
                        })
                .setNegativeButton("Annuler",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Same flow as showOneCheckDialog with its own layout and code, so a change to the purchase
     * flow has to be made in both methods.
     */
    protected void showTwoCheckDialog() {
        LayoutInflater li = LayoutInflater.from(getActivity());
        View promptsView = li.inflate(R.layout.activity_acheter_forfait_international_men_items_two_check, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(promptsView);

        // set dialog buttons
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("Acheter",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                //Intent and direct call for BUSINESS 5000F
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                // Differs from the first bundle's code only in its last field; it
                                // is encoded the same way and becomes "tel:*322*4*1*2%23".
                                String businessUrl ="*322*4*1*2"+Uri.encode("#");
                                intent.setData(Uri.parse("tel:"+businessUrl));

                                // Check for permission
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                startActivity(intent);

                            }
                        })
                .setNegativeButton("Annuler",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * After starting MainActivity the call still goes to super, and its result is returned, so
     * this method never reports the item as consumed itself.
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
