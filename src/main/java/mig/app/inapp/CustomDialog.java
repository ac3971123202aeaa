/*
 * Builds a themed in-app dialog whose content is chosen by the integer view id given to a
 * constructor. onCreate installs an empty ViewStub as the content, and setCustomView dispatches on
 * that id to one builder method. The builder points the stub at a named layout, inflates it, fills
 * its texts and icons and wires its buttons. Button and cancel handlers pass a short action string
 * and a checkbox flag to the stored OnDialogResult when it is an OnDialogFinishResult, and most of
 * them then dismiss. msg, header, context and viewId must be set by a constructor before show()
 * triggers onCreate, because the builders read them there. ShareAdpater is a separate list adapter
 * that shows each ResolveInfo's label and icon.
 */
package mig.app.inapp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class CustomDialog extends Dialog  {

	/**
	 * Leaves onDialogResult null, so every button only closes the dialog unless setOnDialogResult
	 * is called before the user taps. custom_id should be one of the CUSTOM_ constants; any other
	 * value inflates nothing.
	 */
	protected CustomDialog(Context context, int theme_id, int custom_id,
			String msg, String header) {
		super(context, theme_id);
		viewId = custom_id;
		this.context = context;
		this.msg = msg;
		this.header = header;
	}

	/**
	 * Same as the shorter constructor, but it also takes the result listener. Passing null, as
	 * EarnCoinActivity does, has the same effect as never setting one.
	 */
	protected CustomDialog(Context context, int theme_id, int custom_id,
			String msg, String header, OnDialogResult onDialogResult) {
		super(context, theme_id);
		this.viewId = custom_id;
		this.context = context;
		this.msg = msg;
		this.header = header;
		this.onDialogResult = onDialogResult;
	}

	/**
	 * Created in onCreate. A ViewStub can be inflated only once, so one builder runs per dialog
	 * instance.
	 */
	private ViewStub viewStub;
	/**
	 * Selectors read by setCustomView. The value 4 is not assigned, so passing it reaches the
	 * default branch and leaves the dialog empty.
	 */
	protected static final int CUSTOM_EARN = 1;
	protected static final int CUSTOM_NOT_ENOUGH = 2;
	protected static final int CUSTOM_CONSUME = 3;
	protected static final int CUSTOM_TRIAL_LEFT = 5;
	protected static final int CUSTOM_TRIAL_EXPIRED = 6;
	protected static final int CUSTOM_PROGRESS = 7;
	protected static final int CUSTOM_INAPP = 8;
	protected static final int CUSTOM_PENDING = 9;
	protected static final int CUSTOM_NO_DATA = 10;
	protected static final int CUSTOM_MULTI_APP_EARN = 11;
	/**
	 * Text shown by the earn, consume and trial-left layouts; header is used only by callConsume.
	 */
	private String msg = "";
	private String header = "";
	private int viewId;
	/**
	 * Used for every resource lookup, for creating the stub and progress views, and for loading
	 * the app icon.
	 */
	private Context context;
	/**
	 * The anonymous listeners read this field when clicked, not when wired, so replacing it after
	 * show() changes who hears later clicks.
	 */
	OnDialogResult onDialogResult;

	protected void setOnDialogResult(OnDialogResult onDialogResult) {
		this.onDialogResult = onDialogResult;
	}

	/**
	 * Marker type with no methods. Handlers test for OnDialogFinishResult and do nothing for a
	 * listener that implements only this interface or OnDialogShareResult.
	 */
	protected interface OnDialogResult {
	}

	protected interface OnDialogFinishResult extends OnDialogResult {
		/**
		 * action is one of the fixed strings the builders pass. isChecked carries the don't-show
		 * checkbox only in the trial-left dialog and is false everywhere else.
		 */
		public void finish(String action, boolean isChecked);
	}

	protected interface OnDialogShareResult extends OnDialogResult {
		public void finishShare(int index, ResolveInfo info);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The stub needs a parent to inflate into, so it is made the content view here before
		// setCustomView inflates a layout in its place.
		viewStub = new ViewStub(context);
		this.setContentView(viewStub);
		// Disables closing by a tap outside the window. This runs when the dialog is first shown,
		// after any earlier setting made by the caller.
		this.setCanceledOnTouchOutside(false);
		// Set up the dialog view
		setCustomView();
	}

	/**
	 * Inflates the multi-app layout and makes both of its buttons simply dismiss. msg and header
	 * are not shown, and no listener is notified.
	 */
	private void callMultiAppEarn() {
		viewStub.setLayoutResource(Resources.getInstance().getLayout(context, "inapp_dialog_multi_earn"));
		viewStub.inflate();

		// findViewById searches the layout that inflate() just put into the window, so these
		// lookups must come after inflate().
		Button done = (Button) findViewById(Resources.getInstance().getId(
				context, "btn_cancel"));

		Button btn_close = (Button) findViewById(Resources.getInstance().getId(
				context, "dialog_btn_close"));

		btn_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CustomDialog.this.dismiss();
			}
		});

		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CustomDialog.this.dismiss();
			}
		});
	}

	/**
	 * Puts msg into the credits text view. The close and done buttons both dismiss without
	 * notifying the listener, so a caller reacts through an OnDismissListener instead.
	 */
	private void callEarn() {
		viewStub.setLayoutResource(Resources.getInstance().getLayout(context, "inapp_dialog_wow_earn"));
		// Inflate
		viewStub.inflate();

		Button done = (Button) findViewById(Resources.getInstance().getId(
				context, "btn_cancel"));

		Button btn_close = (Button) findViewById(Resources.getInstance().getId(
				context, "dialog_btn_close"));

		btn_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CustomDialog.this.dismiss();
			}
		});
		TextView rwow_msg = (TextView) findViewById(Resources.getInstance()
				.getId(context, "txt_new_earned_credits"));
		rwow_msg.setText(msg);

		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CustomDialog.this.dismiss();
			}
		});
	}

	/**
	 * Reuses the get-coin layout from callNotEnough and recolours it green. It sets the header and
	 * msg, swaps the icon, hides the free badge and tints the separator.
	 */
	private void callConsume() {
		viewStub.setLayoutResource(Resources.getInstance().getLayout(context,
				"inapp_dialog_get_coin"));
		viewStub.inflate();

		Button cancel_consume = (Button) findViewById(Resources.getInstance()
				.getId(context, "btn_cancel"));

		Button get_coin_consume = (Button) findViewById(Resources.getInstance()
				.getId(context, "credits_title_frame"));

		// Prompt Message
		TextView rec_msg = (TextView) findViewById(Resources.getInstance()
				.getId(context, "txt_dialog_msg"));
		rec_msg.setText(msg);

		// Dialog icon
		ImageView profile_head_photo = (ImageView) findViewById(Resources
				.getInstance().getId(context, "dialog_icon"));
		profile_head_photo.setImageDrawable(context.getResources().getDrawable(
				Resources.getInstance().getDrawable(context,
						"inapp_credits_prompt_green")));

		// Header
		TextView header_txt = (TextView) findViewById(Resources.getInstance()
				.getId(context, "txt_dialog_header"));
		header_txt.setText(header);
		header_txt.setTextColor(context.getResources().getColor(
				Resources.getInstance().getColor(context, "inapp_green")));

		// btn and get_coin_consume resolve the same credits_title_frame view, so the Confirm label
		// and the click listener below apply to one button.
		Button btn = (Button) findViewById(Resources.getInstance().getId(
				context, "credits_title_frame"));
		btn.setText("Confirm");

		TextView headerfree = (TextView) findViewById(Resources.getInstance()
				.getId(context, "credits_headfree"));
		// INVISIBLE keeps the badge's space in the layout, so the surrounding views do not shift.
		headerfree.setVisibility(View.INVISIBLE);

		View separator = findViewById(Resources.getInstance().getId(context,
				"separator_red"));
		separator.setBackgroundColor(context.getResources().getColor(
				Resources.getInstance().getColor(context, "inapp_green")));

		get_coin_consume.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reports consume_coin before dismissing, so the listener runs while the dialog is
				// still showing. The dismiss happens even when there is no listener.
				if (onDialogResult != null) {
					if (onDialogResult instanceof OnDialogFinishResult) {
						((OnDialogFinishResult) onDialogResult).finish(
								"consume_coin", false);
					}

				}
				CustomDialog.this.dismiss();
			}
		});

		cancel_consume.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CustomDialog.this.dismiss();
			}
		});
	}

	/**
	 * The confirm button reports update and closes, and the cancel button only closes. The message
	 * view keeps the layout's own text.
	 */
	private void callPending() {
		viewStub.setLayoutResource(Resources.getInstance().getLayout(context,
				"inapp_dialog_pending_coin"));
		viewStub.inflate();

		Button cancel = (Button) findViewById(Resources.getInstance().getId(
				context, "btn_cancel"));
		Button get_coin = (Button) findViewById(Resources.getInstance().getId(
				context, "credits_title_frame"));
		TextView notenough_msg = (TextView) findViewById(Resources.getInstance()
				.getId(context, "txt_dialog_msg"));
		get_coin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onDialogResult != null) {
					if (onDialogResult instanceof OnDialogFinishResult) {
						((OnDialogFinishResult) onDialogResult).finish(
								"update", false);
					}

				}
				CustomDialog.this.dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CustomDialog.this.dismiss();
			}
		});
	}

	/**
	 * Same layout as callConsume but with its default colours. The message is fixed HTML rather
	 * than msg.
	 */
	private void callNotEnough() {
		viewStub.setLayoutResource(Resources.getInstance().getLayout(context,
				"inapp_dialog_get_coin"));
		viewStub.inflate();

		Button cancel = (Button) findViewById(Resources.getInstance().getId(
				context, "btn_cancel"));

		Button get_coin = (Button) findViewById(Resources.getInstance().getId(
				context, "credits_title_frame"));

		TextView notenough_msg = (TextView) findViewById(Resources.getInstance()
				.getId(context, "txt_dialog_msg"));

		String notenough_next = "<br><b>Unlock this Feature!</b></br>";
		String notenough_first = "</br>You don't have enough credits to";
		// Html.fromHtml turns the br tags into line breaks and the b tag into bold, so the prompt
		// spans separate lines with the last one bold.
		notenough_msg.setText(Html.fromHtml(notenough_first + notenough_next));

		get_coin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onDialogResult != null) {
					if (onDialogResult instanceof OnDialogFinishResult) {
						((OnDialogFinishResult) onDialogResult).finish(
								"get_coin", false);
					}
				}
				CustomDialog.this.dismiss();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CustomDialog.this.dismiss();
			}
		});
	}

	/**
	 * Trial-running dialog showing the app's own icon, msg highlighted in green, and a don't-show
	 * checkbox whose state goes out with every button result.
	 */
	private void callTrialLeft() {
		viewStub.setLayoutResource(Resources.getInstance().getLayout(context,
				"inapp_dialog_trial_green"));
		viewStub.inflate();

		// loadIcon returns the system default icon when the application declares none, so the
		// image view always receives a drawable.
		Drawable icon = context.getApplicationInfo().loadIcon(
				context.getPackageManager());

		ImageView imageView = (ImageView) findViewById(Resources.getInstance()
				.getId(context, "app_icon_trial"));
		imageView.setImageDrawable(icon);

		RelativeLayout btn_pro = (RelativeLayout) findViewById(Resources
				.getInstance().getId(context, "btn_dialog_btn_pro"));

		Button btn_buynow = (Button) findViewById(Resources.getInstance()
				.getId(context, "btn_buynow_green"));
		// Declared final so the anonymous listeners below can read its state at click time.
		final CheckBox chk = (CheckBox) findViewById(Resources.getInstance()
				.getId(context, "chk_dontshow"));
		TextView msg_txt = (TextView) findViewById(Resources.getInstance()
				.getId(context,

				"txt_trial_msg"));
		String msg_next = "<br>All Pro Features are active now!</br>";
		// The colour resolved from inapp_green is concatenated into the font tag. msg goes in
		// unescaped, so any markup inside it is parsed as well.
		String msg_first = "Trial Period active - <font color='"
				+ context.getResources()
						.getColor(
								Resources.getInstance().getColor(context,
										"inapp_green")) + "'>" + msg
				+ "</font>";

		msg_txt.setText(Html.fromHtml(msg_first + msg_next));

		// The Pro and Buy Now handlers leave the dialog open; the listener decides whether to
		// close it.
		btn_pro.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onDialogResult != null) {
					if (onDialogResult instanceof OnDialogFinishResult) {
						((OnDialogFinishResult) onDialogResult).finish("Pro",
								chk.isChecked());
					}

				}
			}
		});

		btn_buynow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onDialogResult != null) {
					if (onDialogResult instanceof OnDialogFinishResult) {
						((OnDialogFinishResult) onDialogResult).finish(
								"Buy_Now", chk.isChecked());
					}
				}
			}
		});

		Button btn_close = (Button) findViewById(Resources.getInstance().getId(
				context, "dialog_btn_close"));
		// Reports cancel with the checkbox state, then calls dismiss(). dismiss() does not fire
		// the cancel listener below, so this path sends one cancel result.
		btn_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onDialogResult != null) {
					if (onDialogResult instanceof OnDialogFinishResult) {
						((OnDialogFinishResult) onDialogResult).finish(
								"cancel", chk.isChecked());
					}

				}
				CustomDialog.this.dismiss();
			}
		});

		// Runs on the back key or on a call to cancel(). The checkbox is ignored here and reported
		// as false.
		this.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (onDialogResult != null) {
					if (onDialogResult instanceof OnDialogFinishResult) {
						((OnDialogFinishResult) onDialogResult).finish(
								"cancel", false);
					}

				}

			}
		});

	}

	/**
	 * Called once, from onCreate. Each case inflates one layout into the stub, except
	 * CUSTOM_PROGRESS, which builds its view in code.
	 */
	private void setCustomView() {
		switch (viewId) {
		case CUSTOM_EARN:
			callEarn();
			break;
		case CUSTOM_NOT_ENOUGH:
			callNotEnough();
			break;
		case CUSTOM_TRIAL_LEFT:
			callTrialLeft();
			break;
		case CUSTOM_TRIAL_EXPIRED:
			callTrialExpired();
			break;
		case CUSTOM_PROGRESS: {
			LinearLayout view = new LinearLayout(context);
			view.setGravity(Gravity.CENTER);
			view.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			ProgressBar progressBar = new ProgressBar(context);
			// The cast truncates density toward zero. 2.0 gives 2 and a 100-by-100 pixel spinner,
			// 1.5 gives 1, and 0.75 gives 0, which the check raises to 1 so the size is never
			// zero.
			int value = (int) context.getResources().getDisplayMetrics().density;
			if (value <= 0)
				value = 1;
			progressBar.setLayoutParams(new LinearLayout.LayoutParams(
					50 * value, 50 * value));
			view.addView(progressBar);
			// Replaces the stub as the content view, so the stub is never inflated for this
			// dialog.
			this.setContentView(view);
		}
			break;
		case CUSTOM_CONSUME:
			callConsume();
			break;
		case CUSTOM_INAPP:
			callinApp();
			break;
		case CUSTOM_PENDING:
			callPending();
			break;
		case CUSTOM_NO_DATA:
			callNoDataDialog();
			break;
		case CUSTOM_MULTI_APP_EARN:
			callMultiAppEarn();
			break;
		// Unknown ids leave the empty stub as the content, which gives a blank dialog.
		default:
			break;
		}
	}

	/**
	 * The close button, the buy-now button and the back key all report to_kill_app.
	 */
	private void callNoDataDialog() {
		viewStub.setLayoutResource(Resources.getInstance().getLayout(context,
				"inapp_dialog_nodata"));
		viewStub.inflate();

		Drawable icon = context.getApplicationInfo().loadIcon(
				context.getPackageManager());

		ImageView imageView = (ImageView) findViewById(Resources.getInstance()
				.getId(context, "app_icon_trial"));
		imageView.setImageDrawable(icon);
		Button btn_buynow_red = (Button) findViewById(Resources.getInstance()
				.getId(context, "btn_buynow_green"));

		Button btn_close = (Button) findViewById(Resources.getInstance().getId(
				context, "dialog_btn_close"));
		btn_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onDialogResult != null) {
					if (onDialogResult instanceof OnDialogFinishResult) {
						((OnDialogFinishResult) onDialogResult).finish(
								"to_kill_app", false);
					}

				}
				CustomDialog.this.dismiss();
			}
		});

		btn_buynow_red.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onDialogResult != null) {
					if (onDialogResult instanceof OnDialogFinishResult) {
						((OnDialogFinishResult) onDialogResult).finish(
								"to_kill_app", false);
					}

				}
				// Unlike dismiss(), cancel() also runs the cancel listener set below, so that
				// listener receives to_kill_app again.
				cancel();
			}
		});

		this.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (onDialogResult != null) {
					if (onDialogResult instanceof OnDialogFinishResult) {
						((OnDialogFinishResult) onDialogResult).finish(
								"to_kill_app", false);
					}

				}

			}
		});

	}

	/**
	 * Close and back report to_kill. Pro and Buy Now report their own actions and keep the dialog
	 * open.
	 */
	private void callinApp() {
		viewStub.setLayoutResource(Resources.getInstance().getLayout(context,
				"inapp_dialog_inapp"));
		viewStub.inflate();

		Drawable icon = context.getApplicationInfo().loadIcon(
				context.getPackageManager());

		ImageView imageView = (ImageView) findViewById(Resources.getInstance()
				.getId(context, "app_icon_trial"));
		imageView.setImageDrawable(icon);
		RelativeLayout btn_pro_red = (RelativeLayout) findViewById(Resources
				.getInstance().getId(context, "btn_dialog_btn_pro"));
		Button btn_buynow_red = (Button) findViewById(Resources.getInstance()
				.getId(context, "btn_buynow_green"));
		System.out.println("Hello CustomDialog.callinApp() "
				+ btn_buynow_red.getText());
		Button btn_close = (Button) findViewById(Resources.getInstance().getId(
				context, "dialog_btn_close"));
		btn_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onDialogResult != null) {
					if (onDialogResult instanceof OnDialogFinishResult) {
						((OnDialogFinishResult) onDialogResult).finish(
								"to_kill", false);
					}

				}
				CustomDialog.this.dismiss();
			}
		});
		btn_pro_red.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onDialogResult != null) {
					if (onDialogResult instanceof OnDialogFinishResult) {
						((OnDialogFinishResult) onDialogResult).finish("Pro",
								false);
					}

				}
			}
		});

		btn_buynow_red.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onDialogResult != null) {
					if (onDialogResult instanceof OnDialogFinishResult) {
						((OnDialogFinishResult) onDialogResult).finish(
								"Buy_Now", false);
					}

				}
			}
		});

		this.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (onDialogResult != null) {
					if (onDialogResult instanceof OnDialogFinishResult) {
						((OnDialogFinishResult) onDialogResult).finish(
								"to_kill", false);
					}

				}

			}
		});

	}

	/**
	 * Follows callinApp but uses the red buy button and adds a red expired message built as HTML.
	 */
	private void callTrialExpired() {
		viewStub.setLayoutResource(Resources.getInstance().getLayout(context,
				"inapp_dialog_trial_red"));
		viewStub.inflate();

		Drawable icon = context.getApplicationInfo().loadIcon(
				context.getPackageManager());

		ImageView imageView = (ImageView) findViewById(Resources.getInstance()
				.getId(context, "app_icon_trial"));
		imageView.setImageDrawable(icon);
		RelativeLayout btn_pro_red = (RelativeLayout) findViewById(Resources
				.getInstance().getId(context, "btn_dialog_btn_pro"));
		Button btn_buynow_red = (Button) findViewById(Resources.getInstance()
				.getId(context, "btn_buynow_red"));
		TextView txt_trial_msg = (TextView) findViewById(Resources
				.getInstance().getId(context, "txt_trial_msg"));
		// The inapp_red colour goes into the font tag the same way as in callTrialLeft. The second
		// part adds a line break before the locked notice.
		String first = "<font color='"
				+ context.getResources()
						.getColor(
								Resources.getInstance().getColor(context,
										"inapp_red")) + "'>Trial Period Expired</font>";
		String next = "<br>All Pro Features are Locked!</br>";
		txt_trial_msg.setText(Html.fromHtml(first + next));

		btn_pro_red.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onDialogResult != null) {
					if (onDialogResult instanceof OnDialogFinishResult) {
						((OnDialogFinishResult) onDialogResult).finish("Pro",
								false);
					}

				}
			}
		});

		btn_buynow_red.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onDialogResult != null) {
					if (onDialogResult instanceof OnDialogFinishResult) {
						((OnDialogFinishResult) onDialogResult).finish(
								"Buy_Now", false);
					}
				}
			}
		});

		// The back key reports to_kill, the same action as the close button, so the listener sees
		// both exits alike.
		this.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (onDialogResult != null) {
					if (onDialogResult instanceof OnDialogFinishResult) {
						((OnDialogFinishResult) onDialogResult).finish(
								"to_kill", false);
					}

				}

			}
		});

		Button btn_close = (Button) findViewById(Resources.getInstance().getId(
				context, "dialog_btn_close"));
		btn_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onDialogResult != null) {
					if (onDialogResult instanceof OnDialogFinishResult) {
						((OnDialogFinishResult) onDialogResult).finish(
								"to_kill", false);
					}

				}
				CustomDialog.this.dismiss();
			}
		});
	}

	/**
	 * Adapter over a list of ResolveInfo entries. getView inflates its own row layout, so the
	 * layout passed to super is not used for list rows.
	 */
	class ShareAdpater extends ArrayAdapter<ResolveInfo> {

		ShareAdpater(Context context, List<ResolveInfo> apps) {
			super(context, Resources.getInstance().getLayout(context,
					"inapp_sharedialog"), apps);

			// Kept so getView can load each entry's label and icon. The field's null initializer
			// runs before this constructor body, so the value set here holds.
			this.pm = context.getPackageManager();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;

			// A recycled row already carries its ViewHolder as a tag, which skips the inflate and
			// the two lookups. A new row gets a holder built and attached.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				// context and getLayoutInflater here belong to the enclosing dialog, not to the
				// adapter.
				convertView = getLayoutInflater()
						.inflate(
								Resources.getInstance().getLayout(context,
										"inapp_sharedialog_row"), parent,
								false);

				viewHolder.label = (TextView) convertView
						.findViewById(Resources.getInstance().getId(context,
								"label"));
				viewHolder.icon = (ImageView) convertView
						.findViewById(Resources.getInstance().getId(context,
								"icon"));

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Labels and icons are reloaded through the PackageManager on every bind, because the
			// holder caches only the views.
			viewHolder.label.setText(getItem(position).loadLabel(pm));
			viewHolder.icon.setImageDrawable(getItem(position).loadIcon(pm));

			return (convertView);
		}

		/**
		 * Holds a row's child views so they are looked up once per inflated row.
		 */
		class ViewHolder {
			ImageView icon;
			TextView label;
		}

		private PackageManager pm = null;
	}

}
