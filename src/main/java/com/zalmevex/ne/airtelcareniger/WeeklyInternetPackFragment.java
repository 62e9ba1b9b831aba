/*
 * Lists four weekly data bundles and, on a tap, shows a confirmation dialog whose Acheter button
 * dials the matching USSD purchase code. onCreateView fills a MenuItemAdapter from three
 * index-aligned static arrays. Its item listener sends positions 0 to 3 to four dialog methods,
 * one per row. Each dialog inflates its own layout and, only if CALL_PHONE is already granted,
 * starts an ACTION_CALL to "*612*1*1*2*" plus the row's digit 1 to 4 and an encoded "#". A
 * SELECT_CONTENT event is logged when the view is created, and the Home menu item opens
 * MainActivity.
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

public class WeeklyInternetPackFragment extends Fragment
        implements View.OnClickListener {

    /**
     * Assigned from the inflated root in onCreateView.
     */
    ListView menuList;
    /**
     * Recreated on every onCreateView, so each new view gets exactly four rows.
     */
    List<MenuEntry> menuItems;
    /**
     * Index i across the titles, descriptions and icons arrays forms row i, and the click listener
     * uses that index as the list position, so all three arrays and the listener must stay
     * aligned.
     */
    public static final String[] productTitles = new String[]{
        "ALAIZ - 499F", "ALAIZ - 1000F", "ALAIZ - 2000F", "ALAIZ - 5000F"
    };
    /**
     * Must not be shorter than productTitles; the loop bound comes from the titles array.
     */
    public static final String[] productDescriptions = new String[]{
        "150 MO", "500 MO ", "1 GO", "3,2 GO "
    };
    public static final Integer[] productIcons = new Integer[]{
        R.drawable.achat_icon, R.drawable.achat_icon, R.drawable.achat_icon, R.drawable.achat_icon
    };
    /**
     * Set and used only inside onCreateView.
     */
    private FirebaseAnalytics analytics;

    /**
     * Confirmation for row 0. The three dialog methods after it are built the same way, changing
     * only the layout resource and the last USSD digit.
     */
    protected void showAlaizOneDialog() {

        // The null parent is accepted because the dialog hosts the view through setView; root
        // layout params in the layout are not applied.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.activity_acheter_forfait_internet_alaiz_one_check, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(v);
        // Non-cancelable, so neither back press nor an outside tap dismisses it; the user must
        // choose a button.
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Acheter",
                        new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // ACTION_CALL dials immediately without the dialer screen; this is the
                        // action that requires CALL_PHONE.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        String ussdCode = "*612*1*1*2*1";
                        // "#" must be percent-encoded as "%23", since Uri.parse treats a bare "#"
                        // as a fragment marker and the dialed string would lose it.
                        String encodeHash = Uri.encode("#");
                        intent.setData(Uri.parse("tel:" + ussdCode + encodeHash));
                        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.CALL_PHONE);
                        // If the permission is not granted, the tap does nothing: no call, no
                        // feedback, and no runtime permission request from this method.
                        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    }
                }
                )
                .setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only closes the dialog; no cancel listener exists to react.
                        dialog.cancel();
                    }
                });

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Row 1: same flow, its own layout, USSD digit 2.
     */
    protected void showAlaizTwoDialog() {

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.activity_acheter_forfait_internet_alaiz_two_check, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(v);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Acheter",
                        new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        String ussdCode = "*612*1*1*2*2";
                        String encodeHash = Uri.encode("#");
                        intent.setData(Uri.parse("tel:" + ussdCode + encodeHash));
                        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.CALL_PHONE);
                        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    }
                }
                )
                .setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Row 2: same flow, its own layout, USSD digit 3.
     */
    protected void showAlaizThreeDialog() {

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.activity_acheter_forfait_internet_alaiz_three_check, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(v);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Acheter",
                        new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        String ussdCode = "*612*1*1*2*3";
                        String encodeHash = Uri.encode("#");
                        intent.setData(Uri.parse("tel:" + ussdCode + encodeHash));
                        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.CALL_PHONE);
                        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    }
                }
                )
                .setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Row 3: same flow, its own layout, USSD digit 4.
     */
    protected void showAlaizFourDialog() {

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.activity_acheter_forfait_internet_alaiz_four_check, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(v);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Acheter",
                        new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        String ussdCode = "*612*1*1*2*4";
                        String encodeHash = Uri.encode("#");
                        intent.setData(Uri.parse("tel:" + ussdCode + encodeHash));
                        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.CALL_PHONE);
                        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    }
                }
                )
                .setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_airtel_tab_achat_forfait_internet_hebdo, container, false);
        // The view is inflated with attachToRoot false because the fragment manager attaches it to
        // the container.
        menuList = (ListView) rootView.findViewById(R.id.TabMenuAchatForfaitsInternetHebdoMenuList);

        //Obtenir l'instance de l'objet Google Analytics.
        analytics = FirebaseAnalytics.getInstance(getActivity());

        // ajouter des param. utile aux analytics
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Achat Forfait Internet Hebdo");
        // Logged again whenever the view is recreated.
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // Adapter de liste
        menuItems = new ArrayList<>();
        MenuEntry menuEntry;
        // Builds rows in array order; that order decides which dialog each position opens.
        for (int i = 0; i < productTitles.length; i++) {
            menuEntry = new MenuEntry(productIcons[i], productTitles[i], productDescriptions[i]);
            menuItems.add(menuEntry);
        }

        // Each row uses the R.layout.mylist layout, filled by MenuItemAdapter from its MenuEntry.
        MenuItemAdapter itemAdapter = new MenuItemAdapter(getActivity(), R.layout.mylist, menuItems);
        menuList.setAdapter(itemAdapter);

        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each position is checked independently; only 0 to 3 open a dialog.
                if (position == 0) {
                    // ouvrir le dialogue
                    showAlaizOneDialog();
                }
                if (position == 1) {
                    // ouvrir le dialogue
                    showAlaizTwoDialog();
                }

                if (position == 2) {
                    // ouvrir le dialogue
                    showAlaizThreeDialog();
                }

                if (position == 3) {
                    // ouvrir le dialogue
                    showAlaizFourDialog();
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
                // A new MainActivity is started on top of the back stack, since no flags are set.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
        // Passes back the base result, false by default for Fragment, so Home is not reported as
        // consumed.
        return super.onOptionsItemSelected(item);
    }

}
