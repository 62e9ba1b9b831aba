/*
 * Builds a two-row list of monthly international call packages from the static arrays, and turns a
 * row tap into a confirmation dialog whose Acheter button places an ACTION_CALL to a USSD string.
 * onCreate fills items index by index and hands them to MenuItemAdapter with the mylist row
 * layout. Clicks are sent by row position to one of two dialog methods that share the same steps
 * and differ only in their layout and code. Dialing depends on CALL_PHONE already being held;
 * nothing here asks for it. The options menu adds a home item that starts MainActivity.
 */
package com.zalmevex.ne.airtelcareniger;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the two monthly packages. Tapping one shows a confirmation dialog whose positive button dials that
 * package's code.
 */
public class AcheterForfaitAppelInternationalMenItemsMensuelActivity extends AppCompatActivity {
    /**
     * Read at the same index as titles and icons, so all three arrays must keep the same length
     * and order; the loop in onCreate runs to titles.length, so a shorter array here throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] subtitles = {"82 MINS", "180 MINS"};
    public static final String[] titles = {"DIASPORA 20000F", "BUSINESS 20000F"};
    public static final Integer[] icons = {R.drawable.achat_icon, R.drawable.achat_icon};
    /**
     * Rebuilt from the static arrays on every onCreate and then handed to the adapter that draws
     * the list.
     */
    List<MenuEntry> items;
    ListView menuList;
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_achat_forfaits_appel_international_menitems);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Achat Forfait Appel International Mensuel");
        this.items = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            this.items.add(new MenuEntry(icons[i], titles[i], subtitles[i]));
        }
        // The heading font is loaded from assets each time the screen is created; if the asset is
        // missing, createFromAsset throws and the activity fails to start.
        this.titleView = (TextView) findViewById(R.id.textView3);
        this.titleView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf"));
        // The id must exist in the layout set above, otherwise findViewById returns null and
        // setAdapter throws NullPointerException.
        this.menuList = (ListView) findViewById(R.id.MenuAchatForfaitAppelInternListHebdoListMenuList);
        this.menuList.setAdapter(new MenuItemAdapter(this, R.layout.mylist, this.items));
        // Positions follow the order of titles, so a new package needs an entry in all three
        // arrays and a branch here.
        this.menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                // Any position other than 0 or 1 matches neither test, so such a tap does nothing.
                if (position == 0) {
                    AcheterForfaitAppelInternationalMenItemsMensuelActivity.this.showPackageOneDialog();
                }
                if (position == 1) {
                    AcheterForfaitAppelInternationalMenItemsMensuelActivity.this.showPackageTwoDialog();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated home item visible in the action bar.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts a new MainActivity on top of this one without clearing the stack, so back from
        // there returns here; every item, this one included, still goes on to the superclass.
        if (item.getItemId() == R.id.action_home) {
            startActivity(new Intent(this, MainActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Only delegates, so back behaves exactly as in AppCompatActivity.
        super.onBackPressed();
    }

    /**
     * The dialog is not cancelable, so back or an outside tap does nothing; only Acheter or
     * Annuler closes it.
     */
    protected void showPackageOneDialog() {
        // Inflated with a null parent, so the dialog gets a detached view and the layout root's
        // params are not resolved against any container.
        View promptView = LayoutInflater.from(this).inflate(R.layout.activity_acheter_forfait_international_men_items_mensuel_one_check, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // The font below is set on textView3 looked up inside promptView, not in the activity,
        // because the activity layout uses the same id for its heading and an activity-wide lookup
        // would restyle that instead.
        alertDialogBuilder.setView(promptView);
        ((TextView) promptView.findViewById(R.id.textView3)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/montserrat_regular.ttf"));
        // An AlertDialog button dismisses the dialog after its listener runs, so the dialog closes
        // whether or not the call is placed.
        alertDialogBuilder.setCancelable(false).setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Dials the USSD code for the package; only placed when call permission is granted.
                Intent intent = new Intent(Intent.ACTION_CALL);
                // "#" is encoded as %23 because a raw "#" in a tel URI starts the fragment, and
                // the dialed string would lose it.
                intent.setData(Uri.parse("tel:" + "*322*4*2*1" + Uri.encode("#")));
                // A result of 0 is PERMISSION_GRANTED. If permission is denied, the tap does
                // nothing and no permission request is made.
                if (ContextCompat.checkSelfPermission(AcheterForfaitAppelInternationalMenItemsMensuelActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    AcheterForfaitAppelInternationalMenItemsMensuelActivity.this.startActivity(intent);
                }
            }
        }).setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // No cancel listener is set, so cancel() only closes the dialog and nothing else
                // runs.
                dialog.cancel();
            }
        });
        // A new builder, view and dialog are made on every call, so repeated taps never reuse an
        // earlier dialog.
        alertDialogBuilder.create().show();
    }

    /**
     * Same flow as showPackageOneDialog, with its own layout and code string.
     */
    protected void showPackageTwoDialog() {
        // Same steps as the first dialog; the textView3 lookup below is likewise scoped to this
        // dialog's own view.
        View promptView = LayoutInflater.from(this).inflate(R.layout.activity_acheter_forfait_international_men_items_mensuel_two_check, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);
        ((TextView) promptView.findViewById(R.id.textView3)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/montserrat_regular.ttf"));
        alertDialogBuilder.setCancelable(false).setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The URI becomes "tel:*322*4*2*2%23"; the two package codes differ only in their
                // last digit, which matches the row position plus one.
                Intent intent = new Intent(Intent.ACTION_CALL);
                // The "#" is encoded for the same reason as in the first package.
                intent.setData(Uri.parse("tel:" + "*322*4*2*2" + Uri.encode("#")));
                // Without CALL_PHONE the tap does nothing, as in the first dialog, but the dialog
                // still closes.
                if (ContextCompat.checkSelfPermission(AcheterForfaitAppelInternationalMenItemsMensuelActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    AcheterForfaitAppelInternationalMenItemsMensuelActivity.this.startActivity(intent);
                }
            }
        }).setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        // Shown at once; the builder is not kept, so nothing else refers to the dialog afterwards.
        alertDialogBuilder.create().show();
    }
}
