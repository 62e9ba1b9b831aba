/*
 * Shows a purchase form that turns the text typed into its input into a dial string and places it
 * as a phone call. onCreate loads the layout, sets the action bar title and logs one
 * SELECT_CONTENT analytics event. It then binds the button, the input and two text views, gives
 * all four the same bold asset font, and wires the button. The dial string is built at click time,
 * so it always uses the input's current text.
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
 * Classe d'Achat de forfait de l'offre Menu Mkoudy Falla Un.
 */
public class ForfaitAchatProduitsMKoudyActivity extends AppCompatActivity {
    private Button buyButton;

    private EditText passwordInput;
    TextView headerText, subtitleText;
    private FirebaseAnalytics analytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Setting the xml layout
        setContentView(R.layout.activity_acheter_forfait_menumkoudy);


        //Enabling the toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Achat Forfait MKoudi Falla Un");

        // One event is logged per onCreate, so a recreated activity, for example after a rotation,
        // logs it again.
        analytics=FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Achat Forfait MKoudi Fala Un");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        //Initializing all the button on the xml activity
        buyButton = (Button) findViewById(R.id.buttonAcheterProduitForfaitMkoudyFallaUn);


        //Initializing the edittext services on the xml activity
        passwordInput = (EditText) findViewById(R.id.editTextPasswordForfaitsFallaUn);


        //Initializing the textviews on the xml activity
        headerText = (TextView) findViewById(R.id.textView3);
        subtitleText = (TextView) findViewById(R.id.textView5);

        // The font is loaded once here and shared by the four views below.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");

        buyButton.setTypeface(font);
        passwordInput.setTypeface(font);

        headerText.setTypeface(font);
        subtitleText.setTypeface(font);


        buyButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // Uri.encode turns '#' into %23, because Uri.parse would otherwise read a bare '#'
                // as the start of a fragment and drop it from the number. Example: input 1234
                // gives *436*2*4*1*1234%23, and an empty input gives *436*2*4*1*%23.
                final String dialCode = "*436*2*4*1*" + passwordInput.getText() + Uri.encode("#");
                callIntent.setData(Uri.parse("tel:"+dialCode));

                // ACTION_CALL is started only when CALL_PHONE is already granted; otherwise the
                // click does nothing.
                if(ContextCompat.checkSelfPermission(ForfaitAchatProduitsMKoudyActivity.this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){

                }
                else{
                    /// Making the call
                    startActivity(callIntent);
                }
            }
        });
    }
}
