/*
 * Adapts a list of power modes into list rows. setData copies the given modes and refreshes the
 * list, and getView builds each row. In each row the radio image marks the power mode stored in
 * SharedDataUtils, a waiting overlay marks the mode that is waiting to be applied, and the info
 * button asks the owning ModesFragment to open its popup. The constructor needs the fragment to be
 * attached to an activity, because it reads its context and inflater from there. anim_lays is
 * public and records which row layout was last bound for each position.
 */
package com.sollabex.phone.booster.battery;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.utils.MyMode;
import com.sollabex.phone.booster.utils.SharedDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModesAdapter extends BaseAdapter {

    private ModesFragment activity;
    private List<MyMode> data;
    private LayoutInflater inflater;
    private SharedDataUtils modes;
    private Resources res;
    /**
     * getView overwrites the entry for a position each time that position is bound. Because rows
     * are recycled, a single layout can end up stored under several keys.
     */
    public HashMap<Integer, RelativeLayout> anim_lays = new HashMap<Integer, RelativeLayout>();
    public View v = null;
    private Context context;

    public ModesAdapter(ModesFragment a) {
        activity = a;
        context = activity.getActivity().getApplicationContext();
        data = new ArrayList<MyMode>();
        inflater = (LayoutInflater) activity.getActivity().getLayoutInflater();
        res = context.getResources();
        modes = new SharedDataUtils(context);
    }

    /**
     * Clearing and copying keeps the adapter independent of the caller's list. Later changes to
     * that list appear only after setData is called again.
     */
    public void setData(List<MyMode> data_list) {
        data.clear();
        data.addAll(data_list);
        notifyDataSetChanged();
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * The id is the row position, not the mode's own id.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View vi, ViewGroup parent) {
        View v = vi;
        final ViewHolder holder;
        final MyMode mode = data.get(position);

        // The row tag is replaced by a name below, so a recycled row may not carry a holder
        if (vi == null || !(vi.getTag() instanceof ViewHolder)) {
            v = inflater.inflate(R.layout.mode_item, null);
            holder = new ViewHolder();

            holder.name_txt = (TextView) v.findViewById(R.id.txt_name);
            holder.desc_txt = (TextView) v.findViewById(R.id.txt_desc);
            holder.btn = (ImageView) v.findViewById(R.id.rd1_btn);
            holder.edit_btn = (Button) v.findViewById(R.id.btn_info_extended);
            holder.parent = (RelativeLayout) v.findViewById(R.id.lay_bright_click);
            holder.wait_lay = (FrameLayout) v.findViewById(R.id.lay_wait);
            v.setTag(holder);
        }
        else {
            holder = (ViewHolder) v.getTag();
        }

        holder.parent.setTag(position);
        anim_lays.put(position, holder.parent);
        holder.name_txt.setText(mode.getName());

        holder.btn.setImageResource(R.drawable.radio_btn);
        // The row whose mode id equals the stored power mode gets the selected image. For example,
        // with a stored mode of 3, only a mode with id 3 shows radio_btn_s.
        if (modes.getPowerMode() == mode.getId()) {
            holder.btn.setImageResource(R.drawable.radio_btn_s);
        } else {
            holder.btn.setImageResource(R.drawable.radio_btn);
        }

        if (modes.getWaitingForApply() == mode.getId()) {
            holder.wait_lay.setVisibility(View.VISIBLE);
        } else {
            holder.wait_lay.setVisibility(View.GONE);
        }

        holder.edit_btn.setTag(position);
        holder.edit_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag is only checked here. The popup receives the mode id captured for this
                // row, not the position held in the tag.
                int which = -1;
                Object obj = v.getTag();
                if (obj instanceof Integer)
                    which = (Integer)obj;
                if (which > -1) {
                    try {
                        activity.showInfoPoppup((int) mode.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
        // Type 1 modes hide the description and info button. Every other type shows both and picks
        // the text by mode id.
        if (mode.getType() == 1) {
            holder.desc_txt.setVisibility(View.GONE);
            holder.edit_btn.setVisibility(View.GONE);
        } else {
            holder.desc_txt.setVisibility(View.VISIBLE);
            holder.edit_btn.setVisibility(View.VISIBLE);

            // Ids outside 1 to 5 set no text, so a reused row keeps whatever description it last
            // showed.
            switch ((int) mode.getId()) {
                case 1:
                    holder.desc_txt.setText(res.getString(R.string.mode_original_desc));
                    break;
                case 2:
                    holder.desc_txt.setText(res.getString(R.string.mode_basic_desc));
                    break;
                case 3:
                    holder.desc_txt.setText(res.getString(R.string.mode_schedule_desc));
                    break;
                case 4:
                    holder.desc_txt.setText(res.getString(R.string.mode_extended_desc));
                    break;
                case 5:
                    holder.desc_txt.setText(res.getString(R.string.mode_supreme_desc));
                    break;

                default:
                    break;
            }

            // Type 3 replaces any text chosen by id with the smart description.
            if (mode.getType() == 3)
                holder.desc_txt.setText(res.getString(R.string.mode_extended_smart_desc));
        }

        // Overwriting the tag drops the ViewHolder. As a result, the next reuse of this row fails
        // the holder check and inflates a fresh row. Names containing "+" all get the same fixed
        // tag.
        if (mode.getName().contains("+")) {
            v.setTag("Boostp");
        } else {
            v.setTag(mode.getName());
        }

        return v;
    }

    /**
     * Holds the child views found at inflation, so a row that still carries its holder skips the
     * findViewById lookups.
     */
    public class ViewHolder {

        public TextView name_txt, desc_txt;
        public ImageView btn;
        public Button edit_btn;
        RelativeLayout parent;
        public FrameLayout wait_lay;
    }

}
