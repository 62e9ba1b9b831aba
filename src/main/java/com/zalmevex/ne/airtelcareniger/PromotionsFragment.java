/*
 * Displays a fixed promotions text in a bundled bold font and logs an analytics event when its
 * view is created. It also sets the host activity's toolbar title each time it resumes. The
 * options menu's home item reopens MainActivity.
 */
package com.zalmevex.ne.airtelcareniger;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

public class PromotionsFragment extends Fragment implements View.OnClickListener{
    TextView promoText;
    private FirebaseAnalytics analytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_airtel_tab__profil_promotions, container, false);
        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Promotions");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        promoText = view.findViewById(R.id.textViewOnePromo);
        // createFromAsset throws if this font asset is missing from the app.
        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/montserrat_bold.ttf");
        promoText.setTypeface(myTypeface);
        return view;
    }

    @Override
    public void onClick(View v) {

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only action_home is handled. The superclass result is returned either way.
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
    public void onResume() {
        // The Fragment lifecycle requires the call to super.onResume(). The cast that follows
        // means this fragment must be hosted by ProfileBckUpActivity, otherwise a
        // ClassCastException is thrown.
        super.onResume();
        ((ProfileBckUpActivity) getActivity()).setToolbarTitle("Promotions");
    }

    public PromotionsFragment() {
        // Required empty public constructor
    }


}
