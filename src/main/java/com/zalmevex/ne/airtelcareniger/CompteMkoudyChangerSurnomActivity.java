/*
 * Dials a USSD string built from two fields, surnomPassField then newSurnameField, when the submit
 * button is pressed. It uses an ACTION_CALL intent and reads the field text only at press time.
 * The call runs only if CALL_PHONE is already granted, and the fields are cleared only after it
 * starts; opening the screen logs one analytics event.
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

public class CompteMkoudyChangerSurnomActivity extends AppCompatActivity {
    TextView titleView;
    TextView infoView;
    private EditText surnomPassField;
    private EditText newSurnameField;
    private Button submitButton;
    private FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById lookups, which return null otherwise.
        setContentView(R.layout.activity_compte_mkoudy_changer_surnom);

        // Used without a null check, so an action bar must be present in the theme.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Changer Surnom");

        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "MKoudi - Changer surnom");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        submitButton = (Button) findViewById(R.id.buttonChangerCompteMkoudySurnom);
        surnomPassField  = (EditText) findViewById(R.id.editTextSurnomPass);
        newSurnameField  = (EditText) findViewById(R.id.editTextNewSurname);
        titleView = (TextView) findViewById(R.id.textView3);
        infoView = (TextView) findViewById(R.id.textView8);

        //Pass title and text to font type
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        submitButton.setTypeface(custom_font);
        surnomPassField.setTypeface(custom_font);
        newSurnameField.setTypeface(custom_font);
        titleView.setTypeface(custom_font);
        infoView.setTypeface(custom_font);

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent= new Intent(Intent.ACTION_CALL);

                // surnomPassField comes first, then newSurnameField: "1234" and "abc" give
                // "*436*6*3*1234*abc%23". Nothing is validated, so any characters typed are placed
                // into the tel: URI as they are.
                String ussd="*436*6*3*"+surnomPassField.getText()+"*"+newSurnameField.getText()+ Uri.encode("#");

                intent.setData(Uri.parse("tel:" + ussd));
                // start the activity
                if (ContextCompat.checkSelfPermission(CompteMkoudyChangerSurnomActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    // Runs only when CALL_PHONE is already granted; otherwise nothing is dialled
                    // and the fields keep their text.
                    startActivity(intent);
                    // Clearing happens after startActivity returns, so the typed values are gone
                    // when the user comes back to this screen.
                    newSurnameField.setText("");
                    surnomPassField.setText("");
                }

            }

        });

    }

}
