/*
 * Shows a list of seven subscription rows. Tapping a row opens a form dialog whose three fields
 * are joined into a USSD string and dialed through an ACTION_CALL intent. onCreate builds the rows
 * from three parallel static arrays, so index i in each array describes the same row, and the
 * click listener maps each row position to one show…Dialog method in that order. The dialog
 * methods differ only in their layout, their field ids and the last digit of the code prefix,
 * which runs from 1 to 7 in row order. A call is placed only when CALL_PHONE is already granted,
 * and the options menu adds a home action that opens MainActivity.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PayFactureMkoudyItemsTeleStarActivity extends AppCompatActivity {
    TextView headerText;
    ListView menuList;

    /**
     * Row models handed to the adapter, filled once in onCreate with one entry per index of
     * serviceCodes.
     */
    List<MenuEntry> serviceItems;

    /**
     * Row titles. This array's length drives the loop in onCreate, so serviceDescriptions and
     * serviceIcons need at least as many entries or the loop throws
     * ArrayIndexOutOfBoundsException; the order also fixes which dialog each row opens.
     */
    public static final String[] serviceCodes =
            {"CANAL", "NOLLY", "DECOU", "ENFANT",
                    "FAMCAN", "FAMILLE", "INFOSPORT"};

    public static final String[] serviceDescriptions =
            {"Reconduire ou payer abonnement canal", "Reconduire ou payer abonnement nolly",
                    "Reconduire ou payer abonnement découverte", "Reconduire ou payer abonnement enfant",
                    "Reconduire ou payer abonnement famcan", "Reconduire ou payer abonnement famille",
                    "Reconduire ou payer abonnement infosport"};

    /**
     * Every row uses the same drawable, but it is kept as an array so it can be indexed alongside
     * the other two arrays.
     */
    public static final Integer[] serviceIcons =
            {R.drawable.telestar, R.drawable.telestar,
                    R.drawable.telestar, R.drawable.telestar,
                    R.drawable.telestar, R.drawable.telestar,
                    R.drawable.telestar};




    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain textView3 and PayerFacturesTelestarMenuList, because both are
        // looked up below and then used without a null check.
        setContentView(R.layout.activity_airtel_money_pay_facture_mkoudy_items_telestar);


        //Adding back arrow button to the toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Menu Telestar");

        serviceItems = new ArrayList<MenuEntry>();

        // For i = 0 this builds the row (telestar icon, "CANAL", "Reconduire ou payer abonnement
        // canal"), and so on through index 6.
        for (int i = 0; i < serviceCodes.length; i++){
            MenuEntry entry = new MenuEntry(
                    serviceIcons[i],
                    serviceCodes[i],
                    serviceDescriptions[i]
                    );
            serviceItems.add(entry);
        }




        //Initializing Header font
        headerText = (TextView) findViewById(R.id.textView3) ;
        // createFromAsset throws if the path does not match a file under the assets folder, so
        // renaming the font file requires changing this string.
        Typeface face = Typeface.createFromAsset(getAssets(),"fonts/montserrat_bold.ttf");
        headerText.setTypeface(face);

        //Initializing menu list

        menuList =(ListView) findViewById(R.id.PayerFacturesTelestarMenuList);
        // The adapter gets this activity as context, the row layout mylist and the list built
        // above; the click handler below treats position i as index i of serviceItems and of the
        // arrays.
        MenuItemAdapter adapter = new MenuItemAdapter(this, R.layout.mylist, serviceItems);
        menuList.setAdapter(adapter);

        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each position is tested in turn and at most one branch can match. Adding a row
                // needs both a new array entry and a new branch here, otherwise tapping the new
                // row does nothing.
                if(position == 0){
                    showCanalDialog();
                }
                if(position == 1){
                    showNollyDialog();
                }
                if(position == 2){
                    showDecouverteDialog();
                }
                if(position == 3){
                    showEnfantDialog();
                }
                if(position == 4){
                    showFamcanDialog();
                }
                if(position == 5){
                    showFamilleDialog();
                }
                if(position == 6){
                    showInfosportDialog();
                }


            }
        });



    }

    /**
     * Builds a fresh dialog from the infosport layout on every call and turns its three fields
     * into a USSD code with prefix *436*4*3*7*. Nothing is stored on the activity, so each call
     * starts with empty fields.
     */
    protected void showInfosportDialog() {
        // Create custom dialog object
        LayoutInflater li = LayoutInflater.from(this);
        // The parent is null because the AlertDialog supplies the container, so the layout_
        // attributes on the inflated root are not applied.
        View infosportDialogue = li.inflate(R.layout.activity_pay_facture_mkoudi_items_telestar_infosport, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(infosportDialogue);
        // These are final so the Valider listener can read them when the button is pressed, which
        // is later than this method runs.
        final EditText userCodeEditText = (EditText) infosportDialogue.findViewById(R.id.edittextTelestarInfosportone);
        final EditText serialNumEditText = (EditText) infosportDialogue.findViewById(R.id.edittextTelestarInfosporttwo);
        final EditText codeEditText = (EditText) infosportDialogue.findViewById(R.id.edittextTelestarInfosportthree);

        // setCancelable(false) stops Back and outside taps from closing the dialog, so only
        // Valider or Annuler close it; both buttons dismiss it after their listener runs.
        builder.setCancelable(false).setPositiveButton("Valider", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //create the call intent
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // Example: fields 123, 456 and 789 give *436*4*3*7*123*456*789%23. The text is
                // joined as typed with no check, so an empty field leaves two '*' side by side.
                String code = "*436*4*3*7*" + userCodeEditText.getText() + "*"
                        + serialNumEditText.getText() + "*"
                        + codeEditText.getText() + Uri.encode("#");
                // Uri.encode turned '#' into %23 because a raw '#' in a URI starts a fragment and
                // would drop out of the dialed number.
                callIntent.setData(Uri.parse("tel:" + code));
                //check permission
                if (ContextCompat.checkSelfPermission(PayFactureMkoudyItemsTeleStarActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    // Reached only if CALL_PHONE is already granted. No permission request is made
                    // here, so without it Valider just closes the dialog and nothing is dialed.
                    startActivity(callIntent);
                }

            }
        }).setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //  Action for 'NO' Button
                dialog.cancel();
            }
        });
        //Creating dialog box
        AlertDialog alert = builder.create();
        alert.show();


    }


    /**
     * Same flow as showInfosportDialog, but using the famille layout and field ids and a prefix
     * ending in 6, which matches row index 5.
     */
    protected void showFamilleDialog() {
        // Create custom dialog object
        LayoutInflater li = LayoutInflater.from(this);
        View familleDialogue = li.inflate(R.layout.activity_pay_facture_mkoudi_items_telestar_famille, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(familleDialogue);
        final EditText userCodeEditText = (EditText) familleDialogue.findViewById(R.id.edittextTelestarFamilleone);
        final EditText serialNumEditText = (EditText) familleDialogue.findViewById(R.id.edittextTelestarFamilletwo);
        final EditText codeEditText = (EditText) familleDialogue.findViewById(R.id.edittextTelestarFamillethree);

        builder.setCancelable(false).setPositiveButton("Valider", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //create the call intent
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // The only difference from the other dialogs' code strings is the digit before the
                // user fields.
                String code = "*436*4*3*6*" + userCodeEditText.getText() + "*"
                        + serialNumEditText.getText() + "*"
                        + codeEditText.getText() + Uri.encode("#");
                callIntent.setData(Uri.parse("tel:" + code));
                //check permission
                if (ContextCompat.checkSelfPermission(PayFactureMkoudyItemsTeleStarActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(callIntent);
                }

            }
        }).setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //  Action for 'NO' Button
                dialog.cancel();
            }
        });
        //Creating dialog box
        AlertDialog alert = builder.create();
        alert.show();


    }

    /**
     * Same flow as showInfosportDialog, but using the famcan layout and field ids and a prefix
     * ending in 5, which matches row index 4.
     */
    protected void showFamcanDialog() {
        // Create custom dialog object
        LayoutInflater li = LayoutInflater.from(this);
        View famcanDialogue = li.inflate(R.layout.activity_pay_facture_mkoudi_items_telestar_famcan, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(famcanDialogue);
        final EditText userCodeEditText = (EditText) famcanDialogue.findViewById(R.id.edittextTelestarFamcanone);
        final EditText serialNumEditText = (EditText) famcanDialogue.findViewById(R.id.edittextTelestarFamcantwo);
        final EditText codeEditText = (EditText) famcanDialogue.findViewById(R.id.edittextTelestarFamcanthree);

        builder.setCancelable(false).setPositiveButton("Valider", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //create the call intent
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                String code = "*436*4*3*5*" + userCodeEditText.getText() + "*"
                        + serialNumEditText.getText() + "*"
                        + codeEditText.getText() + Uri.encode("#");
                callIntent.setData(Uri.parse("tel:" + code));
                //check permission
                if (ContextCompat.checkSelfPermission(PayFactureMkoudyItemsTeleStarActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(callIntent);
                }

            }
        }).setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //  Action for 'NO' Button
                dialog.cancel();
            }
        });
        //Creating dialog box
        AlertDialog alert = builder.create();
        alert.show();


    }

    /**
     * Same flow as showInfosportDialog, but using the enfant layout and field ids and a prefix
     * ending in 4, which matches row index 3.
     */
    protected void showEnfantDialog() {
        // Create custom dialog object
        LayoutInflater li = LayoutInflater.from(this);
        View enfantDialogue = li.inflate(R.layout.activity_pay_facture_mkoudi_items_telestar_enfant, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(enfantDialogue);
        final EditText userCodeEditText = (EditText) enfantDialogue.findViewById(R.id.edittextTelestarEnfantone);
        final EditText serialNumEditText = (EditText) enfantDialogue.findViewById(R.id.edittextTelestarEnfanttwo);
        final EditText codeEditText = (EditText) enfantDialogue.findViewById(R.id.edittextTelestarEnfantthree);

        builder.setCancelable(false).setPositiveButton("Valider", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //create the call intent
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                String code = "*436*4*3*4*" + userCodeEditText.getText() + "*"
                        + serialNumEditText.getText() + "*"
                        + codeEditText.getText() + Uri.encode("#");
                callIntent.setData(Uri.parse("tel:" + code));
                //check permission
                if (ContextCompat.checkSelfPermission(PayFactureMkoudyItemsTeleStarActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(callIntent);
                }

            }
        }).setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //  Action for 'NO' Button
                dialog.cancel();
            }
        });
        //Creating dialog box
        AlertDialog alert = builder.create();
        alert.show();


    }

    /**
     * Same flow as showInfosportDialog, but using the decou layout and field ids and a prefix
     * ending in 3, which matches row index 2.
     */
    protected void showDecouverteDialog() {
        // Create custom dialog object
        LayoutInflater li = LayoutInflater.from(this);
        View decouverteDialogue = li.inflate(R.layout.activity_pay_facture_mkoudi_items_telestar_decou, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(decouverteDialogue);
        final EditText userCodeEditText = (EditText) decouverteDialogue.findViewById(R.id.edittextTelestarDecouone);
        final EditText serialNumEditText = (EditText) decouverteDialogue.findViewById(R.id.edittextTelestarDecoutwo);
        final EditText codeEditText = (EditText) decouverteDialogue.findViewById(R.id.edittextTelestarDecouthree);

        builder.setCancelable(false).setPositiveButton("Valider", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //create the call intent
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                String code = "*436*4*3*3*" + userCodeEditText.getText() + "*"
                        + serialNumEditText.getText() + "*"
                        + codeEditText.getText() + Uri.encode("#");
                callIntent.setData(Uri.parse("tel:" + code));
                //check permission
                if (ContextCompat.checkSelfPermission(PayFactureMkoudyItemsTeleStarActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(callIntent);
                }

            }
        }).setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //  Action for 'NO' Button
                dialog.cancel();
            }
        });
        //Creating dialog box
        AlertDialog alert = builder.create();
        alert.show();


    }

    /**
     * Same flow as showInfosportDialog, but using the nolly layout and field ids and a prefix
     * ending in 2, which matches row index 1.
     */
    protected void showNollyDialog() {
        // Create custom dialog object
        LayoutInflater li = LayoutInflater.from(this);
        View nollyDialogue = li.inflate(R.layout.activity_pay_facture_mkoudi_items_telestar_nolly, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(nollyDialogue);
        final EditText userCodeEditText = (EditText) nollyDialogue.findViewById(R.id.edittextTelestarNollyone);
        final EditText serialNumEditText = (EditText) nollyDialogue.findViewById(R.id.edittextTelestarNollytwo);
        final EditText codeEditText = (EditText) nollyDialogue.findViewById(R.id.edittextTelestarNollythree);

        builder.setCancelable(false).setPositiveButton("Valider", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //create the call intent
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                String code = "*436*4*3*2*" + userCodeEditText.getText() + "*"
                        + serialNumEditText.getText() + "*"
                        + codeEditText.getText() + Uri.encode("#");
                callIntent.setData(Uri.parse("tel:" + code));
                //check permission
                if (ContextCompat.checkSelfPermission(PayFactureMkoudyItemsTeleStarActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(callIntent);
                }

            }
        }).setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //  Action for 'NO' Button
                dialog.cancel();
            }
        });
        //Creating dialog box
        AlertDialog alert = builder.create();
        alert.show();


    }

    /**
     * Same flow as showInfosportDialog, but using the canal layout and field ids and a prefix
     * ending in 1, which matches row index 0.
     */
    protected void showCanalDialog() {

        // Create custom dialog object
        LayoutInflater li = LayoutInflater.from(this);
        View canalDialogue = li.inflate(R.layout.activity_pay_facture_mkoudi_items_telestar_canal, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(canalDialogue);
        final EditText userCodeEditText = (EditText) canalDialogue.findViewById(R.id.edittextTelestarCanalone);
        final EditText serialNumEditText = (EditText) canalDialogue.findViewById(R.id.edittextTelestarCanaltwo);
        final EditText codeEditText = (EditText) canalDialogue.findViewById(R.id.edittextTelestarCanalthree);

        builder.setCancelable(false).setPositiveButton("Valider", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //create the call intent
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // Row 0 ends the prefix in 1, and each later row adds one, up to 7 for row 6 in
                // showInfosportDialog.
                String code = "*436*4*3*1*" + userCodeEditText.getText() + "*"
                        + serialNumEditText.getText() + "*"
                        + codeEditText.getText() + Uri.encode("#");
                callIntent.setData(Uri.parse("tel:" + code));
                //check permission
                if (ContextCompat.checkSelfPermission(PayFactureMkoudyItemsTeleStarActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(callIntent);
                }

            }
        }).setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //  Action for 'NO' Button
                dialog.cancel();
            }
        });
        //Creating dialog box
        AlertDialog alert = builder.create();
        alert.show();

    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        // Returning true makes the inflated home item appear in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_home:
                // Opens MainActivity with a plain intent and no flags; this activity is not
                // finished and stays behind it.
                Intent pop = new Intent(this, MainActivity.class);
                startActivity(pop);
                break;
        }

        // Every item, including the home action and the toolbar's up arrow, is still passed to the
        // superclass, and its return value is returned.
        return super.onOptionsItemSelected(item);
    }
}
