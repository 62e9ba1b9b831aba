/*
 * Lists five monthly local call bundles and runs a confirmed USSD purchase call when the user
 * picks one. onCreateView records an analytics event and builds MenuEntry rows by index from the
 * titles, subtitles and icons arrays. It then binds them through MenuItemAdapter and routes
 * positions 0 to 4 to five dialog methods. Every dialog method follows the same sequence: inflate
 * its own layout, show a non-cancelable AlertDialog, and on Acheter start ACTION_CALL with a fixed
 * tel: URI if CALL_PHONE is held. The home options item opens MainActivity.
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

public class LocalMonthlyCallFragment extends Fragment implements View.OnClickListener{

    private FirebaseAnalytics analytics;

    /**
     * Five labels; the trailing comma adds no element, so the length stays 5 and matches
     * subtitles, icons and the five position branches.
     */
    public static final String[] titles = new String[]{

            "FALLA 1000F",
            "FALLA 3000F",
            "OGA 5000F",
            "OGA 10000F",
            "OGA 15000F",
    };

    /**
     * Parallel to titles by index; the loop reads subtitles[i] for each title, so both arrays must
     * have the same length.
     */
    public static final String[] subtitles = new String[]{

            "20 MINS - 20 SMS",
            "75 MINS - 60 SMS",
            "150 MINS - 100 SMS",
            "400 MINS - 200 SMS",
            "700 MINS"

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
            R.drawable.achat_icon
    };

    //menu entries shown in the list
    List<MenuEntry> items;

    /**
     * Populated in onCreateView; it is null before the view exists.
     */
    ListView menuList;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        final View rootView = inflater.inflate(
                R.layout.fragment_airtel_tab_achat_forfait_local_mensuel, container, false);

        //init Analytics
        analytics = FirebaseAnalytics.getInstance(this.getActivity());
        // Sent on each onCreateView call, so recreating the view logs a second SELECT_CONTENT
        // event.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Achat Forfait Local Mensuel(Appel)");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


        // Rebuilt from scratch on every onCreateView, so rows are not duplicated when the view is
        // recreated.
        items = new ArrayList<MenuEntry>();

        //add one entry per menu item

        for (int i = 0; i<titles.length; i++) {

            // Example for i = 4: the entry gets icons[4], "OGA 15000F" and "700 MINS".
            MenuEntry item = new MenuEntry(icons[i],
                    titles[i],
                    subtitles[i]);

            items.add(item);
        }

        // A missing id here makes findViewById return null, and setAdapter below then throws.
        menuList=(ListView)rootView.findViewById(R.id.TabMenuAchatForfaitsAppelLocalMensuelMenuList);

        MenuItemAdapter adapter = new MenuItemAdapter(getActivity(),
                R.layout.mylist,
                items
        );

        menuList.setAdapter(adapter);



        // Only position is read; it equals the row index in items and therefore the index into the
        // static arrays.
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // One independent if per row. Because positions differ, a tap opens at most one
                // dialog, and a position of 5 or more opens none.
                if (position == 0) {

                    showMonthlyFallaOneDialog();

                }

                if (position == 1) {

                    showMonthlyFallaTwoDialog();

                }

                if (position == 2) {

                    // Example: the third row is position 2, which opens showMonthlyOgaOneDialog
                    // and, once confirmed, dials tel:*322*2*3*1%23.
                    showMonthlyOgaOneDialog();

                }

                if (position == 3) {

                    showMonthlyOgaTwoDialog();

                }

                if (position == 4) {

                    showMonthlyOgaThreeDialog();

                }



            }

        });

        return rootView;

    }



    protected void showMonthlyFallaOneDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent because the dialog's own container receives it through setView,
        // so root layout params in the XML are ignored.
        final View dialogView = inflater.inflate(R.layout.activity_acheter_forfait_local_men_items_mensuel_falla_one_check, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        // Not cancelable: Back and outside touches leave it open until Acheter or Annuler is
        // pressed.
        builder.setCancelable(false)
                .setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent callMensuelFallaOneIntent = new Intent(Intent.ACTION_CALL);
                        // Uri.encode turns # into %23 so the tel: parser keeps it in the number
                        // instead of treating it as a fragment start; the result is
                        // tel:*322*2*1*1%23.
                        String ussd = "*322*2*1*1"+Uri.encode("#");
                        callMensuelFallaOneIntent.setData(Uri.parse("tel:"+ussd));
                        // The permission is checked when Acheter is pressed, so the state at
                        // confirmation time decides whether the call starts.
                        int permissionCheck = ContextCompat.checkSelfPermission(LocalMonthlyCallFragment.this.getActivity(), Manifest.permission.CALL_PHONE);

                        // Without the permission the dialog closes and nothing else happens; no
                        // request is made and no message is shown.
                        if(permissionCheck == PackageManager.PERMISSION_GRANTED){
                            startActivity(callMensuelFallaOneIntent);}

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

    protected void showMonthlyFallaTwoDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View dialogView = inflater.inflate(R.layout.activity_acheter_forfait_local_men_items_mensuel_falla_two_check, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        builder.setCancelable(false)
                .setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent callMensuelFallaTwoIntent = new Intent(Intent.ACTION_CALL);
                        // Same steps as the first monthly dialog, with its own layout and the code
                        // tel:*322*2*2*1%23.
                        String ussd = "*322*2*2*1"+Uri.encode("#");
                        callMensuelFallaTwoIntent.setData(Uri.parse("tel:"+ussd));
                        int permissionCheck = ContextCompat.checkSelfPermission(LocalMonthlyCallFragment.this.getActivity(), Manifest.permission.CALL_PHONE);

                        if(permissionCheck == PackageManager.PERMISSION_GRANTED){
                            startActivity(callMensuelFallaTwoIntent);}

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

    protected void showMonthlyOgaOneDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View dialogView = inflater.inflate(R.layout.activity_acheter_forfait_local_men_items_mensuel_oga_one_check, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        builder.setCancelable(false)
                .setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent callMensuelOgaOneIntent = new Intent(Intent.ACTION_CALL);
                        // Dials tel:*322*2*3*1%23 on confirmation when CALL_PHONE is granted.
                        String ussd = "*322*2*3*1"+Uri.encode("#");
                        callMensuelOgaOneIntent.setData(Uri.parse("tel:"+ussd));
                        int permissionCheck = ContextCompat.checkSelfPermission(LocalMonthlyCallFragment.this.getActivity(), Manifest.permission.CALL_PHONE);

                        if(permissionCheck == PackageManager.PERMISSION_GRANTED){
                            startActivity(callMensuelOgaOneIntent);}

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

    protected void showMonthlyOgaTwoDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View dialogView = inflater.inflate(R.layout.activity_acheter_forfait_local_men_items_mensuel_oga_two_check, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        builder.setCancelable(false)
                .setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent callMensuelOgaTwoIntent = new Intent(Intent.ACTION_CALL);
                        // Dials tel:*322*2*4*1%23 on confirmation when CALL_PHONE is granted.
                        String ussd = "*322*2*4*1"+Uri.encode("#");
                        callMensuelOgaTwoIntent.setData(Uri.parse("tel:"+ussd));
                        int permissionCheck = ContextCompat.checkSelfPermission(LocalMonthlyCallFragment.this.getActivity(), Manifest.permission.CALL_PHONE);

                        if(permissionCheck == PackageManager.PERMISSION_GRANTED){
                            startActivity(callMensuelOgaTwoIntent);}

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
     * Dialog for the last row (position 4), built like the other four.
     */
    protected void showMonthlyOgaThreeDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View dialogView = inflater.inflate(R.layout.activity_acheter_forfait_local_men_items_mensuel_oga_three_check, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        builder.setCancelable(false)
                .setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                       Intent callMensuelOgaThreeIntent = new Intent(Intent.ACTION_CALL);
                        // Dials tel:*322*2*5*1%23 on confirmation when CALL_PHONE is granted.
                        String ussd = "*322*2*5*1"+Uri.encode("#");
                        callMensuelOgaThreeIntent.setData(Uri.parse("tel:"+ussd));
                        int permissionCheck = ContextCompat.checkSelfPermission(LocalMonthlyCallFragment.this.getActivity(), Manifest.permission.CALL_PHONE);

                        if(permissionCheck == PackageManager.PERMISSION_GRANTED){
                            startActivity(callMensuelOgaThreeIntent);}

                    }
                }).setNegativeButton("Annuler",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {

                        // cancel dismisses the dialog and would also fire any cancel listener set
                        // on it.
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();


        alertDialog.show();

    }

    /**
     * Present only to satisfy View.OnClickListener; its body is empty, and list taps are handled
     * by the item listener.
     */
    @Override
    public void onClick(View view) {

    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item){

        // Only action_home does anything here: it starts MainActivity, and every other id falls to
        // default.
        switch (item.getItemId()){

            case R.id.action_home:

                Intent intent = new Intent(LocalMonthlyCallFragment.this.getActivity(), MainActivity.class);
                startActivity(intent);

                break;




            default:break;

        }
        // The superclass result is returned even after handling home, so this method itself never
        // marks the item as consumed.
        return super.onOptionsItemSelected(item);

    }

}
