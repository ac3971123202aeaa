/*
 * Shows the stored power-saving modes in an expandable list and lets the user apply, edit, add or
 * delete them. Tapping a child row runs one or two AppEventID.getInAppStatus checks. The row's
 * path then either applies mode 1 at once or opens ModesPrompt for a result, and onActivityResult
 * turns the returned id into a confirmation popup or a direct applyMode call. applyMode records
 * the pending mode in SharedDataUtils, schedules a 5000 alarm and starts a countdown on the tapped
 * row's wait label. mode_list is reloaded from BoosterDB on every onResume and after a delete. A
 * receiver registered in initView and unregistered in onDestroyView redraws the list when the
 * mode-changed broadcast arrives.
 */
package com.sollabex.phone.booster.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.app.analytics.AppEventID;
import com.sollabex.phone.booster.MenuPrompt;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.TutorialAdapter;
import com.sollabex.phone.booster.WelcomeScreen;
import com.sollabex.phone.booster.charts.view.CustomToast;
import com.sollabex.phone.booster.db.BoosterDB;
import com.sollabex.phone.booster.utils.DeviceController;
import com.sollabex.phone.booster.utils.Modes;
import com.sollabex.phone.booster.utils.MyMode;
import com.sollabex.phone.booster.utils.SharedDataUtils;
import com.sollabex.quickaction.QuickAction;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mig.app.inapp.InAppListener;

/**
 * The fragment's own finish callback does nothing; each status check passes its own anonymous
 * InAppListener instead.
 */
public class ModesFragment extends Fragment implements InAppListener{

    private LinearLayout add_btn,easy_setup_btn;
    private Context context;
    private Modes modes;
    /**
     * Filled only by refreshList. onChildClick looks groups up with the group position as the key,
     * so the keys from fetchAllModes must be the positions 0, 1, 2 and so on. The LinkedHashMap
     * keeps them in insertion order.
     */
    public LinkedHashMap<Integer, List<MyMode>> mode_list =  new LinkedHashMap<Integer, List<MyMode>>();
    private DeviceController deviceController;
    private Animation anim_left_out;
    private TextView pro_txt;
    private SharedDataUtils sharedDataUtils;
    private BoosterDB boosterDB;
    private QuickAction quickAction;

    private ExpandableListView modes_view;
    private TextView header_txt;
    private ExpandableModesAdapter modesAdapter;
    private ImageButton menuButton;
    /**
     * waiting_txt is taken from the row tapped most recently, and applyMode later writes the
     * countdown into it, so the countdown shows on that row.
     */
    private TextView samrt_lay,waiting_txt;
    /**
     * Root view inflated in onCreateView; initView finds every child view through it, so it must
     * be set first.
     */
    public View v;
    /**
     * Request code for ModesPrompt; its results carry a mode id to apply.
     */
    private final static int reqCode = 123;
    /**
     * Request code for CustomMode; a RESULT_OK only sets shouldCustomExpand.
     */
    private final static int addCode = 456;
    /**
     * Set by a successful add and consumed by refreshList, which expands the third group and then
     * clears the flag.
     */
    private boolean shouldCustomExpand = false;
    /**
     * False until the first onResume, so groups 0 and 1 are auto-expanded only once per fragment
     * instance.
     */
    boolean isLoad;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.smart_save, container, false);
        // Runs on every view creation, so each new view registers the receiver again;
        // onDestroyView removes it.
        initView();

        return v;
    }

    protected void initView() {
        // The same base context is used to register and unregister the receiver, so both calls
        // must keep using this field.
        context = getActivity().getBaseContext();
        sharedDataUtils = new SharedDataUtils(context);
        context.registerReceiver(this.mybroadcast,new IntentFilter( "com.sollabex.phone.booster.mode_changed"));
        anim_left_out = AnimationUtils.loadAnimation(context, R.anim.push_left_out);
        boosterDB = new BoosterDB(context);
        deviceController = new DeviceController(context);
        modes = new Modes();
        // The adapter holds this fragment but gets its data only later, when refreshList calls
        // setData.
        modesAdapter = new ExpandableModesAdapter(this);
        add_btn = (LinearLayout)v.findViewById(R.id.btn_add_mode);
        easy_setup_btn = (LinearLayout)v.findViewById(R.id.btn_easy_setup);
        header_txt = (TextView)v.findViewById(R.id.txt_header);
        header_txt.setText(getString(R.string.modes));
        modes_view = (ExpandableListView)v.findViewById(R.id.list);
        modes_view.setItemsCanFocus(true);
        menuButton = (ImageButton) v.findViewById(R.id.menuButton);
        add_btn.setOnClickListener(add_mode_listener);
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MenuPrompt.class);
                startActivity(intent);
            }
        });
        // Returns true for every event so the header keeps receiving the gesture. Down highlights
        // both views, up clears them and opens MenuPrompt, and cancel only clears them.
        header_txt.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        menuButton.setBackgroundColor(getResources().getColor(R.color.menu_sel_color));
                        header_txt.setBackgroundColor(getResources().getColor(R.color.menu_sel_color));
                        break;
                    case MotionEvent.ACTION_UP:
                        menuButton.setBackgroundColor(getResources().getColor(R.color.full_trns));
                        header_txt.setBackgroundColor(getResources().getColor(R.color.full_trns));
                        Intent intent = new Intent(context, MenuPrompt.class);
                        startActivity(intent);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        menuButton.setBackgroundColor(getResources().getColor(R.color.full_trns));
                        header_txt.setBackgroundColor(getResources().getColor(R.color.full_trns));
                }
                return true;
            }
        });
        easy_setup_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.sendSingleLogEvent_new(getActivity(),"Current Mode", "Click", "Easy Setup");

                // Two-step check: when the first call reports false, WelcomeScreen opens at once.
                // When it reports true, a second call with the flag set to true runs, and
                // WelcomeScreen opens only if that one reports false.
                AppEventID.getInAppStatus(getActivity(), "All8795", false, new InAppListener() {
                    @Override
                    public void finish(boolean finish) {
                        if (finish) {
                            AppEventID.getInAppStatus(getActivity(), "Easy2551", true, new InAppListener() {
                                @Override
                                public void finish(boolean finish) {
                                    if (!finish) {
                                        startActivity(new Intent(context, WelcomeScreen.class));
                                    }
                                }
                            });
                        } else {
                            startActivity(new Intent(context, WelcomeScreen.class));
                        }
                    }
                });

            }
        });
        modes_view.setOnChildClickListener(new OnChildClickListener() {


            @Override
            public boolean onChildClick(ExpandableListView parent, final View v,
                                        int groupPosition, int childPosition, long id) {

                // The mode comes from the group keyed by groupPosition, then by child index.
                final MyMode mode = (MyMode)mode_list.get(groupPosition).get(childPosition);
                final String tag = mode.getName();
                // getParentId picks the first item id: the names "boost" and "boost +" share one
                // id, and all other names share another.
                AppEventID.getInAppStatus(getActivity(), getParentId(tag), false, new InAppListener() {
                    @Override
                    public void finish(boolean finish) {
                        System.out.println("value oif tag is here " + finish);
                        if (finish) {
                            System.out.println("value oif tag is here " + tag);
                            System.out.println("status is here " + getId(tag));

                            // getId maps the mode name to its own item id and also sends an
                            // analytics event on each call.
                            AppEventID.getInAppStatus(getActivity(), getId(tag), true, new InAppListener() {
                                @Override
                                public void finish(boolean finish) {
                                    if (!finish) {
                                        // Only proceeds when no mode is pending (stored value 0).
                                        // Otherwise a toast names the pending mode, so a second
                                        // apply cannot start during the countdown.
                                        if(sharedDataUtils.getWaitingForApply() == 0L){

                                            // Here v is the tapped child view (the final
                                            // parameter), not the fragment's root field, so the
                                            // label belongs to that row.
                                            waiting_txt = (TextView)v.findViewById(R.id.txt_wait);
                                            System.out.println("value of states is "+(mode.getType() == 2));
                                            if(mode != null){
                                                // Mode id 1 is applied immediately without a prompt;
                                                // every other id goes to ModesPrompt, whose result
                                                // returns through onActivityResult.
                                                if(mode.getId() == 1){
                                                    showInfoPoppup(mode);
                                                }else{
                                                    showEditPoppup(mode.getId());
                                                }
                                            }else{
                                                Toast.makeText( context,getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
                                            }
                                        }else{
                                            Toast.makeText( context,getResources().getString(R.string.mode_is_waiting, sharedDataUtils.getCurrentModeName((int)sharedDataUtils.getWaitingForApply())), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });

                        } else {
                            // Same handling as the inner callback above, reached when the first
                            // status check reports false.
                            if (sharedDataUtils.getWaitingForApply() == 0L) {

                                waiting_txt = (TextView) v.findViewById(R.id.txt_wait);
                                System.out.println("value of states is " + (mode.getType() == 2));
                                if (mode != null) {
                                    if (mode.getId() == 1) {
                                        showInfoPoppup(mode);
                                    } else {
                                        showEditPoppup(mode.getId());
                                    }
                                } else {
                                    Toast.makeText(context, getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(context, getResources().getString(R.string.mode_is_waiting, sharedDataUtils.getCurrentModeName((int) sharedDataUtils.getWaitingForApply())), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                // Returning false reports the click as not handled by this listener.
                return false;
            }
        });
        // The adapter is attached last, after all listeners; it is still empty until onResume
        // calls refreshList.
        modes_view.setAdapter(modesAdapter);
    }

    /**
     * Applies mode 1 at once: unlike applyMode, it calls setPowerMode directly, with no waiting
     * value, alarm or countdown, and then shows a custom toast naming the original mode.
     */
    public void showInfoPoppup(MyMode mode){

        fireFlurry("Original Mode");
        sharedDataUtils.setPowerMode(1L, "Modes Fragment 86");
        new CustomToast(getActivity(), getString(R.string.mode_applied,getString(R.string.mode_original_name)),Toast.LENGTH_SHORT);
    }



    /**
     * Marks a mode as pending and schedules its application. For ids 6 and 7 the id goes into the
     * auto-apply slot and the waiting value becomes 1000004; for example, id 7 stores auto-apply 7
     * and waiting 1000004. Any other id is stored as the waiting value directly, so id 4 stores
     * waiting 4.
     */
    private void applyMode(long id){
        System.out.println("alex tttttt "+id);
        appInFlurry((int)id);
        if(id == 6L || id == 7L){
            sharedDataUtils.setWaitingForAutoApply((int) id);
            sharedDataUtils.setWaitingForApply(1000004);
        }else{
            sharedDataUtils.setWaitingForApply(id);
        }
        // A 5000 alarm is scheduled in every case; the waiting value set above is what blocks
        // other applies until then.
        sharedDataUtils.setAlarmForApplyMode(5000, true);
        System.out.println("alex waiting txt "+waiting_txt);
        // The countdown label exists only if a row was tapped earlier; when the path came from the
        // menu popup with no tap, no countdown starts.
        if(waiting_txt != null){
            waiting_txt.setText("5");
            new TextUpdater(waiting_txt).startUpdate();
        }
        // Redraws the rows so they can reflect the new waiting state from SharedDataUtils.
        modesAdapter.notifyDataSetChanged();
    }

    /**
     * Turns a mode id into an analytics label; any id outside 2 to 7, including 1, is logged as
     * "Custom Mode".
     */
    private void appInFlurry(int id){
        switch(id){
            case 2:fireFlurry("Basic Mode");break;
            case 3:fireFlurry("Schedule Mode");break;
            case 4:fireFlurry("Extended Mode");break;
            case 5:fireFlurry("Supreme Mode");break;
            case 6:fireFlurry("Boost Mode");break;
            case 7:fireFlurry("Extended Mode");break;
            default:fireFlurry("Custom Mode");break;
        }
    }

    /**
     * Opens a full-screen, focusable options popup for one mode. Types 0 and 2 hide edit and
     * delete, leaving only apply and cancel.
     */
    public void showMenuPoppup(final MyMode mode){
        LayoutInflater layoutInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.prompt_mode_options, null);

        final PopupWindow pw = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        // With a background drawable set and outside touches enabled, touching outside the popup
        // dismisses it.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setOutsideTouchable(true);
        pw.setAnimationStyle(R.style.PopupAnimation);

        pw.showAtLocation(layout, Gravity.CENTER, 0, 0);

        Button cancel_btn = (Button)layout.findViewById(R.id.cancl_btn);
        cancel_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        TextView apply_txt = (TextView)layout.findViewById(R.id.btn_save);
        TextView edit_txt = (TextView)layout.findViewById(R.id.txt_edit);
        TextView del_txt = (TextView)layout.findViewById(R.id.txt_delete);
        if(mode.getType() == 0 || mode.getType() == 2){
            edit_txt.setVisibility(View.GONE);
            del_txt.setVisibility(View.GONE);
        }

        apply_txt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies only when nothing is pending, otherwise shows the waiting toast; the
                // popup is dismissed in both cases.
                if(sharedDataUtils.getWaitingForApply() == 0L){
                    applyMode(mode.getId());
                }else{
                    Toast.makeText( context,getResources().getString(R.string.mode_is_waiting, sharedDataUtils.getCurrentModeName((int)sharedDataUtils.getWaitingForApply())), Toast.LENGTH_SHORT).show();
                }
                pw.dismiss();
            }
        });
        edit_txt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the next screen or popup opens, so two windows are
                // never stacked.
                pw.dismiss();
                showEditPoppup(mode.getId());
            }
        });
        del_txt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
                showDeletePoppup(mode.getId());
            }
        });
    }


    /**
     * Shows a full-screen help popup for mode ids 1 to 7, each with its own info text and title.
     * Any other id leaves the adapter null, and null is then passed to the list.
     */
    public void showInfoPoppup(int id){

        LayoutInflater layoutInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.prompt_automode_info, null);

        final PopupWindow pw = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setOutsideTouchable(true);
        pw.setAnimationStyle(R.style.PopupAnimation);

        pw.showAtLocation(layout, Gravity.CENTER, 0, 0);
        TextView note_txt,note_txt2;

        note_txt = (TextView)layout.findViewById(R.id.txt_header1);
        note_txt2 = (TextView)layout.findViewById(R.id.txt_header2);

        LinearLayout layout1 = (LinearLayout) layout.findViewById(R.id.lay_click);

        ListView view = (ListView)layout.findViewById(R.id.list);
        TutorialAdapter adapter = null;
        switch (id) {
            case 1:
                adapter = new TutorialAdapter(context,getActivity().getLayoutInflater(),getString(R.string.mode_original_info));
                note_txt.setText(getResources().getString(R.string.mode_original_name2));
                note_txt2.setText(" Mode");
                break;
            case 2:
                adapter = new TutorialAdapter(context,getActivity().getLayoutInflater(),getString(R.string.mode_basic_info));
                note_txt.setText(getResources().getString(R.string.mode_basic_name));
                note_txt2.setText(" Mode");
                break;
            case 3:
                adapter = new TutorialAdapter(context,getActivity().getLayoutInflater(),getString(R.string.mode_schedule_info));
                note_txt.setText(getResources().getString(R.string.mode_schedule_name2));
                note_txt2.setText(" Mode");
                break;
            case 4:
                adapter = new TutorialAdapter(context,getActivity().getLayoutInflater(),getString(R.string.mode_extended_info));
                note_txt.setText(getResources().getString(R.string.mode_extended_name2));
                note_txt2.setText(" Mode");
                break;
            case 5:
                adapter = new TutorialAdapter(context,getActivity().getLayoutInflater(),getString(R.string.mode_supreme_info));
                note_txt.setText(getResources().getString(R.string.mode_supreme_name2));
                note_txt2.setText(" Mode");
                break;
            case 6:
                adapter = new TutorialAdapter(context,getActivity().getLayoutInflater(),getString(R.string.mode_extended_smart_info));
                note_txt.setText(getResources().getString(R.string.mode_extended_smart_name2));
                note_txt2.setText(" Mode");
                break;
            case 7:
                adapter = new TutorialAdapter(context,getActivity().getLayoutInflater(),getString(R.string.mode_auto_pro_info));
                note_txt.setText(getResources().getString(R.string.mode_auto_pro_name2));
                note_txt2.setText(" Mode");
                break;
        }

        view.setAdapter(adapter);
    }

    /**
     * The unbraced first if covers only the nested RESULT_OK check beneath it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == reqCode)

            if(getActivity().RESULT_OK == resultCode){
                // The result intent carries the chosen mode id as its action string;
                // Integer.parseInt throws NumberFormatException if that action is not numeric.
                int id = Integer.parseInt(data.getAction());
                System.out.println("Status is here " + id);
                // Confirmation is shown only when the stored flag is on and the id is at most 7. A
                // larger id, for example 12, is applied directly even with the flag on.
                if(sharedDataUtils.getShowApplyCnfrm() && id <= 7){
                    showApplyConfrmPoppup(id);
                }else{
                    applyMode(id);
                }

            }

        // The add flag is read on the refreshList in the onResume that follows this result.
        if(requestCode == addCode){
            if(getActivity().RESULT_OK == resultCode){
                shouldCustomExpand = true;
            }
        }
    }

    /**
     * Full-screen confirmation popup filled with the texts for ids 2 to 7. Any other id keeps the
     * layout's default texts. OK dismisses the popup and then applies the mode; cancel only
     * dismisses it.
     */
    public void showApplyConfrmPoppup(final long id){
        LayoutInflater layoutInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.prompt_cnfrm, null);

        final PopupWindow pw = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setOutsideTouchable(true);
        pw.setAnimationStyle(R.style.PopupAnimation);

        pw.showAtLocation(layout, Gravity.CENTER, 0, 0);

        Button ok_btn = (Button)layout.findViewById(R.id.btn_apply);
        Button cancel_btn = (Button)layout.findViewById(R.id.cancl_btn);
        TextView msg1_txt = (TextView) layout.findViewById(R.id.txt_msg1);
        TextView msg0_txt=(TextView) layout.findViewById(R.id.txtmsg0);
        TextView msg2_txt = (TextView) layout.findViewById(R.id.txt_msg2);
        CheckBox chk = (CheckBox)layout.findViewById(R.id.check_noti);
        // Each toggle writes the box's checked state straight into the stored flag that
        // onActivityResult reads before showing this popup.
        chk.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sharedDataUtils.setShowApplyCnfrm(isChecked);
            }
        });

        switch ((int)id) {
            case 2:
                msg1_txt.setText(getString(R.string.understand_basic1));
                msg0_txt.setText("ON");
                msg2_txt.setText(getString(R.string.understand_basic2));
                break;
            case 3:
                msg1_txt.setText(getString(R.string.understand_schedule1));
                msg0_txt.setText("ON");
                msg2_txt.setText(getString(R.string.understand_schedule2));
                break;
            case 4:
                msg1_txt.setText(getString(R.string.understand_extended1));
                msg0_txt.setText("ON");
                msg2_txt.setText(getString(R.string.understand_extended2));
                break;
            case 5:
                msg1_txt.setText(getString(R.string.understand_supreme1));
                msg0_txt.setText("ON");
                msg2_txt.setText(getString(R.string.understand_supreme2));
                break;
            case 6:
                msg1_txt.setText(getString(R.string.understand_boost1));
                msg0_txt.setText("ON");
                msg2_txt.setText(getString(R.string.understand_boost2));
                break;
            case 7:
                msg1_txt.setText(getString(R.string.understand_boost_plus1));
                msg0_txt.setText("ON");
                msg2_txt.setText(getString(R.string.understand_boost_plus2));
                break;
        }
        cancel_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        ok_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
                applyMode(id);
            }
        });
    }

    /**
     * After confirmation, deletes the mode row, resets the power mode to 1 and reloads the list.
     * deleteMode's return value is only printed.
     */
    public void showDeletePoppup(final long id){
        LayoutInflater layoutInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.prompt_delete, null);

        final PopupWindow pw = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setOutsideTouchable(true);
        pw.setAnimationStyle(R.style.PopupAnimation);

        pw.showAtLocation(layout, Gravity.CENTER, 0, 0);

        Button ok_btn = (Button)layout.findViewById(R.id.btn_delete);
        Button cancel_btn = (Button)layout.findViewById(R.id.cancl_btn);
        cancel_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        ok_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
                System.out.println("Deleted "+boosterDB.deleteMode(id));
                // The power mode is reset to 1 whichever mode was deleted, so a deleted mode is
                // never left as the active one.
                sharedDataUtils.setPowerMode(1L, "Modes Fragment 86");
                refreshList();

            }
        });
    }

    /**
     * Opens ModesPrompt with the id as a long extra named "id" under reqCode. The mode to apply
     * comes back as the result intent's action.
     */
    public void showEditPoppup(final long id){
        System.out.println("id is here is "+id);
        if(id == 6L || id == 7L){
            Intent i = new Intent(context,ModesPrompt.class);
            i.putExtra("id", id);
            startActivityForResult(i,reqCode);
        }else{
            Intent i = new Intent(context,ModesPrompt.class);
            i.putExtra("id", id);
            startActivityForResult(i, reqCode);
        }

    }

    /**
     * Logs the click, then opens CustomMode under addCode so a saved mode can expand the third
     * group on return.
     */
    View.OnClickListener add_mode_listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            AppAnalytics.sendSingleLogEvent_new(getActivity(),"Current Mode", "Click", "Custom");

            startActivityForResult(new Intent(context,CustomMode.class),addCode);
        }
    };



    /**
     * Reloads from the database on every resume, so edits and additions made in other screens
     * appear. The first two groups are expanded only on the first resume, and later resumes keep
     * the user's expansion state.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshList();
        if(!isLoad){
            modes_view.expandGroup(0);
            modes_view.expandGroup(1);
        }
        isLoad = true;
    }

    /**
     * Clears and refills the same map object rather than replacing it, then hands it to the
     * adapter again and redraws.
     */
    private void refreshList(){
        mode_list.clear();
        mode_list.putAll(boosterDB.fetchAllModes());
        modesAdapter.setData(mode_list);
        modesAdapter.notifyDataSetChanged();
        // The third group is expanded only when it exists. If there are two groups or fewer, the
        // flag stays set and a later refresh can still act on it.
        if(shouldCustomExpand && modesAdapter.getGroupCount() > 2){
            // Selects the first child of group 2 and scrolls to it before expanding that group.
            modes_view.setSelectedChild(2, 0, true);
            modes_view.expandGroup(2);
            shouldCustomExpand = false;
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Starts the analytics session; onStop ends it before calling super.
        AppAnalytics.startSession(getActivity());
    }

    @Override
    public void onStop() {
        AppAnalytics.stopSession(getActivity());
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initView; each view creation registers once and each view
        // destruction unregisters once.
        context.unregisterReceiver(this.mybroadcast);
        super.onDestroyView();
    }

    // Maps a mode name to its in-app item id; other names are returned unchanged.
    public String getId(String tag){
        // Tests in order: substring matches for basic, schedule, extended and supreme, then exact
        // matches for "boost" and "boost +", all in lower case. So "Extended Boost" maps through
        // the extended branch. Every match also sends an analytics event, so each call has that
        // side effect.
        if(tag.toLowerCase().contains("basic")){
            AppAnalytics.sendSingleLogEvent_new(getActivity(),"Battery Optimizer Info","Current Mode", "Basic Mode");
            tag = "Basic5817";
        }else
        if(tag.toLowerCase().contains("schedule")){
            AppAnalytics.sendSingleLogEvent_new(getActivity(),"Battery Optimizer Info","Current Mode", "Schedule Mode");
            tag = "Schedule3233";
        }else
        if(tag.toLowerCase().contains("extended")){
            AppAnalytics.sendSingleLogEvent_new(getActivity(),"Battery Optimizer Info","Current Mode", "Extended Mode");
            tag = "Extended3567";
        }else
        if(tag.toLowerCase().contains("supreme")){
            AppAnalytics.sendSingleLogEvent_new(getActivity(),"Battery Optimizer Info","Current Mode", "Supreme Mode");
            tag = "Supreme0324";
        }else
        if(tag.toLowerCase().equals("boost")){
            AppAnalytics.sendSingleLogEvent_new(getActivity(),"Battery Optimizer Info","Current Mode", "Boost Mode");
            tag = "Boost6641";
        }else
        if(tag.toLowerCase().equals("boost +")){
            AppAnalytics.sendSingleLogEvent_new(getActivity(),"Battery Optimizer Info","Current Mode", "Boost + Mode");
            tag = "Boost6685";
        }

        return tag;
    }
    public static String getParentId(String tag){
        // Static and case-insensitive: only an exact "boost" or "boost +" gives "All9266", and
        // every other name, including custom ones, gives "All8795".
        return tag.toLowerCase().equals("boost") ? "All9266" : tag.toLowerCase().equals("boost +") ? "All9266" : "All8795";
    }

    /**
     * Only redraws the adapter on the mode-changed action so rows show the current shared state;
     * it does not reload mode_list from the database.
     */
    BroadcastReceiver mybroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.sollabex.phone.booster.mode_changed")) {
                modesAdapter.notifyDataSetChanged();

            }
        }
    };
    /**
     * Reused for each event: fireFlurry puts one entry, sends it and clears the map, so every
     * event carries only the "Smart Mode" key.
     */
    private Map<String, String> logMap = new HashMap<String, String>();

    private void fireFlurry(String val) {
        logMap.put("Smart Mode", val);
        AppAnalytics.logEvent(getActivity(), "Mode Info", logMap);
        logMap.clear();
    }

    @Override
    public void finish(boolean finish) {

    }
}
