/*
 * Shows a four-row account menu, logs an analytics event each time its view is built, and turns
 * each tap into an action. Row 0 opens a PIN dialog that dials a USSD code containing the PIN,
 * rows 1 and 2 start separate activities, and row 3 dials a fixed USSD code. The three static
 * arrays are read in parallel to build MenuEntry rows, which MenuItemAdapter renders into the
 * list, so each list position matches the array order that the click handler tests. Dialing only
 * happens when CALL_PHONE has already been granted.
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
import android.widget.EditText;
import android.widget.ListView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class MkoudiAccountFragment extends Fragment implements View.OnClickListener {
    ListView menuList;
    List<MenuEntry> items;
    /**
     * The three arrays are parallel: entry i of each becomes row i of the list, and the click
     * handler relies on that order, so reordering or inserting entries here changes which action a
     * row triggers.
     */
    public static final String[] titles ={"Solde MKoudi","Changer mon mot de passe","Changer mon surnom","Reinitialiser mot de passe"};
    public static final String[] descriptions ={"Solde de mon compte MKoudi","Nouveau mot de passe","Nouveau surnom","Reinitialiser mon mot de passe"};
    public static final Integer[] icons = {R.drawable.localtariff,R.drawable.localtariff,R.drawable.localtariff,R.drawable.localtariff};

    private FirebaseAnalytics analytics;

    public MkoudiAccountFragment(){
        //required default constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_one,container,false);

        // One SELECT_CONTENT event is logged every time the view is created, so coming back to
        // this fragment after its view was destroyed logs it again.
        analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle data = new Bundle();
        data.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "MKoudi - Mon Compte");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, data);

        //set logic to create List in code.
        items = new ArrayList<>();
        // The loop takes its count from titles alone, so descriptions and icons need at least as
        // many entries or indexing them throws ArrayIndexOutOfBoundsException.
        for (int i=0;i<titles.length;i++)
        {
            MenuEntry item = new MenuEntry(icons[i],titles[i],descriptions[i]);
            items.add(item);
        }

        //find ui elements.
        menuList =(ListView)rootView.findViewById(R.id.AiCompteMKItemsMenuList);
        //call custom adapter.
        MenuItemAdapter menuAdapter = new MenuItemAdapter(getActivity(),R.layout.mylist,items);
        //set the Adapter to the list.
        menuList.setAdapter(menuAdapter);

        //set custom handlers.
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                //show Mkoudi Account balance when user click the first menu.
                if(pos == 0)
                {
                    showSoldeDialog();
                }

                // These are separate ifs rather than else-if, but pos holds one value, so at most
                // one branch runs; a position outside 0–3 matches none and the tap does nothing.
                if(pos == 1)
                {
                    Intent changerPassIntent = new Intent(getActivity(),CompteMkoudyChangerPassActivity.class);
                    startActivity(changerPassIntent);
                }

                if(pos == 2)
                {
                    Intent changerSurnomIntent = new Intent(getActivity(),CompteMkoudyChangerSurnomActivity.class);
                    startActivity(changerSurnomIntent);
                }

                if(pos == 3)
                {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    // The '#' is percent-encoded to %23 because a raw '#' in a tel: URI would
                    // start a fragment and be left out of the dialed number.
                    String USSD="*436*6*4"+ Uri.encode("#");
                    callIntent.setData(Uri.parse("tel:"+USSD));

                    // ACTION_CALL needs the CALL_PHONE runtime permission; no request is made
                    // here, so without it the tap does nothing.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(callIntent);
                    }
                }

            }
        });

        return rootView;
    }
    //shows the "balance" dialog box on click of the Balance menu item.
    protected void showSoldeDialog(){

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // A null parent is passed because the dialog supplies the container when the view is
        // handed to setView.
        View soldeView = layoutInflater.inflate(R.layout.activity_airtel_money_compte_mkoudy_items_solde_mkoudi,null);

        AlertDialog.Builder soldeBuilder = new AlertDialog.Builder(getActivity());
        soldeBuilder.setView(soldeView);

        // Declared final so the positive-button listener can read it when the user confirms.
        final EditText pinInput = (EditText)soldeView.findViewById(R.id.edittextSoldeMkoudiOne);

        // With setCancelable(false), back presses and outside taps don't close the dialog; it
        // closes only through Valider or Annuler.
        soldeBuilder.setCancelable(false).setPositiveButton("Valider",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // The PIN is inserted exactly as typed: 1234 gives tel:*436*6*1*1234%23, and an
                // empty field gives tel:*436*6*1*%23.
                String USSD="*436*6*1*"+pinInput.getText()+ Uri.encode("#");
                callIntent.setData(Uri.parse("tel:"+USSD));

                // This is the same permission gate as row 3: without CALL_PHONE the dialog closes
                // and nothing is dialed.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(callIntent);

                }
            }
        }).setNegativeButton("Annuler",new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert = soldeBuilder.create();
        alert.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Only action_home is handled, by starting MainActivity; every item, handled or not, still
        // goes to the superclass, whose result is returned.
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
