/*
 * Reads an amount and a password from two text fields. When the button is pressed, it dials a USSD
 * code that embeds both values and then clears the fields. onCreate logs a Firebase SELECT_CONTENT
 * event, finds the five views, applies the bold asset font to all of them and attaches the click
 * listener. Dialling needs CALL_PHONE to be already granted.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

public class MacheterDuCreditActivity extends AppCompatActivity {
    TextView titleText;
    TextView subtitleText;
    private FirebaseAnalytics firebaseAnalytics;
    private Button buyButton;
    private EditText amountField;
    private EditText passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_macheter_du_credit);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("M'acheter Du Crédit");

        // Init Firebase Analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "M'achter du credit");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);


        // These lookups must come after setContentView; the ids belong to
        // activity_macheter_du_credit.
        buyButton= (Button) findViewById(R.id.buttonAcheterCreditMKOUDYMonNum);
        amountField = (EditText) findViewById(R.id.editTextMontant);
        passwordField = (EditText) findViewById(R.id.editTextPassword);

        titleText = (TextView) findViewById(R.id.textView3);
        subtitleText = (TextView) findViewById(R.id.textView2);
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        buyButton.setTypeface(typeFace);
        amountField.setTypeface(typeFace);
        passwordField.setTypeface(typeFace);
        titleText.setTypeface(typeFace);
        subtitleText.setTypeface(typeFace);

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent dialIntent = new Intent(Intent.ACTION_CALL);
                // Field text goes in exactly as typed, with no trimming or checks. An amount of
                // 500 and a PIN P give *436*2*1*500*P, and two empty fields give *436*2*1**,
                // before the encoded hash is added.
                String num = "*436*2*1*" + amountField.getText() + "*" + passwordField.getText();
                String encodedHash = Uri.encode("#");
                num = num + encodedHash;
                dialIntent.setData(Uri.parse("tel:" + num));
                // Without CALL_PHONE nothing is dialled and nothing is shown.
                if(ContextCompat.checkSelfPermission(MacheterDuCreditActivity.this, Manifest.permission.CALL_PHONE)==PackageManager.PERMISSION_GRANTED) {
                    startActivity(dialIntent);
                    // The fields are cleared only after the call starts, so when the permission is
                    // missing both keep their text.
                    amountField.setText("");
                    passwordField.setText("");
                }
            }
        });
    }
}
