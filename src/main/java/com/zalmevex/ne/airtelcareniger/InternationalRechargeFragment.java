/*
 * Takes a value typed by the user and, when the validate button is pressed, dials it after "138*"
 * through an ACTION_CALL intent. onCreateView logs an analytics event, looks up the button, the
 * input and the title, and applies a bundled bold font to all three. It then registers the click
 * listener, which builds the number and clears the input once the call starts.
 */
package com.zalmevex.ne.airtelcareniger;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

public class InternationalRechargeFragment extends Fragment implements View.OnClickListener {
    private Button validateButton;
    private EditText amountInput;
    private FirebaseAnalytics analytics;
    TextView titleText;
    public InternationalRechargeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_airtel_tab_recharge_international, container, false);
        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Recharge International");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        validateButton = view.findViewById(R.id.buttonValiderRecharegeInternational);
        amountInput = view.findViewById(R.id.edittextrechargeinternational);
        titleText = view.findViewById(R.id.textViewOne);
        // The font is loaded from assets each time the view is created. createFromAsset throws if
        // this path is not present in the app's assets.
        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/montserrat_bold.ttf");
        validateButton.setTypeface(myTypeface);
        amountInput.setTypeface(myTypeface);
        titleText.setTypeface(myTypeface);

        validateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //code to place a phone call
                Intent intent = new Intent(Intent.ACTION_CALL);
                // The input is appended exactly as typed, with no leading "*" and no closing "#".
                // For example, entering 500 gives "tel:138*500", and an empty input gives
                // "tel:138*".
                String ussd = "138" +"*"+ amountInput.getText();
                intent.setData(Uri.parse("tel:" + ussd));
                int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                // The input is cleared only after the call starts. Without CALL_PHONE, nothing is
                // dialed and the typed text stays in the field.
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                    amountInput.setText("");
                }
            }
        });
        return view;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only action_home is handled, by starting MainActivity. The superclass result is returned
        // for every item.
        switch (id) {
            case R.id.action_home:
                Intent myInten = new Intent(getActivity(), MainActivity.class);
                startActivity(myInten);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

    }
}
