/*
 * Shows a seven-row bill payment menu and starts each payment in one of three ways. Rows 0, 5 and
 * 6 directly call a fixed USSD code, rows 1 and 3 open a dedicated activity, and rows 2 and 4 open
 * an input dialog whose typed values are spliced into the code before calling. Every call path
 * first checks that CALL_PHONE is granted and otherwise does nothing. The view setup, list
 * building and home menu handling follow the same pattern as the other menu fragments.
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

public class PayFactureMenuFragment extends Fragment implements View.OnClickListener  {

    // Firebase Analytics instance
    private FirebaseAnalytics analytics;
    /**
     * Assigned in onCreateView and rebuilt whenever the view is created again.
     */
    ListView menuList;
    // the list of our menu
    List<MenuEntry> items;

    // title of each menu entry
    public static final String[] titles = new String[] {
            "NIGELEC","CANAL +","SEEN","TELESTAR",
            "FACTURES POSTPAID","STM TENERE","AUTRES"
    };
    // description of each menu entry
    public static final String[] subtitles = new String[] {"Payer facture nigelec",
            "Payer ou renouveler abonnement canal +","Payer facture seen","Payer ou renouveler abonnement telestar",
            "Payer facture postpayé","Payer ticket de bus stm ténéré","Autres..."
    };
    // icon of each menu entry
    public static final Integer[] icons = new Integer[] {
            R.drawable.nigelec,R.drawable.canalplus,R.drawable.seen,R.drawable.telestar,
            R.drawable.facture_postpaid,R.drawable.stm_tenere,R.drawable.autres
    };



    /**
     * Runs on every view creation, so the analytics event is logged and the seven rows are rebuilt
     * each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout containing the menu list.
        View rootView = inflater
                .inflate(R.layout.fragment_mkoudi_tab_menu_payer_facture, container, false);

        // Firebase Analytics
        // Obtain the Firebase Analytics instance.
        analytics = FirebaseAnalytics.getInstance(getActivity());

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE,"MKoudi - Menu Payer Facture");

        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,bundle);

        // initilialise array of menu items
        items = new ArrayList<MenuEntry>();
        // titles, subtitles and icons are parallel arrays read at the same index i, so they must
        // stay the same length and in the same order; adding a row means adding to all three and
        // adding a branch in the click listener.
        for (int i=0; i<titles.length; i++) {
            MenuEntry item = new MenuEntry(icons[i], titles[i],
                    subtitles[i]);
            items.add(item);
        }
        // get our listview
        menuList = (ListView) rootView .findViewById(R.id.MkoudiPayementFactureTabMenuList);
        // set our adapter
        MenuItemAdapter adapter = new MenuItemAdapter(getActivity(),
                R.layout.mylist, items);
        menuList.setAdapter(adapter);
        // Add listener for menu items
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // position is the zero-based row index, equal to the array index; each value is tested
            // by its own if, and any position above 6 matches none.
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The early return in this branch only skips later checks that could not match
                // anyway, because the positions are mutually exclusive.
                if (position == 0) {
                    // Intent and direct call for payer facture NIGELEC
                    Intent nigelecIntent = new Intent(Intent.ACTION_CALL);
                    // "#" is encoded as "%23" so that Uri.parse keeps it in the number instead of
                    // treating it as a fragment; the data becomes "tel:*436*4*1%23".
                    String nigelecUrl = "*436*4*1" + Uri.encode("#");
                    nigelecIntent.setData(Uri.parse("tel:" + nigelecUrl));
                    // Check for permission
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Without CALL_PHONE the tap silently does nothing; no permission is
                        // requested here.
                        return;
                    }
                    startActivity(nigelecIntent);

                } if (position == 1) {
                    // Open the CANAL + payment screen
                    Intent canalPlusIntent = new Intent(getActivity(), PayFactureMkoudyItemsCanalPlusActivity.class);
                    // Opens its own screen instead of calling, so no permission check is needed on
                    // this path.
                    startActivity(canalPlusIntent);
                }
                // The call for this row happens only after the dialog's "Valider" button is
                // pressed.
                if (position == 2) {
                    // Ask for the SEEN account and amount
                    showSeenDialog();
                }
                if (position == 3) {
                    // Open the TELESTAR payment screen
                    Intent telestarIntent = new Intent(getActivity(),PayFactureMkoudyItemsTeleStarActivity.class);
                    startActivity(telestarIntent);
                }
                if (position == 4) {
                    // Ask for the postpaid bill details
                    showPostpaidDialog();
                }
                if (position == 5) {
                    // Intent and direct call for payer stm tenere
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // Built the same way as row 0; the data becomes "tel:*436*4*8%23".
                    String stmUrl = "*436*4*8" + Uri.encode("#");
                    intent.setData(Uri.parse("tel:" + stmUrl));
                    // Check for permission
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                }
                if (position == 6) {
                    // Intent and direct call for payer autres
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // The data becomes "tel:*436*4*6%23"; the pattern is the same as rows 0 and 5,
                    // with only the last field changed.
                    String autresUrl = "*436*4*6" + Uri.encode("#");
                    intent.setData(Uri.parse("tel:" + autresUrl));
                    // Check for permission
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                }
            }

        });
        return rootView;
    }

    /**
     * Inflates the prompt with no parent for the dialog to host; the two fields are read only when
     * "Valider" is pressed, so they hold whatever was typed at that moment.
     */
    protected void showSeenDialog() {
        LayoutInflater li = LayoutInflater.from(getActivity());
        View promptsView = li.inflate(R.layout.activity_pay_facture_mkoudi_items_seen, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(promptsView);

        // Captured as final so the button listener below can read the fields after this method
        // returns.
        final EditText numero_compte = (EditText) promptsView.findViewById(R.id.edittextseenone);

        final EditText montant = (EditText) promptsView.findViewById(R.id.edittextseenthree);
        // set dialog buttons
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("Valider",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Intent and direct call for payer facture SEEN
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                // The typed text goes in unchecked and unencoded; for account 123
                                // and amount 500 the string is "*436*4*7*123*500%23", and with
                                // both fields empty it is "*436*4*7**%23".
                                String seenUrl = "*436*4*7*" + numero_compte.getText()  + "*" + montant.getText() + Uri.encode("#");
                                intent.setData(Uri.parse("tel:" + seenUrl));
                                // Check for permission
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    // With no permission the dialog closes and no call or message
                                    // follows.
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

    /**
     * Same dialog flow as showSeenDialog, with three fields and a different prompt layout; none of
     * the fields is validated before the call.
     */
    protected void showPostpaidDialog() {
        LayoutInflater li = LayoutInflater.from(getActivity());
        View promptsView = li.inflate(R.layout.activity_pay_facture_mkoudi_items_facture_postpaid, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(promptsView);

        // The order of these fields in the layout does not matter; only the order of concatenation
        // below decides where each value sits in the code.
        final EditText numero_compte = (EditText) promptsView.findViewById(R.id.edittextPostPaidone);

        final EditText autreNum = (EditText) promptsView.findViewById(R.id.edittextPostPaidtwo);

        final EditText montant = (EditText) promptsView.findViewById(R.id.edittextPostPaidthree);
        // set dialog buttons
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("Valider",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Intent and direct call for payer facture postpaid
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                // The three fields follow in this order, as typed and unchecked,
                                // each after a "*", before the encoded "#".
                                String postpaidUrl = "*436*4*4*" + numero_compte.getText() + "*" + autreNum.getText() + "*" +  montant.getText() + Uri.encode("#");

                                // For example, fields "11", "22" and "3000" give
                                // "tel:*436*4*4*11*22*3000%23".
                                intent.setData(Uri.parse("tel:" + postpaidUrl));
                                // Check for permission
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    // As in the other paths, a missing permission ends the click
                                    // silently while the dialog still dismisses.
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
     * Starts MainActivity for the home item and then returns the result of super, so the item is
     * not marked as consumed here.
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
