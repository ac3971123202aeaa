/*
 * Shows the installed apps in a list where each app has a Wi-Fi and a 3G checkbox, and lets the
 * user save those choices as firewall rules. The FetchApps task loads the list off the main
 * thread, then hands it to a FireWallAdaptor that is built with a reference back to this fragment.
 * The static wifiAppsCount and threegAppsCount are shared with the adaptor, whose checkbox
 * listeners raise and lower them. updateSelectAll compares them against the list size to tick the
 * two select-all boxes. saveBlockedState then persists the rules in the background and closes the
 * hosting activity.
 */
package com.sollabex.appfirewall;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sollabex.phone.booster.R;

import java.util.ArrayList;

public class FireWall extends Fragment implements View.OnClickListener {
    ListView listView;
    FireWallAdaptor adaptor;
    private ArrayList<FireWallApp> fireWallApps;

    public static boolean isFirstTime;
    private CheckBox selectallWifi, selectallthreeg;
    private RelativeLayout lay_loading;
    private Animation fade_in;
    public static int wifiAppsCount = 0, threegAppsCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View rootview = inflater.inflate(R.layout.firewallactivity, null);
        // Read before initRootView starts loading, so the flag is set before any list work begins.
        isFirstTime = Api.getisFirstTime(getActivity());

        initRootView(rootview);
        return rootview;

    }

    public void initRootView(View view) {
        fireWallApps = new ArrayList<FireWallApp>();
        selectallWifi = (CheckBox) view.findViewById(R.id.select_wifi);
        selectallthreeg = (CheckBox) view.findViewById(R.id.selectall_3g);
        listView = (ListView) view.findViewById(R.id.firewall_list);
        lay_loading = (RelativeLayout) view.findViewById(R.id.loading_layout);
        fade_in = AnimationUtils.loadAnimation(getActivity(),
                R.anim.semi_fade_in);

        // The task runs asynchronously, so fireWallApps is still the empty list created above when
        // the next lines run; the adaptor exists only after onPostExecute.
        new FetchApps().execute();
        selectallWifi.setOnClickListener(this);
        selectallthreeg.setOnClickListener(this);
        System.out.println("wifi count is " + fireWallApps.size());
    }

    @Override
    public void onClick(View v) {
        // CompoundButton toggles its own checked state before calling onClick, so isChecked below
        // already holds the state the user just chose.
        int id = v.getId();
        // Clicks that arrive while the list is still loading are ignored, because there is no
        // adaptor to update yet.
        if (adaptor == null) {
            return;
        }
        switch (id) {
        case R.id.select_wifi:
            adaptor.SelectAllWifiCheckbox(selectallWifi.isChecked());
            System.out.println("<<<<<FireWall.onClick()====1");
            break;
        case R.id.selectall_3g:
            adaptor.SelectAll3gCheckbox(selectallthreeg.isChecked());
            System.out.println("<<<<<FireWall.onClick()====2");
            break;
        }

    }

    /**
     * Only ever ticks the boxes; unticking is done through the set...Selectallvisiblity methods.
     * Example: with 5 apps of which 5 are Wi-Fi selected, 5 >= 5 ticks select-all Wi-Fi. With an
     * empty list, 0 >= 0 ticks both boxes.
     */
    public void updateSelectAll() {

        if (wifiAppsCount >= fireWallApps.size()) {
            selectallWifi.setChecked(true);
        }
        if (threegAppsCount >= fireWallApps.size()) {
            selectallthreeg.setChecked(true);
        }

    }

    public void saveBlockedState() {
        // Activity and adaptor are captured into finals before the thread starts, because the
        // activity is finished right after and the thread may outlive it.
        final FragmentActivity activity = getActivity();
        final FireWallAdaptor rulesAdaptor = adaptor;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    Api.setisFirstTime(activity, false);
                    rulesAdaptor.applyRules();

                } catch (Exception e) {
                }

            }
        }).start();

        getActivity().finish();

    }

    /**
     * Despite the name, this changes the checked state, not visibility. setChecked does not fire
     * the OnClickListener, so this cannot start a select-all pass.
     */
    public void setWifiSelectAllvisiblity(boolean isVisible) {
        if (isVisible)
            selectallWifi.setChecked(true);
        else
            selectallWifi.setChecked(false);

    }

    public void setThreegSelectAllvisiblity(boolean isVisible) {
        if (isVisible)
            selectallthreeg.setChecked(true);
        else
            selectallthreeg.setChecked(false);

    }

    class FetchApps extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            listView.setVisibility(View.GONE);
            lay_loading.setVisibility(View.VISIBLE);

        }

        @Override
        protected Void doInBackground(Void... params) {
            // Replaces the empty placeholder list with the loaded apps; it runs on the background
            // thread, so it must not touch views.
            fireWallApps = Api.getApps(getActivity());
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            adaptor = new FireWallAdaptor(getActivity(),
                    fireWallApps, FireWall.this);
            listView.setAdapter(adaptor);
            
            listView.setVisibility(View.VISIBLE);
            lay_loading.setVisibility(View.GONE);

            // The counters are static, so they are reset and recounted from each app's flags on
            // every load rather than kept from an earlier screen.
            wifiAppsCount = 0;
            threegAppsCount = 0;
            for (int i = 0; i < fireWallApps.size(); i++) {
                if (fireWallApps.get(i).isSelected_3g()) {
                    threegAppsCount++;
                }
                if (fireWallApps.get(i).isSelected_wifi()) {
                    wifiAppsCount++;
                }
            }
            updateSelectAll();

        }

    }

}
