/*
 * A help screen whose code only styles and logs. onCreate records one analytics event, then
 * applies a bold font to the title and a regular font to eight text views; no text is set in code.
 * Every creation, including one after a configuration change, logs a new SELECT_CONTENT event with
 * content type "Aide". The options menu adds a home action that opens MainActivity.
 */
package com.zalmevex.ne.airtelcareniger;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

public class SOSCreditBalanceActivity extends AppCompatActivity {

    /**
     * The eight views textView11 to textView18, which are read only to set their typeface.
     */
    TextView infoText1;
    TextView infoText2;
    TextView infoText3;
    TextView infoText4;
    TextView infoText5;
    TextView infoText6;
    TextView infoText7;
    TextView infoText8;
    TextView titleText;

    // Obtain the Firebase Analytics instance.
    private FirebaseAnalytics analytics;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soscreditbalance);
        //Adding back arrow button to the toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Aide");
        // This is logged once per onCreate, so a recreation counts as a new view of the screen.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle contentBundle = new Bundle();
        contentBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Aide");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, contentBundle);
        //Firebase analytics event end

        titleText = (TextView) findViewById(R.id.textView3) ;
        infoText1 = (TextView) findViewById(R.id.textView11) ;
        infoText2 = (TextView) findViewById(R.id.textView12) ;
        infoText3 = (TextView) findViewById(R.id.textView13) ;
        infoText4 = (TextView) findViewById(R.id.textView14) ;
        infoText5 = (TextView) findViewById(R.id.textView15) ;
        infoText6 = (TextView) findViewById(R.id.textView16) ;
        infoText7 = (TextView) findViewById(R.id.textView17) ;
        infoText8 = (TextView) findViewById(R.id.textView18) ;


        // Initializing the fonts
        Typeface bold = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
        // The bold face goes to the title only, and every info text gets the regular face.
        Typeface regular = Typeface.createFromAsset(getAssets(), "fonts/montserrat_regular.ttf");
        //initializing inputs fonts
        titleText.setTypeface(bold);
        infoText1.setTypeface(regular);
        infoText2.setTypeface(regular);
        infoText3.setTypeface(regular);
        infoText4.setTypeface(regular);
        infoText5.setTypeface(regular);
        infoText6.setTypeface(regular);
        infoText7.setTypeface(regular);
        infoText8.setTypeface(regular);



    }

    //Add home button in manu on action bar:
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            // Opens MainActivity with a plain intent, and the item still falls through to the
            // superclass below.
            case R.id.action_home:
                Intent pop = new Intent(this, MainActivity.class);
                startActivity(pop);
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
