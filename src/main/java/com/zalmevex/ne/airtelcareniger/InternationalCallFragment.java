/*
 * Shows a list of two monthly international call bundles. When the user taps one, it asks for
 * confirmation and dials a USSD code to buy that bundle. onCreateView logs a Firebase analytics
 * event and builds one MenuEntry per index from the three parallel static arrays. It hands the
 * entries to MenuItemAdapter and binds an item listener, and the tapped position chooses one of
 * the two dialog methods. Each dialog's Acheter button places the call only when CALL_PHONE is
 * already granted, and the options handler opens MainActivity for the home item.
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

public class InternationalCallFragment extends Fragment implements View.OnClickListener{

    private FirebaseAnalytics analytics;

    /**
     * Row labels. Index i here pairs with subtitles[i] and icons[i] and with the position checks
     * in the item listener, so all three arrays must keep the same length and order.
     */
    public static final String[] titles = new String[]{

            "DIASPORA 20000F",
            "BUSINESS 20000F"
    };

    public static final String[] subtitles = new String[]{

            "82 MINS",
            "180 MINS"
    };

    /*
     * this table stores the id of the menu icons
     * in the drawable directory.
     */
    public static final Integer[] icons = {

            R.drawable.achat_icon,
            R.drawable.achat_icon
    };

    //menu entries shown in the list
    List<MenuEntry> items;

    /**
     * Assigned in onCreateView; it stays null until the view has been created.
     */
    ListView menuList;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        final View rootView = inflater.inflate(
                R.layout.fragment_airtel_tab_achat_forfait_international_mensuel, container, false);

        //init Analytics
        analytics = FirebaseAnalytics.getInstance(this.getActivity());
        // The event is logged each time onCreateView runs, so every rebuild of the view records it
        // again.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Achat Forfait Mensuel International(Appel)");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


        items = new ArrayList<MenuEntry>();

        //add one entry per menu item

        for (int i = 0; i<titles.length; i++) {

            // The loop is bounded by titles.length, so a subtitles or icons array shorter than
            // titles throws ArrayIndexOutOfBoundsException here.
            MenuEntry item = new MenuEntry(icons[i],
                    titles[i],
                    subtitles[i]);

            items.add(item);
        }

        // If this id is not in the layout inflated above, findViewById returns null and the
        // setAdapter call below throws.
        menuList=(ListView)rootView.findViewById(R.id.TabMenuAchatForfaitAppelInternListMensuelMenuList);

        MenuItemAdapter adapter = new MenuItemAdapter(getActivity(),
                R.layout.mylist,
                items
        );

        menuList.setAdapter(adapter);



        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions follow the array order, so 0 is titles[0] and 1 is titles[1]; any
                // other position matches no branch and the tap is ignored.
                if (position == 0) {

                    showPurchaseOneDialog();

                }

                if (position == 1) {

                    showPurchaseTwoDialog();

                }

            }

        });

        return rootView;

    }

    protected void showPurchaseOneDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated without a parent because setView places it inside the dialog's own container.
        final View dialogView = inflater.inflate(R.layout.activity_acheter_forfait_international_men_items_mensuel_one_check, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        // Not cancelable, so Back and touches outside do not close it; only Acheter or Annuler end
        // the dialog.
        builder.setCancelable(false)
                .setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent callPurchaseOneIntent = new Intent(Intent.ACTION_CALL);
                        // Uri.encode turns # into %23, because a raw # would start the URI
                        // fragment and be cut from the number. The data becomes tel:*322*4*2*1%23.
                        String ussd = "*322*4*2*1"+Uri.encode("#");
                        callPurchaseOneIntent.setData(Uri.parse("tel:"+ussd));
                        int permissionCheck = ContextCompat.checkSelfPermission(InternationalCallFragment.this.getActivity(), Manifest.permission.CALL_PHONE);

                        // Without CALL_PHONE already granted, the button only closes the dialog:
                        // no call is placed and no permission request is made here.
                        if(permissionCheck == PackageManager.PERMISSION_GRANTED){
                            startActivity(callPurchaseOneIntent);}

                    }
                }).setNegativeButton("Annuler",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();


        alertDialog.show();

    }

    protected void showPurchaseTwoDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View dialogView = inflater.inflate(R.layout.activity_acheter_forfait_international_men_items_mensuel_two_check, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        builder.setCancelable(false)
                .setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent callPurchaseTwoIntent = new Intent(Intent.ACTION_CALL);
                        // Same flow as the first dialog; only the layout and the last digit
                        // differ, giving tel:*322*4*2*2%23.
                        String ussd = "*322*4*2*2"+Uri.encode("#");
                        callPurchaseTwoIntent.setData(Uri.parse("tel:"+ussd));
                        int permissionCheck = ContextCompat.checkSelfPermission(InternationalCallFragment.this.getActivity(), Manifest.permission.CALL_PHONE);

                        if(permissionCheck == PackageManager.PERMISSION_GRANTED){
                            startActivity(callPurchaseTwoIntent);}

                    }
                }).setNegativeButton("Annuler",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();


        alertDialog.show();

    }

    /**
     * Required by View.OnClickListener; the body is empty, so any view that registers this
     * fragment as its listener gets no response.
     */
    @Override
    public void onClick(View view) {

    }
    @Override

    public boolean onOptionsItemSelected(MenuItem item){

        // The home item starts MainActivity. In every case the superclass result is returned, so
        // this method never reports the item as handled by itself.
        switch (item.getItemId()){

            case R.id.action_home:

                Intent intent = new Intent(InternationalCallFragment.this.getActivity(), MainActivity.class);
                startActivity(intent);

                break;




            default:break;

        }
        return super.onOptionsItemSelected(item);

    }

}
