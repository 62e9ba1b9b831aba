/*
 * Reads a nickname, an amount and a password, and on the send tap joins them after the fixed
 * prefix *436*1*4* into a tel: URI dialed with ACTION_CALL. onCreate logs one SELECT_CONTENT
 * analytics event, looks up the views and sets one bold typeface on all of them; the click
 * listener then does the rest. Field text is used as typed, and the three fields are emptied only
 * when the call intent was actually started.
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

/**
 * Form that sends money to a nickname by dialling a USSD-style string built from the
 * recipient's nickname, amount and password.
 */
public class SendMkoudyAuSurnomActivity extends AppCompatActivity {
    // Obtain the Firebase Analytics instance.
    private FirebaseAnalytics analytics;
    private EditText recipientInput;
    private EditText amountInput;
    private EditText passwordInput;
    private Button sendButton;
    TextView titleText;
    TextView labelText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is shared with SendMkoudyCodeRetraitAuNumeroActivity, so its ids are named
        // for a phone number even though the first field holds a nickname here.
        setContentView(R.layout.activity_envoyer_mkoudy_au_num);
        //Adding back arrow button to the toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Transfert d'Argent Au Surnom");

        //Firebase analytics event start

        analytics = FirebaseAnalytics.getInstance(this);
        // Logged on every onCreate, so a screen recreated after a configuration change records a
        // second event.
        Bundle contentBundle = new Bundle();
        contentBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Transfert d'argent au surnom");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, contentBundle);

        //Firebase analytics event end

        sendButton =(Button) findViewById(R.id.buttonEnvoyerMkoudyAuNum);
        // Each lookup must match an id in the shared layout; a missing one returns null and the
        // setTypeface calls below throw.
        recipientInput= (EditText) findViewById(R.id.editTextSendToNum);
        amountInput= (EditText) findViewById(R.id.editTextMontantSendToNum);
        passwordInput= (EditText) findViewById(R.id.editTextPasswordSendToNum);
        titleText = (TextView) findViewById(R.id.textView3);
        labelText = (TextView) findViewById(R.id.textView9);

        //Initializing fonts

        Typeface bold = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        // One Typeface object is created and shared by all six views instead of loading the asset
        // six times.
        recipientInput.setTypeface(bold);
        amountInput.setTypeface(bold);
        passwordInput.setTypeface(bold);
        sendButton.setTypeface(bold);
        titleText.setTypeface(bold);
        labelText.setTypeface(bold);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //create the call intent
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // Inputs "Ali", "500" and "9999" give "tel:*436*1*4*Ali*500*9999%23".
                String code = "*436*1*4*"+
                        recipientInput.getText()+"*"+
                        amountInput.getText()+"*"+
                        passwordInput.getText()+Uri.encode("#");
                // Empty fields leave empty segments: all three blank gives "tel:*436*1*4***%23",
                // which is still dialed.
                callIntent.setData(Uri.parse("tel:"+code));
                //check permission
                if(ContextCompat.checkSelfPermission(SendMkoudyAuSurnomActivity.this, Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED){
                    // The password field is reset along with the others, but only after
                    // startActivity has returned.
                    startActivity(callIntent);
                    //Clean params inside EditText components
                    recipientInput.setText("");
                    amountInput.setText("");
                    passwordInput.setText("");
                }
            }
        });

    }
}
