/*
 * Collects a recipient, an amount and a password, then on a button tap builds a USSD string and
 * dials it through ACTION_CALL. The string is *436*1*2*00, followed by the three fields separated
 * by '*' and a percent-encoded '#'. The call is placed and the fields are cleared only when
 * CALL_PHONE is already granted; otherwise the tap does nothing and the input stays on screen.
 * Opening the screen logs one analytics event.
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

public class SendMkoudyALInternationalActivity extends AppCompatActivity {

    /**
     * These fields are read only at tap time, and their text goes into the code as typed, with no
     * validation.
     */
    private EditText recipientInput;
    private EditText amountInput;
    private EditText passwordInput;
    private Button sendButton;
    TextView titleText;
    TextView labelText;
    // Obtain the Firebase Analytics instance.
    private FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_envoyer_mkoudy_a_l_international);
        //Adding back arrow button to the toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Transfert d'Argent A l'International");

        //Firebase analytics event start

        analytics = FirebaseAnalytics.getInstance(this);
        Bundle contentBundle = new Bundle();
        contentBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Transfert d'argent a l'international");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, contentBundle);

        //Firebase analytics event end

        sendButton =(Button) findViewById(R.id.buttonEnvoyerMkoudyAuNumInter);
        recipientInput= (EditText) findViewById(R.id.editTextSendToNumInter);
        amountInput= (EditText) findViewById(R.id.editTextMontantSendToNumInter);
        passwordInput= (EditText) findViewById(R.id.editTextPasswordSendToNumInter);
        titleText = (TextView) findViewById(R.id.textView3);
        labelText = (TextView) findViewById(R.id.textView9);

        //Initializing fonts

        Typeface bold = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        // A single bold face is shared by the button, the three inputs and both labels.
        sendButton.setTypeface(bold);
        recipientInput.setTypeface(bold);
        amountInput.setTypeface(bold);
        passwordInput.setTypeface(bold);
        titleText.setTypeface(bold);
        labelText.setTypeface(bold);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //create the call intent
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // The '00' is joined straight to the recipient with no '*' between them. Example:
                // recipient 12345, amount 500 and password 1111 give *436*1*2*0012345*500*1111%23.
                String code = "*436*1*2*00"+
                        recipientInput.getText()+"*"+
                        amountInput.getText()+"*"+
                        passwordInput.getText()+Uri.encode("#");
                // The '#' was encoded as %23 above so the URI parser keeps it in the number
                // instead of reading it as the start of a fragment.
                callIntent.setData(Uri.parse("tel:"+code));
                //check permission
                if(ContextCompat.checkSelfPermission(SendMkoudyALInternationalActivity.this, Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED){
                    // The fields are cleared after startActivity; the code string was already
                    // built, so the order does not change what is dialed.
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
