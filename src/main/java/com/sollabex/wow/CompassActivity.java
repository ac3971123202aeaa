/*
 * onCreate finds the views and the default accelerometer and magnetometer, onResume registers this
 * listener for both only when both exist, and onPause unregisters it. Each event stores a copy of
 * its own sensor's values, so a reading from one sensor combines with the last reading from the
 * other. Once both are present and a rotation matrix can be built, the azimuth becomes whole
 * degrees from 0 to 359, which drives the needle and the label together.
 */
package com.sollabex.wow;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollabex.phone.booster.R;

/**
 * Compass: the heading comes from the accelerometer and the magnetic field sensor
 * (SensorManager.getRotationMatrix, then getOrientation). The needle turns against it and the
 * text shows it in degrees with its compass point. Without both sensors nothing moves.
 */
public class CompassActivity extends Activity implements SensorEventListener {

	/**
	 * Eight points, 45 degrees apart, clockwise from north, indexed 0 to 7.
	 */
	private static final String[] POINTS = { "N", "NE", "E", "SE", "S", "SW", "W", "NW" };
	private ImageView needle;
	private TextView heading;
	private SensorManager sensorManager;
	private Sensor accelerometer, magnetometer;
	/**
	 * Each stays null until its sensor's first event, and until both are set no heading is
	 * computed.
	 */
	private float[] gravity, geomagnetic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compass);
		needle = (ImageView) findViewById(R.id.ImageView1);
		heading = (TextView) findViewById(R.id.textView1);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (accelerometer != null && magnetometer != null) {
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
			sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// unregisterListener(this) drops both registrations at once, and it also runs when
		// onResume registered nothing.
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// The clone keeps a copy that later events cannot overwrite.
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
			gravity = event.values.clone();
		else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
			geomagnetic = event.values.clone();
		float[] r = new float[9];
		// When getRotationMatrix returns false, r is unusable and the screen keeps its last
		// heading.
		if (gravity == null || geomagnetic == null
				|| !SensorManager.getRotationMatrix(r, null, gravity, geomagnetic))
			return;
		float[] orientation = new float[3];
		// Adding 360 before % 360 maps the negative azimuths to 0..359: -90.4 rounds to -90,
		// giving 270, and 180 gives 540 % 360 = 180.
		SensorManager.getOrientation(r, orientation);
		// orientation[0] is the azimuth in radians, -pi to pi from magnetic north.
		int degree = (Math.round((float) Math.toDegrees(orientation[0])) + 360) % 360;
		// The needle turns opposite to the heading, so at 90 degrees it rotates -90. The label
		// adds 22 before dividing by 45: 0..22 is N and 23..67 is NE, while 350 gives 372 / 45 =
		// 8, which % 8 makes index 0, N again.
		needle.setRotation(-degree);
		heading.setText(degree + "\u00b0 " + POINTS[((degree + 22) / 45) % 8]);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
