/*
 * Shows a three-row account menu, and each row tap dials a fixed USSD code through an ACTION_CALL
 * intent. onCreateView logs a Firebase Analytics event, builds MenuEntry rows from three parallel
 * static arrays and binds them to the ListView through MenuItemAdapter. It then installs a
 * listener that picks the code by row position and starts the call only when CALL_PHONE is
 * granted. onResume sets the host's toolbar title, and the options handler opens MainActivity for
 * the home item.
 */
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

public class ProfileFragment extends Fragment
implements View.OnClickListener
{
	ListView menuList;
	List<MenuEntry> items;
	private FirebaseAnalytics analytics;

	/**
	 * The titles, subtitles and icons arrays are parallel, and index i is both row i and the pos
	 * value that selects that row's code in the click listener.
	 */
	public static final String[] titles = {
		"Compte principal",
        "Connaitre mon num\u00e9ro",
        "Conserver mon num\u00e9ro"};

	public static final String[] subtitles = {
		"Solde compte principal", 
        "Mon num\u00e9ro",
        "Conserver mon num\u00e9ro pour une dur\u00e9e"};

	public static final Integer[] icons = {
		R.drawable.contact,
        R.drawable.mon_compte,
        R.drawable.ic_menu_help
        };


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_bottom_nav_profil, container, false);

		// The event is logged on every onCreateView, so recreating the view logs it again.
		analytics = FirebaseAnalytics.getInstance(getActivity());
		//Generating event on Firebase Analytics
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Profil");
		//Log the event
		analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


		// The loop runs titles.length times, so subtitles and icons need at least three entries or
		// indexing throws ArrayIndexOutOfBoundsException.
		items = new ArrayList<MenuEntry>();
		for (int i = 0; i < titles.length; i++) {
			MenuEntry e = new MenuEntry(icons[i], titles[i], subtitles[i]);
			items.add(e);
		}

		menuList = (ListView) rootView.findViewById(R.id.TabProfilMenuList);
		MenuItemAdapter adapter = new MenuItemAdapter(getActivity(), R.layout.mylist, items);
		menuList.setAdapter(adapter);

		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// Each branch appends Uri.encode("#"), which is %23, so row 0 dials tel:*137%23.
				if(pos == 0) {
					Intent intent = new Intent(Intent.ACTION_CALL);
					String ussdCode = "*137" + Uri.encode("#");
					intent.setData(Uri.parse("tel:" + ussdCode));
					//Here we check if permission to call a phone number is granted or not
					if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
						// If CALL_PHONE is not granted, the tap has no effect: the permission is
						// neither requested nor reported to the user.
						startActivity(intent);
					}
				}
                // These are independent ifs, but pos has a single value, so at most one branch
                // runs; a pos of 3 or more matches none of them.
                if(pos == 1) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    String ussdCode = "*403*1*1" + Uri.encode("#");
                    intent.setData(Uri.parse("tel:" + ussdCode));

                    //Here we check if permission to call a phone number is granted or not
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    }

                }

                if(pos == 2) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    String ussdCode = "*900*1" + Uri.encode("#");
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
		// Always returns super.onOptionsItemSelected(item), even after handling the home case.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * super.onResume() runs first. The cast throws ClassCastException unless getActivity() returns a
	 * ProfileBckUpActivity.
	 */
	@Override
	public void onResume() {
		super.onResume();
		((ProfileBckUpActivity) getActivity()).setToolbarTitle("Profil");
	}

	@Override
	public void onClick(View view) {
	}


}
