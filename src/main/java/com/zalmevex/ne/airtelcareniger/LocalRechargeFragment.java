/*
 * Takes a value typed by the user and, when the validate button is pressed, dials it inside a
 * "*136*...#" USSD string through an ACTION_CALL intent. onCreateView logs an analytics event,
 * looks up the button, the input and the title, and applies a bundled bold font to them. It then
 * registers the listener, which builds the number and clears the input once the call starts.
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

public class LocalRechargeFragment extends Fragment implements View.OnClickListener{
    private Button validateButton;
    private EditText amountInput;
    private FirebaseAnalytics analytics;
    TextView titleText;

    public LocalRechargeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_airtel_tab_recharge_local, container, false);
        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Recharge Local");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        validateButton = view.findViewById(R.id.buttonValiderRecharegeLocal);
        amountInput = view.findViewById(R.id.edittextrechargelocal);
        titleText = view.findViewById(R.id.textViewOne);
        // createFromAsset throws if this asset path is missing. The same typeface is then applied
        // to all three views.
        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/montserrat_bold.ttf");
        validateButton.setTypeface(myTypeface);
        amountInput.setTypeface(myTypeface);
        titleText.setTypeface(myTypeface);
        validateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //code to place a phone call

                Intent intent = new Intent(Intent.ACTION_CALL);
                String getChar = Uri.encode("#");
                // The typed text goes between "*136*" and the encoded "#". For example, entering
                // 1234 gives "tel:*136*1234%23", and an empty input gives "tel:*136*%23".
                String ussd = "*" + 136 + "*" +amountInput.getText() + getChar;
                intent.setData(Uri.parse("tel:" + ussd));

                int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                // The field is cleared only when the call starts. Without CALL_PHONE, the tap does
                // nothing and the text stays.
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
        // Only action_home is handled, by launching MainActivity. The superclass result is
        // returned regardless.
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
