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
 * Compass: the needle turns against the azimuth of the orientation sensor, and the text shows
 * the heading in degrees with its compass point. Without the sensor nothing moves.
 */
public class CompassActivity extends Activity implements SensorEventListener {

	private static final String[] POINTS = { "N", "NE", "E", "SE", "S", "SW", "W", "NW" };
	private ImageView needle;
	private TextView heading;
	private SensorManager sensorManager;
	private Sensor sensor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compass);
		needle = (ImageView) findViewById(R.id.ImageView1);
		heading = (TextView) findViewById(R.id.textView1);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (sensor != null)
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (sensor != null)
			sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// values[0] is the azimuth, 0 to 360 degrees from magnetic north.
		int degree = Math.round(event.values[0]) % 360;
		needle.setRotation(-degree);
		heading.setText(degree + "\u00b0 " + POINTS[((degree + 22) / 45) % 8]);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
