/*
 * Shows a static version screen. onCreate logs a SELECT_CONTENT analytics event, enables the up
 * arrow and styles three text views whose text is never set in code. The title uses bold
 * Montserrat and the other two use the regular weight. The overflow menu returns to MainActivity.
 */
package com.zalmevex.ne.airtelcareniger;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AiVersionActivity extends AppCompatActivity {

    //Text Views

    TextView titleText;
    TextView versionText;
    TextView detailText;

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
        setContentView(R.layout.activity_version);

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Logged each time the activity is created, tagged "Page Version".
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Page Version");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // Action bar setup
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Version");

        //Text View
        titleText = (TextView) findViewById(R.id.textView1);
        versionText = (TextView) findViewById(R.id.textView2);
        detailText = (TextView) findViewById(R.id.textView3);

        // Loading Font Face
        Typeface montserrat_font = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");

        //regular font
        Typeface montserrat_regular_font = Typeface.createFromAsset(getAssets(), "fonts/montserrat_regular.ttf");

        // Applying font
        titleText.setTypeface(montserrat_font);
        // The version and detail lines use the regular weight, so only the title is bold.
        versionText.setTypeface(montserrat_regular_font);
        detailText.setTypeface(montserrat_regular_font);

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
            case R.id.action_home:
                // Starts MainActivity without finishing this screen; every id then still reaches
                // super, whose result is returned.
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
