/*
 * Supplies an expandable list of power modes, grouped by integer keys that double as group
 * positions. The group header labels come from the modes string array. Each child row shows a
 * mode's name, an optional description for built-in ids 1 to 7, a radio image marking the active
 * mode and a waiting overlay. Selection and waiting state are read from SharedDataUtils each time
 * a row binds. An edit or help button calls back into the owning ModesFragment. setData replaces
 * the whole map and refreshes the list.
 */
package com.sollabex.phone.booster.battery;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.utils.MyMode;
import com.sollabex.phone.booster.utils.SharedDataUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class ExpandableModesAdapter extends BaseExpandableListAdapter {

	private ModesFragment fragment;
	private LayoutInflater inflater;
	private LinkedHashMap<Integer, List<MyMode>> data;
	private Context context;

	/**
	 * These placeholder values are replaced in the constructor by the mode_odd and mode_even
	 * resource colors, which alternate row backgrounds.
	 */
	private int[] colors = { 0x30FF0000, 0x300000FF };
	private String[] group;
	private SharedDataUtils dataUtils;

	private Animation fade_in;
	private Animation fade_out;
	private Resources res;

	public ExpandableModesAdapter(ModesFragment fragment) {
		this.fragment = fragment;
		this.data = new LinkedHashMap<Integer, List<MyMode>>();
		group = fragment.getResources().getStringArray(R.array.modes);
		this.context = fragment.getActivity();
		this.inflater = fragment.getActivity().getLayoutInflater();
		this.dataUtils = new SharedDataUtils(context);
		this.res = context.getResources();
		this.fade_in = AnimationUtils.loadAnimation(context,
				R.anim.semi_fade_in);
		this.fade_out = AnimationUtils.loadAnimation(context,
				R.anim.semi_fade_out);
		colors[0] = context.getResources().getColor(R.color.mode_odd);
		colors[1] = context.getResources().getColor(R.color.mode_even);
	}

	@Override
	public int getGroupCount() {
		return data.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The group position is used directly as the map key, so setData must supply keys 0 to
		// n-1; any missing key makes this lookup return null.
		return data.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return data.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return data.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup viewGroup) {

		View vi = convertView;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.mode_header, null);
		}
		TextView txt = (TextView) vi.findViewById(R.id.btn_smartt);
		// Header text is taken by position from R.array.modes, so that array needs at least as
		// many entries as there are groups.
		txt.setText(group[groupPosition]);
		Button btn = (Button) vi.findViewById(R.id.btn_indicator);
		btn.setBackgroundResource(isExpanded ? R.drawable.ex_arrow_up_us
				: R.drawable.ex_arrow_down_us);
		return vi;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup viewGroup) {

		View vi = convertView;
		final MyMode mode = (MyMode) data.get(groupPosition).get(childPosition);
		ViewHolder holder;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.mode_item, null);
			holder = new ViewHolder();
			holder.name_txt = (TextView) vi.findViewById(R.id.txt_name);
			holder.desc_txt = (TextView) vi.findViewById(R.id.txt_desc);
			holder.btn = (ImageView) vi.findViewById(R.id.rd1_btn);
			holder.edit_btn = (ImageView) vi.findViewById(R.id.btn_info_extended);
			holder.parent = (RelativeLayout) vi.findViewById(R.id.lay_bright_click);
			holder.wait_lay = (FrameLayout) vi.findViewById(R.id.lay_wait);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		// Rows alternate by child index: child 3 gives 3 % 2 = 1 and uses the mode_even color.
		int colorPos = childPosition % colors.length;
		vi.setBackgroundColor(colors[colorPos]);
		// Type 1 names are shown as stored. Other types have every "Mode" removed and " Mode"
		// appended, so "SmartMode" is displayed as "Smart Mode".
		holder.name_txt
				.setText(mode.getType() == 1 ? mode.getName()
						: mode.getName().replace("Mode", "") + " Mode");
		holder.btn.setImageResource(R.drawable.radio_btn);
		holder.wait_lay.setVisibility(View.GONE);
		
		// When the stored power mode equals 1000004L, the selected row is the one whose id matches
		// getAutoMode. Otherwise the power mode value itself is compared with the id.
		if (dataUtils.getPowerMode() == 1000004L) {
			if (dataUtils.getAutoMode() == mode.getId())
				holder.btn.setImageResource(R.drawable.radio_btn_s);
		} else if (dataUtils.getPowerMode() == mode.getId()) {
			holder.btn.setImageResource(R.drawable.radio_btn_s);
		} else
			holder.btn.setImageResource(R.drawable.radio_btn);
		// The waiting overlay follows the same rule: 1000004L redirects the comparison to
		// getWaitingForAutoApply, and otherwise the waiting id is matched directly. It was hidden
		// above, so recycled views do not keep a stale overlay.
		if (dataUtils.getWaitingForApply() == 1000004L) {
			if (dataUtils.getWaitingForAutoApply() == mode.getId())
				holder.wait_lay.setVisibility(View.VISIBLE);
		} else if (dataUtils.getWaitingForApply() == mode.getId()) {
			holder.wait_lay.setVisibility(View.VISIBLE);
		}
		holder.parent.startAnimation(fade_out);
		if (mode.getType() == 2) {
		}

		// The mode id is stored on the button and read back in the click handler; clicks proceed
		// only when that tag is a Long that converts to -1 or more.
		holder.edit_btn.setTag(mode.getId());
		holder.edit_btn
				.setImageResource(mode.getType() == 1 ? R.drawable.mode_edit
						: R.drawable.mode_help_btn);
		holder.edit_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int modeId = -1;
				Object tag = v.getTag();
				if ((tag instanceof Long))
					modeId = ((Long) tag).intValue();
				if (modeId > -1)
					try {
						// Built-in modes open an info popup keyed by id, and user modes (type 1)
						// open the menu popup with the full MyMode object.
						if (mode.getType() != 1)

							fragment.showInfoPoppup((int) (mode.getId()));
						else
							fragment.showMenuPoppup(mode);
					} catch (Exception e) {
						e.printStackTrace();

					}
			}

		});
		if (mode.getType() == 1) {
			holder.desc_txt.setVisibility(View.GONE);
		} else {
			holder.desc_txt.setVisibility(View.VISIBLE);
			// Built-in descriptions are chosen by numeric id; a non-user mode with an id outside 1
			// to 7 shows the description view with whatever text the recycled view last held.
			switch ((int) mode.getId()) {
			case 1: {
				holder.desc_txt.setText(res
						.getString(R.string.mode_original_desc));
				drawRating(holder, 0.0F);
			}
				break;
			case 2: {
				holder.desc_txt.setText(res.getString(R.string.mode_basic_desc));
				drawRating(holder, 1.0F);
			}
				break;
			case 3: {
				holder.desc_txt.setText(res
						.getString(R.string.mode_schedule_desc));
				drawRating(holder, 2.0F);
			}
				break;
			case 4: {
				holder.desc_txt.setText(res
						.getString(R.string.mode_extended_desc));
				drawRating(holder, 3.0F);
			}
				break;
			case 5: {
				holder.desc_txt.setText(res
						.getString(R.string.mode_supreme_desc));
				drawRating(holder, 3.0F);
			}
				break;
			case 6: {
				holder.desc_txt.setText(res
						.getString(R.string.mode_extended_smart_desc));
				drawRating(holder, 4.5F);
			}
				break;
			case 7: {
				holder.desc_txt
						.setText(res.getString(R.string.mode_auto_pro_desc));
				drawRating(holder, 5.0F);
			}
				break;
			}

		}
		return vi;
	}

	private void drawRating(ViewHolder holder, float rate) {

	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * The map is cleared and refilled rather than replaced, so the adapter keeps its own map;
	 * notifyDataSetChanged then redraws every group and child.
	 */
	public void setData(LinkedHashMap<Integer, List<MyMode>> modes) {
		data.clear();
		data.putAll(modes);
		notifyDataSetChanged();
	}

	public class ViewHolder {

		public ImageView btn;

		public TextView desc_txt;

		public ImageView edit_btn;

		public TextView name_txt;

		public FrameLayout wait_lay;

		RelativeLayout parent;
	}

}
