/*
 * Collects a recipient number, an amount and a password, and when the button is tapped joins them
 * into a star-separated code ending in an encoded #, which is then called through ACTION_CALL. One
 * analytics event is logged each time onCreate runs.
 */
package com.zalmevex.ne.airtelcareniger;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

public class OffrirDuCreditActivity extends AppCompatActivity {

    private Button submitButton;
    private EditText numberField;
    private EditText amountField;
    private EditText passwordField;
    TextView titleText;
    TextView subtitleText;

    private FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offrir_du_credit);

        // Assumes the theme provides an action bar; if getSupportActionBar returned null, these
        // calls would throw a NullPointerException.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Offrir Du Crédit");

        /* begin log par firebase */

        analytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Offrir du Credit");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


        submitButton= (Button) findViewById(R.id.buttonOffrirCreditMKOUDY);
        numberField = (EditText) findViewById(R.id.editTextNumOffrir);
        amountField = (EditText) findViewById(R.id.editTextMontantOffrir);
        passwordField = (EditText) findViewById(R.id.editTextPasswordOffrir);

        titleText= (TextView) findViewById(R.id.textView3);
        subtitleText= (TextView) findViewById(R.id.textView4);


        // One Typeface from the assets is shared by the button, the three fields and both labels.
        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");

        submitButton.setTypeface(myFont);
        numberField.setTypeface(myFont);
        amountField.setTypeface(myFont);
        passwordField.setTypeface(myFont);
        titleText.setTypeface(myFont);
        subtitleText.setTypeface(myFont);


        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Field text is inserted as typed, and only the trailing # is percent-encoded, as
                // %23. For example, number 1, amount 2 and password 3 give *436*2*2*1*2*3%23. An
                // empty field leaves two stars side by side.
                String shortcode = "*436*2*2*"+numberField.getText()+"*"+amountField.getText()+"*"+passwordField.getText()+Uri.encode("#");
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + shortcode));
                // The fields are cleared only after the call has been started. Without CALL_PHONE
                // nothing is dialed, and the entered values, including the password, stay in the
                // fields.
                if (ActivityCompat.checkSelfPermission(OffrirDuCreditActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);


                    numberField.setText("");
                    amountField.setText("");
                    passwordField.setText("");

                }

            }
        });
    }
}
