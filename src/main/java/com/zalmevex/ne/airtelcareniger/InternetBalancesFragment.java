package com.zalmevex.ne.airtelcareniger;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists four internet balance queries. Tapping row n dials the USSD string paired with titles[n].
 */
public class InternetBalancesFragment extends Fragment
implements View.OnClickListener
{
	ListView menuList;
	List<MenuEntry> items;
	private FirebaseAnalytics analytics;

	/**
	 * titles, subtitles and icons are parallel arrays: index i of each builds row i, and the click
	 * handler keys on the same index, so reorder all three together with the pos checks.
	 */
	public static final String[] titles = {
		"Compte principal",
		"Forfait Jour",
		"Forfait Nuit",
		"CPT internet"};

	public static final String[] subtitles = {
		"solde internet compte principal",
		"solde forfait jour" , 
		"solde forfait nuit",
		"solde CPT internet"};

	public static final Integer[] icons = {
		R.drawable.airtelinternet,
		R.drawable.airtelinternet,
		R.drawable.airtelinternet,
		R.drawable.airtelinternet
	};


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_airtel_tab_solde_forfait_internet, container, false);

		// Logs one SELECT_CONTENT event each time this view is built, tagged with this screen's
		// content type.
		analytics = FirebaseAnalytics.getInstance(getActivity());
		//Generating event on Firebase Analytics
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Menu Solde Forfait Internet");
		//Log the event
		analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

		items = new ArrayList<MenuEntry>();
		// The loop is bounded by titles.length, so subtitles and icons need at least that many
		// entries or the lookup throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < titles.length; i++) {
			MenuEntry e = new MenuEntry(icons[i], titles[i], subtitles[i]);
			items.add(e);
		}

		menuList = (ListView) rootView.findViewById(R.id.TabInternetBalancesMenuList);
		MenuItemAdapter adapter = new MenuItemAdapter(getActivity(), R.layout.mylist, items);
		menuList.setAdapter(adapter);

		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// Positions are tested by separate ifs. A position with no branch does nothing.
				if(pos == 0) {
					Intent intent = new Intent(Intent.ACTION_CALL);
					// Uri.encode("#") yields "%23", giving "tel:*137*1004%23". A raw '#' would be
					// parsed as a URI fragment and dropped from the dialed string.
					String ussdCode = "*137*1004" + Uri.encode("#");
					intent.setData(Uri.parse("tel:" + ussdCode));
					//Here we check if permission to call a phone number is granted or not
					if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
						// Reached only when the check returns PERMISSION_GRANTED. Without
						// CALL_PHONE the tap has no visible effect.
						startActivity(intent);
					}
				}
				if(pos == 1) {
					Intent intent = new Intent(Intent.ACTION_CALL);
					String ussdCode = "*137*1010" + Uri.encode("#");
					intent.setData(Uri.parse("tel:" + ussdCode));

					//Here we check if permission to call a phone number is granted or not
					if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
						startActivity(intent);
					}

				}
				if(pos == 2) {
					Intent intent = new Intent(Intent.ACTION_CALL);
					String ussdCode = "*137*1001" + Uri.encode("#");
					intent.setData(Uri.parse("tel:" + ussdCode));
					//Here we check if permission to call a phone number is granted or not
					if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
						startActivity(intent);
					}
				}
				if(pos == 3) {
					Intent intent = new Intent(Intent.ACTION_CALL);
					String ussdCode = "*137*1012" + Uri.encode("#");
					intent.setData(Uri.parse("tel:" + ussdCode));
					//Here we check if permission to call a phone number is granted or not
					if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
						startActivity(intent);
					}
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
		// The result always comes from super.onOptionsItemSelected(item), even after the home case has run.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Left empty. Row taps go through the listener set on menuList instead.
	 */
	@Override
	public void onClick(View view) {
	}


}
