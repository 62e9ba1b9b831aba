/*
 * Collects a choice number and a phone number and, on submit, places a USSD call through an
 * ACTION_CALL intent built from them. onCreateView logs an analytics event, looks up the views,
 * applies a bold asset font and wires the submit listener. The listener reads both EditTexts at
 * tap time, so it uses whatever they hold then. The options handler opens MainActivity for the
 * home item.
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

public class BuyDayBundleForOtherFragment extends Fragment
implements View.OnClickListener
{
	private Button submitButton;
	private EditText choiceInput;
    private EditText numberInput;
	TextView textView;
	private FirebaseAnalytics analytics;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_airtel_tab_cpt_achetes_lui_un_forfait_jourl, container, false);

		analytics = FirebaseAnalytics.getInstance(getActivity());
		//Generating event on Firebase Analytics
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "CPT - Achete lui un forfait Jour(Appel)");
		//Log the event
		analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


		//resolve ids
		submitButton	=	(Button)rootView.findViewById(R.id.buttonValiderAchetesLuiUnForfaitJour);
		choiceInput		=	(EditText)rootView.findViewById(R.id.edittextachatesluiforfaitjourNumChoix);
        numberInput     =   (EditText)rootView.findViewById(R.id.edittextachatesluiforfaitjournumero);
        textView	=	(TextView)rootView.findViewById(R.id.textViewOne);
		//resolve fonts
		Typeface tf	=	Typeface.createFromAsset(getActivity().getAssets(), "fonts/montserrat_bold.ttf");
		// Typeface.createFromAsset runs on every onCreateView and throws if the font file is not
		// among the package assets.
		submitButton.setTypeface(tf);
		choiceInput.setTypeface(tf);
        numberInput.setTypeface(tf);
		textView.setTypeface(tf);

		//Submit click
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_CALL);
				// Both fields are appended without checks between fixed segments, and only the
				// trailing # is URI-encoded. Choice 2 and number 12345678 give
				// *322*3*1*2*1*12345678%23, while two empty fields give *322*3*1**1*%23.
				String ussdCode = "*322*3*1*" + choiceInput.getText() + "*1*" + numberInput.getText() + Uri.encode("#");
				intent.setData(Uri.parse("tel:" + ussdCode));

				//Here we check if permission to call a phone number is granted or not
				if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
					// Without CALL_PHONE granted, the tap does nothing: there is no call and no
					// permission request, and the inputs keep their text. Both fields are cleared
					// only after startActivity returns.
					startActivity(intent);
					//Delete value in EditText
					choiceInput.setText("");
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
