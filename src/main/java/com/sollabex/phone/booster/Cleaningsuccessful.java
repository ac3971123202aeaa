/*
 * Fragment that shows the end-of-cleaning screen. onCreateView inflates the tick layout, init
 * looks up its views, starts the parent animation and wires the main-menu button. The button gives
 * the host activity a RESULT_OK result carrying isclean=true and finishes it. The host can fill
 * the headline and two status lines through setHeaderText.
 */
package com.sollabex.phone.booster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollabex.phone.booster.optimizer.AnimationManager;

public class Cleaningsuccessful extends Fragment {
	private Context context;
	private AnimationManager animationManager;
	private TextView mainheader, header1, header2;
	private ImageView arrow;
	private RelativeLayout parent_layout;
	private RelativeLayout parent_child_layout;
	private Button mainmenu_btn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.tick_anim_lay, container, false);
		// The application context is kept rather than the activity, and it is the one handed to
		// AnimationManager.
		context = getActivity().getApplicationContext();
		init(rootView);
		return rootView;
	}

	private void init(View v) {
		animationManager = new AnimationManager(context);
		arrow = (ImageView) v.findViewById(R.id.arrow);
		parent_layout = (RelativeLayout) v.findViewById(R.id.parentlayout);
		parent_child_layout = (RelativeLayout) v.findViewById(R.id.parentlayoutchild);
		mainmenu_btn = (Button) v.findViewById(R.id.bcktomainmenu);
		header1 = (TextView) v.findViewById(R.id.processkilled);
		header2 = (TextView) v.findViewById(R.id.memoryreleased);
		mainheader = (TextView) v.findViewById(R.id.optimze_left_txtview);
		mainmenu_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				Bundle bundle = new Bundle();
				bundle.putBoolean("isclean", true);
				data.putExtras(bundle);
				getActivity().setResult(Activity.RESULT_OK, data);
				getActivity().finish();
			}
		});
		// The animation starts as soon as the views are found, before any header text is set.
		animationManager.startParentAnimation(parent_layout, arrow);
	}

	/**
	 * Must be called after onCreateView, because the text views are assigned in init. A null or
	 * empty status hides its line instead of showing blank text, while a null main header shows as
	 * "null" through the string concatenation.
	 */
	public void setHeaderText(String mainHeader, String status1, String status2) {
		mainheader.setText("" + mainHeader);
		if (status1 != null && status1.length() > 0) {
			header1.setText("" + status1);
		} else {
			header1.setVisibility(View.GONE);
		}
		if (status2 != null && status2.length() > 0) {
			header2.setText("" + status2);
		} else {
			header2.setVisibility(View.GONE);
		}
	}
}
