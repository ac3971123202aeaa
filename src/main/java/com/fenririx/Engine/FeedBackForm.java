/*
 * Collects an email address and feedback text, checks them on the UI thread, then sends them with
 * device and app details as one GET request on a background task. A non-null reply thanks the user
 * and closes the screen. A null reply re-enables the button and shows an error toast, so the user
 * can retry.
 */
package com.fenririx.Engine;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;

/**
 * Feedback form. The email and text are sent to AppConstants.FEEDBACK_URL with the app's ids; any
 * reply counts as received.
 */
public class FeedBackForm extends Activity {

	EditText emailText, feedbackText;
	Button submitBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.engine_newfeedback);
		emailText = (EditText) findViewById(R.id.EditText_feedback_email);
		feedbackText = (EditText) findViewById(R.id.EditText_feedback_text);
		submitBtn = (Button) findViewById(R.id.postBtn);

		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String email = emailText.getText().toString().trim();
				String feedback = feedbackText.getText().toString().trim();
				// An invalid email shows a toast. A valid email with empty text does nothing and
				// shows no message.
				if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
					Toast.makeText(FeedBackForm.this, R.string.Please_enter_valid_email_id, Toast.LENGTH_SHORT).show();
				} else if (feedback.length() > 0) {
					// Disabled before the request so repeated taps don't send duplicates.
					// onPostExecute turns it back on only when the send fails.
					submitBtn.setEnabled(false);
					new PostFeedback().execute(email, feedback);
				}
			}
		});
	}

	class PostFeedback extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			try {
				// Email, feedback and model are URL-encoded, while the ids, IMEI and versions are
				// appended as they are. Any exception here, including from the encoder, returns
				// null, which onPostExecute treats as a failure.
				String link = AppConstants.FEEDBACK_URL + "pid=" + AppConstants.APPLICATION_PID
						+ "&duc=" + AppConstants.APPLICATION_DUC
						+ "&email=" + URLEncoder.encode(params[0], "UTF-8")
						+ "&feedback=" + URLEncoder.encode(params[1], "UTF-8")
						+ "&imei=" + EngineUtility.getIMEINO(FeedBackForm.this)
						+ "&model=" + URLEncoder.encode(Build.MODEL, "UTF-8")
						+ "&appver=" + AppConstants.APPLICATIN_VERSION
						+ "&engver=" + AppConstants.ENGINE_VERSION;
				return new NetHandler(FeedBackForm.this).getDataFrmUrl(link);
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				Toast.makeText(FeedBackForm.this, R.string.thanx_for_feedback, Toast.LENGTH_SHORT).show();
				finish();
			} else {
				submitBtn.setEnabled(true);
				Toast.makeText(FeedBackForm.this, R.string.feedback_not_submitted, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
