/*
 * Shows a password field and a button; pressing the button dials a USSD balance request that
 * embeds the field's text, then empties the field. onCreate binds the three views, applies one
 * bold font to all of them and attaches BalanceClickListener. The Home menu item opens
 * MainActivity.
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

public class BankMkoudyEcobankItemsSubItemsSoldeActivity extends AppCompatActivity {
    private FirebaseAnalytics analytics;
    private Button balanceButton;
    /**
     * Shared with BalanceClickListener, which reads it and then clears it; bound in onCreate
     * before the listener is attached.
     */
    private EditText passwordInput;
    TextView titleText;

    class BalanceClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Dial the USSD balance code, then clear the entered password
            Intent intent = new Intent(Intent.ACTION_CALL);
            // The field text is inserted as typed; e.g. 1234 gives tel:*436*5*1*3*1234%23, with #
            // encoded to %23 so it is not parsed as a URI fragment.
            intent.setData(Uri.parse("tel:" + "*436*5*1*3*" + BankMkoudyEcobankItemsSubItemsSoldeActivity.this.passwordInput.getText() + Uri.encode("#")));
            // Both the call and the clearing sit inside the permission check: without CALL_PHONE
            // nothing is dialed and the typed text stays in the field.
            if (ContextCompat.checkSelfPermission(BankMkoudyEcobankItemsSubItemsSoldeActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                BankMkoudyEcobankItemsSubItemsSoldeActivity.this.startActivity(intent);
                // Cleared only after startActivity, so the text just sent does not stay on screen.
                BankMkoudyEcobankItemsSubItemsSoldeActivity.this.passwordInput.setText("");
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airtel_money_bank_mkoudy_items_ecobank_sub_items_solde);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Solde Compte Ecobank");
        this.analytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Solde compte Ecobank");
        this.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        // The casts assume these ids name a Button, EditText and TextView in this layout; a wrong
        // type throws ClassCastException, and a missing id yields null, which fails on the
        // setTypeface calls below.
        this.balanceButton = (Button) findViewById(R.id.buttonMkoudiEcobankSubItemsSolde);
        this.passwordInput = (EditText) findViewById(R.id.editTextPassword);
        this.titleText = (TextView) findViewById(R.id.textView3);
        // One Typeface instance is shared by all three views; the font asset must exist or
        // onCreate fails here.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        this.balanceButton.setTypeface(myTypeface);
        this.passwordInput.setTypeface(myTypeface);
        this.titleText.setTypeface(myTypeface);
        this.balanceButton.setOnClickListener(new BalanceClickListener());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home:
                // Opens MainActivity without flags and still returns the superclass result.
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
