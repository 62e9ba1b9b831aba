/*
 * Lists six daily local call bundles and turns a tap on a row into a confirmed USSD purchase call.
 * onCreateView logs an analytics event, fills the items list from the parallel titles, subtitles
 * and icons arrays, and attaches a MenuItemAdapter plus an item listener. That listener maps
 * positions 0 to 5 onto six dialog methods. Each dialog method inflates its own layout, shows a
 * non-cancelable confirmation and, on Acheter, starts an ACTION_CALL to a fixed tel: URI when
 * CALL_PHONE is granted. The options handler returns to MainActivity for the home item.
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

public class LocalDayCallFragment extends Fragment implements View.OnClickListener{

    private FirebaseAnalytics analytics;

    /**
     * Six labels whose order must match subtitles, icons and the if chain in onItemClick.
     * Inserting an entry in the middle shifts every later row onto the wrong dialog unless the
     * chain is renumbered too.
     */
    public static final String[] titles = new String[]{

            "FALLA 150F",
            "FALLA 300F",
            "FALLA 500F",
            "OGA 750F",
            "OGA 1000F",
            "NUIT (00H-05H) 250F"
    };

    /**
     * One subtitle per title, same index; the loop reads subtitles[i] for every i below
     * titles.length, so this array may not be shorter.
     */
    public static final String[] subtitles = new String[]{

            "4 MINS - 4 SMS",
            "12 MINS - 5 SMS",
            "35 MINS - 5 SMS",
            "60 MINS - 10 SMS",
            "100 MINS - 20 SMS",
            "(00H-05H) - 50 MINS"
    };

    /*
     * this table stores the id of the menu icons
     * in the drawable directory.
     */
    public static final Integer[] icons = {

            R.drawable.achat_icon,
            R.drawable.achat_icon,
            R.drawable.achat_icon,
            R.drawable.achat_icon,
            R.drawable.achat_icon,
            R.drawable.achat_icon
    };

    //menu entries shown in the list
    List<MenuEntry> items;

    /**
     * Set in onCreateView from the inflated layout; it is null before then.
     */
    ListView menuList;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        final View rootView = inflater.inflate(
                R.layout.fragment_airtel_tab_achat_forfait_local_jour, container, false);

        //init Analytics
        analytics = FirebaseAnalytics.getInstance(this.getActivity());
        // Logged on every onCreateView call, so each time the view is recreated the event is
        // counted again.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Achat Forfait Local Jour(Appel)");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


        // A new list is built on each onCreateView, so entries never accumulate across view
        // recreations.
        items = new ArrayList<MenuEntry>();

        //add one entry per menu item

        for (int i = 0; i<titles.length; i++) {

            // Example for i = 3: the row gets icons[3], "OGA 750F" and "60 MINS - 10 SMS".
            MenuEntry item = new MenuEntry(icons[i],
                    titles[i],
                    subtitles[i]);

            items.add(item);
        }

        // If this id is not in the layout inflated above, menuList is null and setAdapter throws a
        // NullPointerException.
        menuList=(ListView)rootView.findViewById(R.id.TabMenuAchatForfaitsAppelLocalJourMenuList);

        MenuItemAdapter adapter = new MenuItemAdapter(getActivity(),
                R.layout.mylist,
                items
        );

        menuList.setAdapter(adapter);


        // The listener ignores view and id and relies only on position, which is the row index in
        // items and so the index in the static arrays.
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The branches are independent ifs, but positions are distinct, so at most one
                // dialog opens per tap. A position above 5 opens none.
                if (position == 0) {

                    showFallaOneDialog();

                }

                if (position == 1) {

                    showFallaTwoDialog();

                }

                if (position == 2) {

                    showFallaThreeDialog();

                }

                // Example: tapping the fourth row gives position 3, which opens showOgaOneDialog
                // and, if confirmed, dials tel:*322*1*4*1%23.
                if (position == 3) {

                    showOgaOneDialog();

                }

                if (position == 4) {

                    showOgaTwoDialog();

                }

                if (position == 5) {

                    showNightDialog();

                }



            }

        });

        return rootView;

    }


    protected void showFallaOneDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // No parent is passed because the AlertDialog provides the container once setView adds the
        // view; root layout params in this XML are therefore not applied.
        final View dialogView = inflater.inflate(R.layout.activity_acheter_forfait_local_men_items_falla_one_check, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        // With cancelable false, Back and outside touches do not dismiss the dialog; the user must
        // choose Acheter or Annuler.
        builder.setCancelable(false)
                .setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent callFallaOneIntent = new Intent(Intent.ACTION_CALL);
                        // The # is passed through Uri.encode as %23, since an unencoded # would
                        // begin the URI fragment and be dropped from the dialed string.
                        String ussd = "*322*1*1*1"+Uri.encode("#");
                        callFallaOneIntent.setData(Uri.parse("tel:"+ussd));

                        // The check runs at click time, not when the dialog opens, so a permission
                        // granted while the dialog is showing still counts.
                        int permissionCheck = ContextCompat.checkSelfPermission(LocalDayCallFragment.this.getActivity(), Manifest.permission.CALL_PHONE);

                        // When the permission is not granted the dialog just closes: no call, no
                        // message, no permission request.
                        if(permissionCheck == PackageManager.PERMISSION_GRANTED){
                            startActivity(callFallaOneIntent);}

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

    protected void showFallaTwoDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View dialogView = inflater.inflate(R.layout.activity_acheter_forfait_local_men_items_falla_two_check, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        builder.setCancelable(false)
                .setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent callFallaTwoIntent = new Intent(Intent.ACTION_CALL);
                        // Same steps as showFallaOneDialog with a different layout and code,
                        // giving tel:*322*1*2*1%23.
                        String ussd = "*322*1*2*1"+Uri.encode("#");
                        callFallaTwoIntent.setData(Uri.parse("tel:"+ussd));
                        int permissionCheck = ContextCompat.checkSelfPermission(LocalDayCallFragment.this.getActivity(), Manifest.permission.CALL_PHONE);

                        if(permissionCheck == PackageManager.PERMISSION_GRANTED){
                            startActivity(callFallaTwoIntent);}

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

    protected void showFallaThreeDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View dialogView = inflater.inflate(R.layout.activity_acheter_forfait_local_men_items_falla_three_check, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        builder.setCancelable(false)
                .setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent callFallaThreeIntent = new Intent(Intent.ACTION_CALL);
                        // Third digit group is 3 here, giving tel:*322*1*3*1%23; only the layout
                        // and this string differ from the other dialogs.
                        String ussd = "*322*1*3*1"+Uri.encode("#");
                        callFallaThreeIntent.setData(Uri.parse("tel:"+ussd));
                        int permissionCheck = ContextCompat.checkSelfPermission(LocalDayCallFragment.this.getActivity(), Manifest.permission.CALL_PHONE);

                        if(permissionCheck == PackageManager.PERMISSION_GRANTED){
                            startActivity(callFallaThreeIntent);}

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

    protected void showOgaOneDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View dialogView = inflater.inflate(R.layout.activity_acheter_forfait_local_men_items_oga_one_check, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        builder.setCancelable(false)
                .setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent callOgaOneIntent = new Intent(Intent.ACTION_CALL);
                        // Dials tel:*322*1*4*1%23 after confirmation and only with CALL_PHONE
                        // granted.
                        String ussd = "*322*1*4*1"+Uri.encode("#");
                        callOgaOneIntent.setData(Uri.parse("tel:"+ussd));
                        int permissionCheck = ContextCompat.checkSelfPermission(LocalDayCallFragment.this.getActivity(), Manifest.permission.CALL_PHONE);

                        if(permissionCheck == PackageManager.PERMISSION_GRANTED){
                            startActivity(callOgaOneIntent);}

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

    protected void showOgaTwoDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View dialogView = inflater.inflate(R.layout.activity_acheter_forfait_local_men_items_oga_two_check, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        builder.setCancelable(false)
                .setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent callOgaTwoIntent = new Intent(Intent.ACTION_CALL);
                        // Dials tel:*322*1*5*1%23 after confirmation and only with CALL_PHONE
                        // granted.
                        String ussd = "*322*1*5*1"+Uri.encode("#");
                        callOgaTwoIntent.setData(Uri.parse("tel:"+ussd));
                        int permissionCheck = ContextCompat.checkSelfPermission(LocalDayCallFragment.this.getActivity(), Manifest.permission.CALL_PHONE);

                        if(permissionCheck == PackageManager.PERMISSION_GRANTED){
                            startActivity(callOgaTwoIntent);}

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

    protected void showNightDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The dialog for the last row (position 5), built with the same steps as the others.
        final View dialogView = inflater.inflate(R.layout.activity_acheter_forfait_local_men_items_night_check, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        builder.setCancelable(false)
                .setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent callNightIntent = new Intent(Intent.ACTION_CALL);
                        // Dials tel:*322*1*6*1%23 after confirmation and only with CALL_PHONE
                        // granted.
                        String ussd = "*322*1*6*1"+Uri.encode("#");
                        callNightIntent.setData(Uri.parse("tel:"+ussd));
                        int permissionCheck = ContextCompat.checkSelfPermission(LocalDayCallFragment.this.getActivity(), Manifest.permission.CALL_PHONE);

                        if(permissionCheck == PackageManager.PERMISSION_GRANTED){
                            startActivity(callNightIntent);}

                    }
                }).setNegativeButton("Annuler",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {

                        // cancel also dismisses the dialog, and cancel listeners would run if any
                        // were set on it.
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();


        alertDialog.show();

    }

    /**
     * Present only to satisfy View.OnClickListener; it has an empty body, so list taps go through
     * the item listener instead.
     */
    @Override
    public void onClick(View view) {

    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item){

        // Only action_home has an action, which starts MainActivity; other ids fall to default and
        // do nothing here.
        switch (item.getItemId()){

            case R.id.action_home:

                Intent intent = new Intent(LocalDayCallFragment.this.getActivity(), MainActivity.class);
                startActivity(intent);

                break;




            default:break;

        }
        // The superclass result is returned even after MainActivity starts, so the home item is
        // not marked as consumed by this fragment.
        return super.onOptionsItemSelected(item);

    }

}
