/*
 * Collects a phone number and a choice number, then dials a USSD code built from both when the
 * validate button is pressed, provided CALL_PHONE is already granted. onCreateView inflates the
 * layout, logs an analytics event, looks up the two fields, the button and the title, and applies
 * one bold font loaded from assets to all four. It then attaches the click handler, which reads
 * the fields at click time. The fields are cleared only after the call has been started.
 */
package com.zalmevex.ne.airtelcareniger;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

public class OffresLuiMegaFragment extends Fragment implements View.OnClickListener {
    private Button validateButton;
    private EditText numberEdit;
    private EditText choiceEdit;

    private FirebaseAnalytics analytics;

    TextView titleView;

    public OffresLuiMegaFragment(){
        //required default constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_airtel_tab_cpt_offres_lui_des_mega,container,false);

        analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle data = new Bundle();
        data.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "CPT - Offres lui des mega");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, data);

        //find UI elements.
        validateButton = (Button)rootView.findViewById(R.id.buttonValiderOffresLuidesMega);
        // These lookups must run before the font and listener setup below, since that code
        // dereferences each of these views.
        choiceEdit = (EditText)rootView.findViewById(R.id.edittextOffresLuidesMegaNumChoix);
        numberEdit = (EditText)rootView.findViewById(R.id.edittextOffresLuidesMeganumero);
        titleView = (TextView)rootView.findViewById(R.id.textViewOffreLuiMega);

        //set custom fonts.
        Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(),"fonts/montserrat_bold.ttf");
       validateButton.setTypeface(myFont);
       choiceEdit.setTypeface(myFont);
       numberEdit.setTypeface(myFont);
       titleView.setTypeface(myFont);

        //custom handlers.
        validateButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // The number comes first, then the choice, each followed by '*': number 12345678
                // with choice 2 gives tel:*612*1*3*1*12345678*2%23, and an empty field leaves an
                // empty segment.
                String USSD="*612*1*3*1*"+numberEdit.getText()+"*"+choiceEdit.getText()+ Uri.encode("#");
                callIntent.setData(Uri.parse("tel:"+USSD));

                // Without the permission nothing is dialed and the fields are not cleared, so the
                // user's entries stay for another try.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(callIntent);
                    //clear the fields for next use.
                    choiceEdit.setText("");
                    numberEdit.setText("");
                }

            }
        });

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Only action_home is handled, by opening MainActivity; every item is still passed to the
        // superclass, whose result is returned.
        switch (item.getItemId())
        {
            case R.id.action_home:
                Intent homeIntent = new Intent(getActivity(), MainActivity.class);
                startActivity(homeIntent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

    }
}
