/*
 * Takes one phone number and, on submit, dials a fixed USSD prefix followed by that number as a
 * tel: URI through ACTION_CALL. onCreateView logs an analytics event, binds the button and field,
 * applies the bold asset font and installs the submit listener. The options handler opens
 * MainActivity for the home item.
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

import com.google.firebase.analytics.FirebaseAnalytics;

public class BuyInternetBundleForOtherFragment extends Fragment
implements View.OnClickListener
{
	private Button submitButton;
	private EditText numberInput;
	private FirebaseAnalytics analytics;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_airtel_tab_cpt_achetes_lui_un_forfait_internet, container, false);

		analytics = FirebaseAnalytics.getInstance(getActivity());
		//Generating event on Firebase Analytics
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "CPT - Achete lui un forfait Internet");
		//Log the event
		analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

		//resolve ids
		submitButton	=	(Button)rootView.findViewById(R.id.buttonValiderAchetesLuiUnForfaitCptInternet);
		numberInput	=	(EditText)rootView.findViewById(R.id.edittextAchetesLuiUnForfaitCptInternetnumero);
		//resolve fonts
		Typeface tf	=	Typeface.createFromAsset(getActivity().getAssets(), "fonts/montserrat_bold.ttf");
		submitButton.setTypeface(tf);
		numberInput.setTypeface(tf);

		//Submit click
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_CALL);
				// The number is read when the button is tapped and goes in as typed, with only the
				// # encoded. Number 12345678 yields *612*1*3*2*12345678%23, and an empty field
				// yields *612*1*3*2*%23.
				String ussdCode = "*612*1*3*2*" + numberInput.getText() + Uri.encode("#");
				intent.setData(Uri.parse("tel:" + ussdCode));

				//Here we check if permission to call a phone number is granted or not
				if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
					// The field is cleared only once the call activity has been started. If
					// CALL_PHONE is not granted, the tap is ignored and the number stays in the
					// field.
					startActivity(intent);
					//Delete value in EditText
					numberInput.setText("");
				}
			}
		});

		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId()) {
		case R.id.action_home:
			//User chose the "Home" item, open the main screen
			startActivity(new Intent(getActivity(), MainActivity.class));
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View view) {
	}


}
