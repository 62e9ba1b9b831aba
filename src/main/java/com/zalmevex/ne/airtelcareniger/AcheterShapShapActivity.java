/*
 * Collects a phone number, an amount and a password, then dials a USSD string built from them
 * through an ACTION_CALL intent when the buy button is pressed. onCreate logs a SELECT_CONTENT
 * analytics event, looks up the views, applies the bold font and wires the button. The three
 * fields are cleared only after the call has been started. The overflow menu returns to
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AcheterShapShapActivity extends AppCompatActivity {

    private Button buyButton;
    /**
     * Read again on every click, so the dial string reflects whatever the fields hold at that
     * moment.
     */
    private EditText numberInput, amountInput, passwordInput;

    //Text Views

    TextView titleText;
    TextView descriptionText;

    //Firebase Analytics
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Only delegates to the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acheter_shap_shap);

        // Action bar setup
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Achat Shap Shap");


        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Logged each time the activity is created, tagged "Shap Shap".
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Shap Shap");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


        //Buttons
        buyButton = (Button) findViewById(R.id.buttonAcheterProduitShapShap);
        //Edit Texts
        numberInput = (EditText)findViewById(R.id.editTextNumShapShap);
        amountInput = (EditText)findViewById(R.id.editTextMontantShapShap);
        passwordInput = (EditText)findViewById(R.id.editTextPassShapShap);


        //Text View
        titleText = (TextView)findViewById(R.id.textView3);
        descriptionText = (TextView)findViewById(R.id.textView6);



        // Loading Font Face
        Typeface montserrat_bold_font = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");

        // Applying font
        numberInput.setTypeface(montserrat_bold_font);
        // Every field and text on this screen gets the bold font.
        amountInput.setTypeface(montserrat_bold_font);
        passwordInput.setTypeface(montserrat_bold_font);
        titleText.setTypeface(montserrat_bold_font);
        descriptionText.setTypeface(montserrat_bold_font);

        //OnClick
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    // Field text is joined with no checks. For example, number 12345678, amount
                    // 500 and password 1234 give "*436*2*3*12345678*500*1234%23". Empty fields
                    // just leave consecutive "*" separators.
                    String ussd = "*436*2*3*"+numberInput.getText()+"*"+amountInput.getText()+"*"+passwordInput.getText()+ Uri.encode("#");
                    callIntent.setData(Uri.parse("tel:" + ussd));
                    //Check whether the permission is already given or not
                    int hasCallPhonePermission = ContextCompat.checkSelfPermission(AcheterShapShapActivity.this, Manifest.permission.CALL_PHONE);
                    // When CALL_PHONE is missing, the click does nothing and the typed values stay
                    // in the fields.
                    if (hasCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                        startActivity(callIntent);

                        // Clearing right after startActivity means the values, password included,
                        // are gone when the user comes back to this screen.
                        numberInput.setText("");
                        amountInput.setText("");
                        passwordInput.setText("");
                    }
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.home, menu);
        // Returning true makes the inflated "home" menu visible.
        return true;
    }

    //Action bar button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            // Starts MainActivity without finishing this screen; every id then still reaches
            // super.
            case R.id.action_home:
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
