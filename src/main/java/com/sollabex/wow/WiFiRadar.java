/*
 * Shows nearby Wi‑Fi networks as a radar. A full-screen custom view draws a fixed background and a
 * sweep image that a timer turns one degree every 40 ms. On top sits an overlay where each scanned
 * network's SSID and a colored strength dot occupy one of 16 fixed slots around the center. The
 * activity reads the orientation sensor's azimuth and passes it to the view, which turns the
 * overlay, labels and dots by that heading. Scan results are read once, when the view is built in
 * onCreate, so slot positions and colors stay fixed for the life of the view.
 */
package com.sollabex.wow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.fenririx.Engine.AddManager;
import com.fenririx.Engine.UpdateDialog;
import com.sollabex.phone.booster.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class WiFiRadar extends Activity implements SensorEventListener {

	private RelativeLayout relativeLayout;
	private DemoView demoView;
	private SensorManager sensorManager;
	private Sensor sensor;
	private Resources resources;
	private WifiManager wifiManager;
	/**
	 * Filled once by DemoView's constructor; entry i of this list is drawn in slot list.get(i) of
	 * the view.
	 */
	private List<ScanResult> wifi_radar_list;
	/**
	 * Shared by the view, which creates it at most once, and by onDestroy, which cancels it so the
	 * 40 ms ticks stop after the activity is gone.
	 */
	private Timer timer;
	/**
	 * Display size in pixels; every drawing coordinate in DemoView is derived from these values,
	 * not from the view's own measured size.
	 */
	private float width, height;
	AddManager addManager;
	private Display display;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.wifi_radar);
		addManager = new AddManager(this);
		resources = getResources();
		display = getWindowManager().getDefaultDisplay();

		// These fields, resources and wifiManager must be set before DemoView is constructed
		// below, because its constructor reads them to build its coordinate tables and slot list.
		width = display.getWidth();
		height = display.getHeight();

		wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
		wifiManager.startScan();
		demoView = new DemoView(this);
		relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayoutForRadarView);
		relativeLayout.addView(demoView);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		// Devices without an orientation sensor get no heading updates, and direction stays 0;
		// onResume, onPause and onDestroy check the same condition before registering or unregistering.

	}
	@Override
	public void onResume() {
		super.onResume();
		if (sensor != null) {
			// SENSOR_DELAY_GAME gives frequent heading updates, and each one triggers a redraw
			// through setDirection.
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_GAME);
		}
		addManager.activityState(true,"19");
		// If either static flag of UpdateDialog is already set, the activity closes itself as soon
		// as it comes back to the foreground.
		if (UpdateDialog.exitApp|| UpdateDialog.installUpdate) {
			finish();
		}

		addManager.init(19,this);

	}
	@Override
	protected void onPause() {
		super.onPause();
		// Heading updates stop while the activity is not in the foreground; onResume registers the
		// listener again.
		if (sensor != null)
			sensorManager.unregisterListener(this);
		addManager.activityState(false,"19");

	}
	@Override
	protected void onStart() {
		super.onStart();

	}
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the periodic redraw ticks; without this the timer thread would keep posting
		// messages to the view's handler.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if (sensor != null)
			sensorManager.unregisterListener(this);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor1, int i) {

	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		// For the orientation sensor, values[0] is the azimuth in degrees from 0 to 360; the cast
		// drops the fraction, so 123.8 becomes 123.
		int direction = (int) sensorEvent.values[0];
		demoView.setDirection(direction);
	}

	/**
	 * Holds the bitmaps, the 16-slot coordinate tables, the chosen slots and both angles; timer
	 * ticks reach it through a handler, so its state changes and redraws happen on the UI thread.
	 */
	public class DemoView extends View {
		Context context;
		Bitmap radar_bg;
		Bitmap radar_transparent;
		Bitmap radar_blue_point;
		Bitmap radar_green_point;
		Bitmap radar_red_point;
		Bitmap radar_light;
		/**
		 * Heading in degrees from the sensor; onDraw turns the overlay, labels and dots by this
		 * angle around the screen center.
		 */
		int direction = 0;
		Random random;
		float scale;
		Paint paint;
		float[] moveTo_xaxis;
		float[] moveTo_yaxis;
		float[] lineTo_xaxis;
		float[] lineTo_yaxis;
		float[] point_xaxis;
		float[] point_yaxis;
		int point_width = 0;
		int point_height = 0;
		/**
		 * Sweep angle in degrees, raised by one per 40 ms tick, so a full turn takes 360 × 40 ms =
		 * 14.4 s.
		 */
		int rotation = 0;
		/**
		 * Slot numbers 0 to 15, one per drawn network, in scan-result order; no slot appears
		 * twice.
		 */
		ArrayList<Integer> list = new ArrayList<Integer>();

		public DemoView(Context context) {
			super(context);
			this.context = context;
			paint = new Paint();
			paint.setColor(resources.getColor(com.fenririx.Engine.R.color.grey));
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeCap(Paint.Cap.ROUND);

			radar_bg = BitmapFactory.decodeResource(resources,
					R.drawable.radar_bg);
			radar_transparent = BitmapFactory.decodeResource(resources,
					R.drawable.radar_transparent);
			radar_blue_point = BitmapFactory.decodeResource(resources,
					R.drawable.radar_blue_point);
			radar_green_point = BitmapFactory.decodeResource(resources,
					R.drawable.radar_green_point);
			radar_red_point = BitmapFactory.decodeResource(resources,
					R.drawable.radar_red_point);
			radar_light = BitmapFactory.decodeResource(resources,
					R.drawable.radar_light);

			wifi_radar_list = wifiManager.getScanResults();

			random = new Random();
			// If getScanResults returns null, list stays empty and onDraw draws no networks.
			// Otherwise the loop ends at the smaller of the result count and 16, so with 20
			// networks only the first 16 get slots; with 3 it might end as [7, 2, 12], putting
			// network 0 in slot 7.
			if (wifi_radar_list != null) {
				// Pick a distinct random slot (out of 16) for each network
				while (list.size() < wifi_radar_list.size() && list.size() < 16) {
					int n = random.nextInt(16);

					// Rejecting repeats keeps two networks from sharing a slot; the loop keeps
					// drawing until it finds an unused number.
					if (!list.contains(n)) {
						list.add(n);
					}
				}
			}
			// density converts dp to pixels: at density 2.0 the label text is 18 × 2 = 36 px.
			scale = resources.getDisplayMetrics().density;
			// point_width and point_height are ints, so the halves, thirds and quarters in the
			// marker tables below use integer division before being added to the float screen
			// coordinates.
			point_width = radar_green_point.getWidth();
			point_height = radar_green_point.getHeight();
			paint.setTextSize((int) (18 * scale));

			// Start points of the label paths for the 16 slots
			moveTo_xaxis = new float[] {
					width / 2,
					width / 2 + width / 12,
					width / 2 + width / 6,
					width / 2 + width / 6,
					width / 2 + width / 6,
					width / 2 + width / 6,
					width / 2 + width / 6,
					width / 2 + width / 12,
					width / 2,
					width / 2 - width / 10,
					width / 2 - width / 6,
					width / 2 - width / 6,
					width / 2 - width / 6,
					width / 2 - width / 6,
					width / 2 - width / 6,
					width / 2 - width / 10 };
			// Slot 0 starts just above the center at (width/2, height/2 − height/10), slot 4 lies
			// to the right at height/2, slot 8 below and slot 12 to the left, so slots run
			// clockwise from the top.
			moveTo_yaxis = new float[] {
					height / 2 - height / 10,
					height / 2 - height / 10,
					height / 2 - height / 8,
					height / 2 - height / 16,
					height / 2,
					height / 2 + height / 16,
					height / 2 + height / 8,
					height / 2 + height / 8,
					height / 2 + height / 8,
					height / 2 + height / 8,
					height / 2 + height / 8,
					height / 2 + height / 16,
					height / 2,
					height / 2 - height / 16,
					height / 2 - height / 8,
					height / 2 - height / 10 };
			// End points of the label paths for the 16 slots
			lineTo_xaxis = new float[] {
					width / 2,
					width / 2 + width / 12,
					width,
					width,
					width,
					width,
					width,
					width / 2 + width / 12,
					width / 2,
					width / 2 - width / 10,
					0,
					0,
					0,
					0,
					0,
					width / 2 - width / 10 };
			// Each label path runs from its start point outward toward the screen edge; slot 4
			// goes from (width/2 + width/6, height/2) to (width, height/2), so its SSID reads left
			// to right along a horizontal line.
			lineTo_yaxis = new float[] {
					height / 10,
					height / 10,
					height / 10,
					height / 2 - height / 16,
					height / 2,
					height / 2 + height / 16,
					height / 2 + height / 3,
					height,
					height,
					height,
					height / 2 + height / 3,
					height / 2 + height / 16,
					height / 2,
					height / 2 - height / 16,
					height / 10,
					height / 10 };
			// Positions of the signal point markers for the 16 slots
			point_xaxis = new float[] {
					width / 2 - point_width / 2 - point_width / 4,
					width / 2 + width / 12 - point_width / 2 - point_width / 4,
					width / 2 + width / 6 - point_width / 2 - point_width / 3,
					width / 2 + width / 6 - point_width / 2 - point_height / 3,
					width / 2 + width / 6 - point_width / 2 - point_width / 3,
					width / 2 + width / 6 - point_width / 2 - point_width / 3,
					width / 2 + width / 6 - point_width / 2 - point_width / 6,
					width / 2 + width / 12 - point_width / 3,
					width / 2 - point_width / 3,
					width / 2 - width / 10 - point_width / 3,
					width / 2 - width / 6 - point_width / 8,
					width / 2 - width / 6,
					width / 2 - width / 6,
					width / 2 - width / 6,
					width / 2 - width / 6 - point_width / 3,
					width / 2 - width / 10 - point_width / 2 - point_width / 4 };
			// Each marker's top-left corner is pulled up and left by fractions of the dot bitmap's
			// size so the dot lands near the start of that slot's label path.
			point_yaxis = new float[] {
					height / 2 - height / 10 - point_height / 8,
					height / 2 - height / 10 - point_height / 8,
					height / 2 - height / 8 - point_height / 4,
					height / 2 - height / 16 - point_height / 2
							- point_height / 4,
					height / 2 - point_height / 2 - point_height / 4,
					height / 2 + height / 16 - point_height / 2
							- point_height / 4,
					height / 2 + height / 8 - point_height,
					height / 2 + height / 8 - point_height,
					height / 2 + height / 8 - point_height,
					height / 2 + height / 8 - point_height,
					height / 2 + height / 8 - point_height / 2 - point_height
							/ 8,
					height / 2 + height / 16 - point_height / 4,
					height / 2 - point_height / 4,
					height / 2 - height / 16 - point_height / 4,
					height / 2 - height / 8,
					height / 2 - height / 10 - point_height / 8 };

			// Scheduling here works because the handler field initializer has already run before
			// this constructor body; the first tick fires immediately, then one every 40 ms.
			if (timer == null) {
				timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						// TimerTask runs on the timer's own thread, so it only posts a message;
						// the handler, created on the UI thread, changes rotation and calls
						// invalidate there.
						handler.sendEmptyMessage(0);
					}
				}, 0, 40);
			}
		}

		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					rotation += 1;
					invalidate();
					break;
				}
				super.handleMessage(msg);
			}
		};

		@Override
		public void onDraw(Canvas canvas) {
			// The background is drawn before any canvas rotation, so it never turns with the
			// heading.
			canvas.drawBitmap(radar_bg, (width / 2) - radar_bg.getWidth() / 2,
					(height / 2) - radar_bg.getHeight() / 2, null);

			Matrix matrix = new Matrix();
			matrix.setRotate(rotation);
			// Rotating a bitmap with a matrix enlarges its bounding box at angles off a right
			// angle, so the sweep is centered using R_img's own width and height rather than
			// radar_light's.
			Bitmap R_img = Bitmap.createBitmap(radar_light, 0, 0,
					radar_light.getWidth(), radar_light.getHeight(), matrix,
					true);
			canvas.drawBitmap(R_img, (width / 2) - R_img.getWidth() / 2,
					(height / 2) - R_img.getHeight() / 2, null);

			// Every draw after this call is turned by the heading around the screen center, so the
			// overlay, labels and dots turn with the device while the background and sweep do not.
			canvas.rotate(direction, width / 2, height / 2);
			canvas.drawBitmap(radar_transparent,
					(width / 2) - radar_transparent.getWidth() / 2,
					(height / 2) - radar_transparent.getHeight() / 2, null);
			// Network i is drawn in slot list.get(i); list never holds more entries than
			// wifi_radar_list, so get(i) stays in range.
			for (int i = 0; i < list.size(); i++) {
				Path p = new Path();
				p.moveTo((float) moveTo_xaxis[list.get(i)],
						(float) moveTo_yaxis[list.get(i)]);
				p.lineTo((float) lineTo_xaxis[list.get(i)],
						(float) lineTo_yaxis[list.get(i)]);
				canvas.drawTextOnPath(wifi_radar_list.get(i).SSID, p, 0, 0,
						paint);
				// A strength up to 30 draws blue, 31 to 60 green, above 60 red: a level of −70 dBm
				// gives 30 (blue), −55 gives 45 (green), −35 gives 65 (red).
				if (getSignalStrength(wifi_radar_list.get(i).level) <= 30) {
					canvas.drawBitmap(radar_blue_point,
							(float) point_xaxis[list.get(i)],
							(float) point_yaxis[list.get(i)], null);
				} else if (getSignalStrength(wifi_radar_list.get(i).level) > 30
						&& getSignalStrength(wifi_radar_list.get(i).level) <= 60) {
					canvas.drawBitmap(radar_green_point,
							(float) point_xaxis[list.get(i)],
							(float) point_yaxis[list.get(i)], null);
				} else if (getSignalStrength(wifi_radar_list.get(i).level) > 60) {
					canvas.drawBitmap(radar_red_point,
							(float) point_xaxis[list.get(i)],
							(float) point_yaxis[list.get(i)], null);
				}
			}
			super.onDraw(canvas);
		}

		/**
		 * Turns a level in dBm into a score by adding 100; anything at or below −100 becomes 0, so
		 * −100 and −120 both give 0 and −40 gives 60.
		 */
		public int getSignalStrength(int level) {
			if (level <= -100) {
				return 0;
			} else {
				return (100 + level);
			}
		}

		/**
		 * Called from onSensorChanged; invalidate schedules a redraw so the new heading shows
		 * without waiting for the next timer tick.
		 */
		public void setDirection(int dir) {
			direction = dir;
			invalidate();
		}
	}
}
