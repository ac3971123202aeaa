/*
 * Builds a PopupWindow whose content is inflated from one of two layouts and appends one inflated
 * row per added ActionItem into the tracks container. Each row's index in actionItems is fixed
 * when it is added, and its click handler reads the listener only when clicked, so the listener
 * can be set before or after items are added. showWithOutTitle sets the background and size again
 * on every call before it shows the popup under the anchor.
 */
package com.sollabex.quickaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollabex.phone.booster.R;

import java.util.ArrayList;

/**
 * A popup list of ActionItems shown beside an anchor view. A click on an enabled item reports
 * (source, position, action id) to the listener and closes the popup.
 */
public class QuickAction {

	/**
	 * Only HORIZONTAL selects popup_horizontal; VERTICAL or any other value selects
	 * popup_vertical.
	 */
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	private Context context;
	private PopupWindow window;
	private View root;
	private ViewGroup tracks;
	/**
	 * Indexes here follow the order in which rows were added to tracks, and both getActionItem and
	 * each row's click handler rely on that.
	 */
	private ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();
	private OnActionItemClickListener listener;

	public QuickAction(Context context, int orientation) {
		this.context = context;
		root = LayoutInflater.from(context).inflate(
				orientation == HORIZONTAL ? R.layout.popup_horizontal : R.layout.popup_vertical, null);
		tracks = (ViewGroup) root.findViewById(R.id.tracks);
		window = new PopupWindow(context);
		window.setContentView(root);
		// These settings are applied once; showWithOutTitle sets the background and size on each
		// show.
		window.setFocusable(true);
		window.setOutsideTouchable(true);
	}

	public void addActionItem(ActionItem action, int layoutRes) {
		addActionItem(action, layoutRes, true);
	}

	public void addActionItem(ActionItem action, int layoutRes, boolean enabled) {
		// The index is read before the add, so the first item gets 0 and the second gets 1, and it
		// is final so the click handler can capture it.
		final int pos = actionItems.size();
		actionItems.add(action);
		// Passing tracks with attachToRoot false lets the row take layout params from tracks, and
		// addView at the end attaches it.
		View item = LayoutInflater.from(context).inflate(layoutRes, tracks, false);
		((TextView) item.findViewById(R.id.tv_title)).setText(action.getTitle());
		ImageView icon = (ImageView) item.findViewById(R.id.icon);
		// Each item layout must contain tv_title and icon views; with no icon the ImageView is
		// GONE and takes no space.
		if (action.getIcon() != null)
			icon.setImageDrawable(action.getIcon());
		else
			icon.setVisibility(View.GONE);
		item.setEnabled(enabled);
		item.findViewById(R.id.tv_title).setEnabled(enabled);
		// Disabled rows get no click handler, so a tap on one neither reports to the listener nor
		// closes the popup.
		if (enabled) {
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no listener set, a click still closes the popup.
					if (listener != null)
						listener.onItemClick(QuickAction.this, pos, actionItems.get(pos).getActionId());
					window.dismiss();
				}
			});
		}
		tracks.addView(item);
	}

	public ActionItem getActionItem(int index) {
		return actionItems.get(index);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows the list below the anchor, xOffset pixels to the right, on the background drawable;
	 * matchAnchorWidth makes it as wide as the anchor.
	 */
	public void showWithOutTitle(View anchor, int background, int xOffset, boolean matchAnchorWidth) {
		window.setBackgroundDrawable(context.getResources().getDrawable(background));
		// getWidth is 0 if the anchor has not been laid out yet.
		window.setWidth(matchAnchorWidth ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A y offset of 0 puts the popup's top edge at the anchor's bottom.
		window.showAsDropDown(anchor, xOffset, 0);
	}
}
