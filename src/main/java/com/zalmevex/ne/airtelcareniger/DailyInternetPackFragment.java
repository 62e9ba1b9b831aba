/*
 * Lists five daily data bundles and, when one is tapped, shows a confirmation dialog whose Acheter
 * button dials a USSD purchase code. onCreateView builds MenuEntry rows from three parallel static
 * arrays and hands them to a MenuItemAdapter. It then wires an item listener that maps list
 * positions 0 to 4 onto five dialog methods. Each dialog method inflates its own layout and places
 * an ACTION_CALL to a USSD string whose last digit follows the same 1-to-5 order, but only while
 * CALL_PHONE is granted. A SELECT_CONTENT analytics event is logged on every view creation, and
 * the Home menu item opens MainActivity.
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

public class DailyInternetPackFragment extends Fragment
        implements View.OnClickListener {

    /**
     * Found in the inflated root in onCreateView; it is only valid while that view exists.
     */
    ListView menuList;
    /**
     * Rebuilt from scratch on every onCreateView, so rows never accumulate across view
     * recreations.
     */
    List<MenuEntry> menuItems;
    /**
     * Row titles: index i here, in productDescriptions and in productIcons together make row i,
     * and the click listener treats that same index as the list position. Reordering one array
     * means reordering the other two and the listener's position checks.
     */
    public static final String[] productTitles = new String[]{
        "ECOMAX - 150F", "ECOMAX - 300F", "ECOMAX - 500F", "ECOMAX - 1000F",
        "NUIT - 500F"
    };
    /**
     * Must have at least as many entries as productTitles, because the building loop takes its
     * bound from the titles and would throw ArrayIndexOutOfBoundsException on a shorter array.
     */
    public static final String[] productDescriptions = new String[]{
        "20 MO", "65 MO", "250 MO", "1 GO", "200 MO"
    };
    /**
     * All five rows share the same icon resource; the length rule is the same as for the
     * descriptions.
     */
    public static final Integer[] productIcons = new Integer[]{
        R.drawable.achat_icon, R.drawable.achat_icon, R.drawable.achat_icon, R.drawable.achat_icon,
        R.drawable.achat_icon
    };
    /**
     * Assigned in onCreateView and used only there to log one event.
     */
    private FirebaseAnalytics analytics;

    /**
     * Confirmation for row 0. The other four dialog methods below repeat this shape and differ
     * only in the layout they inflate and in the final USSD digit.
     */
    protected void showEcomaxOneDialog() {

        // Inflated with no parent because AlertDialog.Builder.setView hosts it; any layout params
        // on the layout's root element are therefore ignored.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.activity_acheter_forfait_internet_ecomax_one_check, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(v);
        // With cancelable false, back presses and taps outside do not close the dialog; only
        // Acheter or Annuler does.
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Acheter",
                        new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // ACTION_CALL places the call directly instead of opening the dialer,
                        // which is why CALL_PHONE is checked before starting it.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        String ussdCode = "*612*1*1*1*1";
                        // Uri.encode turns "#" into "%23". A raw "#" in a tel: URI is parsed as
                        // the start of a fragment and dropped, so "*612*1*1*1*1" would be dialed
                        // without its trailing "#".
                        String encodeHash = Uri.encode("#");
                        intent.setData(Uri.parse("tel:" + ussdCode + encodeHash));
                        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.CALL_PHONE);
                        // When the permission is missing, the click just returns: nothing is
                        // dialed, no message is shown and no permission request is made here.
                        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    }
                }
                )
                .setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes the dialog; no cancel listener is registered, so nothing else
                        // runs.
                        dialog.cancel();
                    }
                });

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Row 1: same flow as showEcomaxOneDialog, with its own layout and USSD digit 2.
     */
    protected void showEcomaxTwoDialog() {

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.activity_acheter_forfait_internet_ecomax_two_check, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(v);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Acheter",
                        new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        String ussdCode = "*612*1*1*1*2";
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
    protected void showEcomaxThreeDialog() {

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.activity_acheter_forfait_internet_ecomax_three_check, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(v);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Acheter",
                        new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        String ussdCode = "*612*1*1*1*3";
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
    protected void showEcomaxFourDialog() {

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.activity_acheter_forfait_internet_ecomax_four_check, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(v);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Acheter",
                        new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        String ussdCode = "*612*1*1*1*4";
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
     * Row 4, the night bundle: same flow, its own layout, USSD digit 5.
     */
    protected void showNightDialog() {

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.activity_acheter_forfait_internet_ecomax_nuit_check, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(v);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Acheter",
                        new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        String ussdCode = "*612*1*1*1*5";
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
        View rootView = inflater.inflate(R.layout.fragment_airtel_tab_achat_forfait_internet_jour, container, false);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the ListView is looked up before the view is returned.
        menuList = (ListView) rootView.findViewById(R.id.TabMenuAchatForfaitsInternetJourMenuList);

        //Obtenir l'instance de l'objet Google Analytics.
        analytics = FirebaseAnalytics.getInstance(getActivity());

        // ajouter des param. utile aux analytics
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Achat Forfait Internet Jour");
        // Runs on every view creation, so recreating the fragment's view, for example on rotation,
        // logs the event again.
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // Adapter de liste
        menuItems = new ArrayList<>();
        MenuEntry menuEntry;
        // Produces one MenuEntry per title, in array order, which fixes each row's list position.
        for (int i = 0; i < productTitles.length; i++) {
            menuEntry = new MenuEntry(productIcons[i], productTitles[i], productDescriptions[i]);
            menuItems.add(menuEntry);
        }
        // R.layout.mylist is the per-row layout the adapter fills from each MenuEntry.
        MenuItemAdapter itemAdapter = new MenuItemAdapter(getActivity(), R.layout.mylist, menuItems);
        menuList.setAdapter(itemAdapter);

        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Independent ifs, not else-if: at most one matches any position, and positions
                // above 4 open nothing.
                if (position == 0) {
                    // ouvrir le dialog
                    showEcomaxOneDialog();
                }
                if (position == 1) {
                    // ouvrir le dialog
                    showEcomaxTwoDialog();
                }

                if (position == 2) {
                    // ouvrir le dialog
                    showEcomaxThreeDialog();
                }

                if (position == 3) {
                    // ouvrir le dialog
                    showEcomaxFourDialog();
                }
                if (position == 4) {
                    // ouvrir le dialog
                    showNightDialog();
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

            // Starts MainActivity with no intent flags, so a new instance is pushed on top of the
            // current back stack.
            case R.id.action_home:
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
        // Returns the base result even after handling Home. Fragment's default is false, so the
        // item is reported as not consumed.
        return super.onOptionsItemSelected(item);
    }
}
