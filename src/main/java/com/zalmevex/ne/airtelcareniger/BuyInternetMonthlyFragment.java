/*
 * Lists four monthly internet plans. After the user confirms a purchase in a dialog, it dials that
 * plan's USSD code through an ACTION_CALL intent. onCreateView logs an analytics event, builds
 * rows from the parallel planNames, planDataSizes and planIcons arrays, and sends each tapped
 * position to one of four dialog methods. Each dialog inflates its own confirmation layout, cannot
 * be cancelled, and places the call from its positive button only when CALL_PHONE is already
 * granted. The four dialogs differ only in their layout and in the last digit of the code.
 */
package com.zalmevex.ne.airtelcareniger;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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

public class BuyInternetMonthlyFragment extends Fragment implements View.OnClickListener {
    /**
     * Shown for row 0. "Acheter" dials the plan's code and "Annuler" closes the dialog without
     * calling.
     */
    protected void showPlanOneDialog() {
        //Make sure the AlertBox is imported from "android.app.AlertDialog"
        View DialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.activity_acheter_forfait_internet_pro_one_check, null);
        AlertDialog.Builder ADbuilder = new AlertDialog.Builder(getActivity());
        ADbuilder.setView(DialogLayout);
        // With setCancelable(false), the back key and touches outside the dialog do not close it,
        // so the user must press one of the two buttons.
        ADbuilder.setCancelable(false)
                .setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //this code will be executed on clicking YES button
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // Encoding "#" as "%23" keeps it in the dialed number instead of letting
                        // Uri.parse read it as a URI fragment.
                        String getChar = Uri.encode("#");
                        // The concatenation gives "*612*1*1*3*1" plus the encoded "#", so the URI
                        // is "tel:*612*1*1*3*1%23". The other plan dialogs change only the final
                        // digit.
                        String ussd = "*" + 612 + "*" + 1 + "*" + 1 + "*" + 3 + "*" + 1 + getChar;
                        intent.setData(Uri.parse("tel:" + ussd));
                        int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                        // If CALL_PHONE is not granted, the click does nothing and no permission
                        // prompt appears. The dialog still closes, because AlertDialog buttons
                        // dismiss it.
                        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    }
                })
                .setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Dismisses the dialog without dialing anything.
                        dialog.cancel();
                    }
                });
        // A new dialog is built on every tap, so tapping the row again shows a fresh confirmation.
        AlertDialog alert = ADbuilder.create();
        alert.show();

    }

    /**
     * Row 1's confirmation. It works like plan one but uses its own layout and a code ending in 2,
     * giving "tel:*612*1*1*3*2%23".
     */
    protected void showPlanTwoDialog() {
        //Make sure the AlertBox is imported from "android.app.AlertDialog"
        View DialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.activity_acheter_forfait_internet_pro_two_check, null);
        AlertDialog.Builder ADbuilder = new AlertDialog.Builder(getActivity());
        ADbuilder.setView(DialogLayout);
        ADbuilder.setCancelable(false)
                .setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //this code will be executed on clicking YES button
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        String getChar = Uri.encode("#");
                        String ussd = "*" + 612 + "*" + 1 + "*" + 1 + "*" + 3 + "*" + 2 + getChar;
                        intent.setData(Uri.parse("tel:" + ussd));
                        int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    }
                })
                .setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = ADbuilder.create();
        alert.show();

    }

    /**
     * Row 2's confirmation. It follows the same flow with its own layout and a code ending in 3.
     */
    protected void showPlanThreeDialog() {
        //Make sure the AlertBox is imported from "android.app.AlertDialog"
        View DialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.activity_acheter_forfait_internet_pro_three_check, null);
        AlertDialog.Builder ADbuilder = new AlertDialog.Builder(getActivity());
        ADbuilder.setView(DialogLayout);
        ADbuilder.setCancelable(false)
                .setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //this code will be executed on clicking YES button
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        String getChar = Uri.encode("#");
                        String ussd = "*" + 612 + "*" + 1 + "*" + 1 + "*" + 3 + "*" + 3 + getChar;
                        intent.setData(Uri.parse("tel:" + ussd));
                        int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    }
                })
                .setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = ADbuilder.create();
        alert.show();

    }

    /**
     * Row 3's confirmation. It follows the same flow with a code ending in 4, giving
     * "tel:*612*1*1*3*4%23".
     */
    protected void showPlanFourDialog() {
        //Make sure the AlertBox is imported from "android.app.AlertDialog"
        View DialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.activity_acheter_forfait_internet_pro_four_check, null);
        AlertDialog.Builder ADbuilder = new AlertDialog.Builder(getActivity());
        ADbuilder.setView(DialogLayout);
        ADbuilder.setCancelable(false)
                .setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //this code will be executed on clicking YES button
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        String getChar = Uri.encode("#");
                        String ussd = "*" + 612 + "*" + 1 + "*" + 1 + "*" + 3 + "*" + 4 + getChar;
                        intent.setData(Uri.parse("tel:" + ussd));
                        int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }

                    }
                })
                .setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //  Action for 'NO' Button
                        dialog.cancel();
                    }
                });
        //Creating dialog box
        AlertDialog alert = ADbuilder.create();
        alert.show();

    }

    /**
     * These parallel arrays are read by one index: row i shows planNames[i] as its title and
     * planDataSizes[i] as its subtitle. Their order must match the position checks in onItemClick
     * and the dialog each one opens.
     */
    public static final String[] planNames = new String[]{"PRO - 2000F","PRO - 5000F", "PRO - 10000F", "PRO - 20000F"};
    public static final String[] planDataSizes = new String[]{"750 MO","2,7 GO","6 GO","13 GO"};
    public static final Integer[] planIcons = new Integer[]{R.drawable.achat_icon, R.drawable.achat_icon,
            R.drawable.achat_icon,R.drawable.achat_icon}; // 4 items.

    /**
     * Both are rebuilt in each onCreateView and hold only what belongs to the current view.
     */
    ListView menuList;
    List<MenuEntry> menuItems;
    private FirebaseAnalytics analytics;
    public BuyInternetMonthlyFragment() {
        // Required empty public constructor
    }

   @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_airtel_tab_achat_forfait_internet_mensuel, container, false);
        // The analytics event is logged each time the view is created, not once per fragment
        // instance.
        analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Achat Forfait Internet Mensuel");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // A new list each time keeps rows from being added twice when the view is recreated.
        menuItems = new ArrayList<MenuEntry>();
        // Add rows
        for(int i=0;i<planNames.length;i++) {
            MenuEntry item = new MenuEntry(planIcons[i], planNames[i], planDataSizes[i]);
            menuItems.add(item);
        }
        // Get ListView object from xml
        menuList = view.findViewById(R.id.TabMenuAchatForfaitsInternetMensuelMenuList);
        // Create a new adapter
        MenuItemAdapter adapter = new MenuItemAdapter(getActivity(), R.layout.mylist, menuItems);
        // Assign adapter to ListView
        menuList.setAdapter(adapter);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Positions 0 to 3 each open one dialog, and any other position matches no check,
                // so nothing happens. Separate ifs work here because a position can match only one
                // of them.
                if(position == 0){
                    showPlanOneDialog();
                }
                if(position == 1) {
                    showPlanTwoDialog();
                }
                if(position == 2){
                    showPlanThreeDialog();
                }
                if (position == 3){
                    showPlanFourDialog();
                }
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only action_home is acted on, by starting MainActivity. The superclass result is
        // returned in every case.
        switch (id) {
            case R.id.action_home:
                Intent myInten = new Intent(getActivity(), MainActivity.class);
                startActivity(myInten);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
