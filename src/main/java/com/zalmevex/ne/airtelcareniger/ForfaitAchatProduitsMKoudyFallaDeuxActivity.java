/*
 * Shows the purchase form for the second Falla option, which works the same way as the first one
 * but uses its own layout, view ids, title and dial prefix. onCreate sets up the screen and logs
 * one SELECT_CONTENT analytics event carrying this screen's label. It applies one bold asset font
 * to the four bound views and wires the button. The button reads the input at click time, builds a
 * dial string from it and places it as a phone call.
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
 * Classe d'Achat de forfait de l'offre Menu Mkoudy Falla Deux.
 */
public class ForfaitAchatProduitsMKoudyFallaDeuxActivity extends AppCompatActivity {
    private Button buyButton;

    /**
     * Its text is inserted unchanged between the fixed prefix and the trailing '#', so whatever
     * the user types becomes part of the dialled number.
     */
    private EditText passwordInput;
    TextView headerText, subtitleText;
    private FirebaseAnalytics analytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Setting the xml layout
        setContentView(R.layout.activity_acheter_forfait_menumkoudy_falla_deux);


        //Enabling the toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Achat Forfait MKoudi Falla Deux");

        // The event is logged again each time onCreate runs, including when the activity is
        // recreated.
        analytics=FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Achat Forfait MKoudi Falla Deux");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        //Initializing all the button on the xml activity
        buyButton = (Button) findViewById(R.id.buttonAcheterProduitForfaitFallaDeuxMkoudy);


        //Initializing the edittext services on the xml activity
        passwordInput = (EditText) findViewById(R.id.editTextPasswordForfaitsFallaDeux);


        //Initializing the textviews on the xml activity
        headerText = (TextView) findViewById(R.id.textView3);
        subtitleText = (TextView) findViewById(R.id.textView5);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");

        buyButton.setTypeface(font);
        passwordInput.setTypeface(font);

        headerText.setTypeface(font);
        subtitleText.setTypeface(font);


        buyButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // The only difference from the Falla Un screen is the last prefix digit, 2.
                // Example: input 55 gives *436*2*4*2*55%23, where %23 is the encoded '#' that
                // Uri.parse would otherwise treat as a fragment marker.
                final String dialCode = "*436*2*4*2*" + passwordInput.getText() + Uri.encode("#");
                callIntent.setData(Uri.parse("tel:"+dialCode));

                // The call is started only if CALL_PHONE is already granted; without it the tap
                // has no effect.
                if(ContextCompat.checkSelfPermission(ForfaitAchatProduitsMKoudyFallaDeuxActivity.this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){

                }
                else{
                    /// Making the call
                    startActivity(callIntent);
                }
            }
        });
    }
}
