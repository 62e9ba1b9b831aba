/*
 * Collects a choice number and a phone number and, on submit, turns them into a USSD string
 * dialled through an ACTION_CALL intent. onCreateView logs an analytics event, resolves four
 * views, applies a bold asset font to each and installs the submit listener. The listener reads
 * the inputs only when tapped. The options handler opens MainActivity for the home item.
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

public class BuyMonthlyBundleForOtherFragment extends Fragment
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
		View rootView = inflater.inflate(R.layout.fragment_airtel_tab_cpt_achetes_lui_un_forfait_mensuel, container, false);

		analytics = FirebaseAnalytics.getInstance(getActivity());
		//Generating event on Firebase Analytics
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "CPT - Achete lui un forfait mensuel(Appel)");
		//Log the event
		analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


		//resolve ids
		submitButton	=	(Button)rootView.findViewById(R.id.buttonValiderAchetesLuiUnForfaitMensuel);
		choiceInput		=	(EditText)rootView.findViewById(R.id.edittextachatesluiforfaitmensuelNumChoix);
		numberInput     =   (EditText)rootView.findViewById(R.id.edittextachatesluiforfaitmensuelnumero);
		// textView is found through the id textViewOne and is only given the font here.
		textView	=	(TextView)rootView.findViewById(R.id.textViewOne);
		//resolve fonts
		Typeface tf	=	Typeface.createFromAsset(getActivity().getAssets(), "fonts/montserrat_bold.ttf");
		submitButton.setTypeface(tf);
		choiceInput.setTypeface(tf);
		numberInput.setTypeface(tf);
		textView.setTypeface(tf);

		//Submit click
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_CALL);
				// The inputs are inserted unchecked around fixed segments, and only the final # is
				// encoded. Choice 4 and number 12345678 give *322*3*2*4*1*12345678%23, and empty
				// inputs leave adjacent asterisks, as in *322*3*2**1*%23.
				String ussdCode = "*322*3*2*" + choiceInput.getText() + "*1*" + numberInput.getText() + Uri.encode("#");
				intent.setData(Uri.parse("tel:" + ussdCode));

				//Here we check if permission to call a phone number is granted or not
				if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
					// The inputs are cleared only after startActivity, so without CALL_PHONE
					// granted the typed values remain and no call is made.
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
