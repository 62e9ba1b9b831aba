/*
 * Dials a USSD string built from an old and a new password field when the submit button is
 * pressed, using an ACTION_CALL intent. The values are read at press time and joined without any
 * check. The call runs only if CALL_PHONE is already granted, and both fields are cleared only
 * after it starts.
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

public class CompteMkoudyChangerPassActivity extends AppCompatActivity {
    TextView titleView;
    TextView infoView;
    private EditText oldPassField;
    private EditText newPassField;
    private Button submitButton;
    private FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls, or they return null.
        setContentView(R.layout.activity_compte_mkoudy_changer_pass);

        // There is no null check, so the theme must provide an action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Changer Mot De Passe");

        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "MKoudi - Changer mot de passe");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        submitButton = (Button) findViewById(R.id.buttonChangerCompteMkoudyPass);
        oldPassField  = (EditText) findViewById(R.id.editTextAncienPass);
        newPassField  = (EditText) findViewById(R.id.editTextNewPass);
        titleView = (TextView) findViewById(R.id.textView3);
        infoView = (TextView) findViewById(R.id.textView7);


        //Pass title and text to font type
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        submitButton.setTypeface(custom_font);
        oldPassField.setTypeface(custom_font);
        newPassField.setTypeface(custom_font);
        titleView.setTypeface(custom_font);
        infoView.setTypeface(custom_font);


        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent= new Intent(Intent.ACTION_CALL);

                // Old value first, then new; "1111" and "2222" give "*436*6*2*1111*2222%23". An
                // empty field leaves two adjacent asterisks.
                String ussd="*436*6*2*"+oldPassField.getText()+"*"+newPassField.getText()+ Uri.encode("#");

                intent.setData(Uri.parse("tel:" + ussd));
                // start the activity
                if (ContextCompat.checkSelfPermission(CompteMkoudyChangerPassActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    // Dials only when CALL_PHONE is already granted; otherwise nothing happens and
                    // both fields keep their text.
                    startActivity(intent);
                    // Both fields are cleared only after the call has been started, so the
                    // passwords do not stay on screen.
                    oldPassField.setText("");
                    newPassField.setText("");
                }

            }

        });

    }

}
