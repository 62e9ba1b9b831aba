/*
 * Dials a USSD string built from one password field when the button is pressed, using an
 * ACTION_CALL intent. The call happens only if CALL_PHONE is already granted, and the field is
 * cleared only in that case. Opening the screen logs one analytics event, and the action-bar
 * menu's home item starts MainActivity.
 */
package com.zalmevex.ne.airtelcareniger;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

public class BankMkoudySonibankItemsSubItemsSoldeActivity extends AppCompatActivity {
    TextView titleView;
    private EditText passwordField;
    private Button balanceButton;
    private FirebaseAnalytics analytics;

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the findViewById calls below, which otherwise return null.
        setContentView(R.layout.activity_airtel_money_bank_mkoudy_items_sonibank_sub_items_solde);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Solde Compte Sonibank");

        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Solde Sonibank");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


        // These casts assume the layout ids refer to a Button, an EditText and a TextView; a
        // different view type would throw ClassCastException here.
        balanceButton = (Button) findViewById(R.id.buttonMkoudiSonibankSubItemsSolde);
        passwordField  = (EditText) findViewById(R.id.editTextPassword);
        titleView = (TextView) findViewById(R.id.textView3);

        //Pass title and text to font type
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        // createFromAsset throws if the font is missing, so a missing asset stops the screen
        // before the listener is set.
        balanceButton.setTypeface(custom_font);
        passwordField.setTypeface(custom_font);
        titleView.setTypeface(custom_font);

        balanceButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent= new Intent(Intent.ACTION_CALL);

                // The text is used unchecked; "1234" gives "*436*5*2*3*1234%23", and an empty
                // field gives "*436*5*2*3*%23".
                String ussd="*436*5*2*3*"+passwordField.getText()+ Uri.encode("#");

                intent.setData(Uri.parse("tel:" + ussd));
                // start the activity
                if (ContextCompat.checkSelfPermission(BankMkoudySonibankItemsSubItemsSoldeActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    // Dials only when CALL_PHONE is already granted; otherwise the tap does
                    // nothing and the typed text stays.
                    startActivity(intent);
                    // Cleared right after startActivity returns, so the password does not remain
                    // on screen when the user comes back.
                    passwordField.setText("");
                }

            }

        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home:
                Intent intt = new Intent(this, MainActivity.class);
                startActivity(intt);
                break;

            default:
                break;
        }

        // Returns the superclass result even after action_home starts MainActivity.
        return super.onOptionsItemSelected(item);
    }

}
