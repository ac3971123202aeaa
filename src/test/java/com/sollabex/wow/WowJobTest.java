/*
 * Opens each Wow tool the way a user does, by clicking its button on WowActivity and building the
 * tool from the intent that click starts. It then checks what the tool shows for staged system
 * data. Wi-Fi scan results, a stored battery temperature and two sensor readings are set up
 * through Robolectric shadows before or after the tool starts.
 */
package com.sollabex.wow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.utils.SharedDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Wow tools, each opened from WowActivity's buttons. */
@RunWith(RobolectricTestRunner.class)
public class WowJobTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Returns the intent WowActivity started for the button, so the tool under test receives any
	 * extras the button adds.
	 */
	Intent open(int button) {
		WowActivity wow = Robolectric.buildActivity(WowActivity.class).setup().get();
		wow.findViewById(button).performClick();
		return shadowOf(wow).getNextStartedActivity();
	}

	/**
	 * A scan result needs only a name and a signal level in dBm here; -30 is strong and -75 weak.
	 */
	static ScanResult network(String ssid, int level) {
		ScanResult r = new ScanResult();
		r.SSID = ssid;
		r.level = level;
		return r;
	}

	@Test
	public void radarDrawsEachScannedNetworkWithTheColourOfItsStrength() {
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(
				Arrays.asList(network("Home", -30), network("Cafe", -75)));
		WiFiRadar radar = Robolectric.buildActivity(WiFiRadar.class, open(R.id.radar_btn)).setup().get();
		ViewGroup holder = radar.findViewById(R.id.relativeLayoutForRadarView);
		// The radar view is the holder's last child.
		WiFiRadar.DemoView view = (WiFiRadar.DemoView) holder.getChildAt(holder.getChildCount() - 1);
		final List<Object> drawn = new ArrayList<Object>();
		// A canvas that records only drawTextOnPath and drawBitmap calls, in order, so the list
		// holds labels and bitmaps and nothing else drawn; -30 dBm Home must get the red point and
		// -75 dBm Cafe the blue one.
		view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawTextOnPath(String text, Path path, float h, float v, Paint paint) {
				drawn.add(text);
			}

			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				drawn.add(bitmap);
			}
		});
		// background, sweep, overlay, then a label and a point per network
		assertEquals(Arrays.asList("Home", view.radar_red_point, "Cafe", view.radar_blue_point), drawn.subList(3, 7));
	}

	@Test
	public void thermometerShowsTheStoredBatteryTemperature() {
		new SharedDataUtils(app).setBatteryTemprature(405); // tenths of a degree, as the battery reports it
		TempratureSensor temp = Robolectric.buildActivity(TempratureSensor.class, open(R.id.thermomter_btn)).setup().get();
		// 405 tenths is 40.5 °C, shown as 40 with the fraction dropped.
		assertEquals("40\u00b0C", ((TextView) temp.findViewById(R.id.tempvalue)).getText().toString());
	}

	@Test
	public void compassShowsTheHeadingFromGravityAndTheMagneticField() {
		// The sensors are added before the compass is built, so they exist by the time it starts.
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Sensor magnet = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
		shadowOf(sensors).addSensor(accel);
		shadowOf(sensors).addSensor(magnet);
		CompassActivity compass = Robolectric.buildActivity(CompassActivity.class, open(R.id.compass_btn)).setup().get();
		// lying flat, magnetic north to the phone's left: its top points east
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[] { 0, 0, 9.81f }).build());
		// For gravity (0, 0, 9.81) and field (-20, 0, -40), field × gravity gives the east vector
		// (0, 196.2, 0), so the standard rotation-matrix azimuth is atan2(1, 0) = 90°.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnet, new float[] { -20, 0, -40 }).build());
		assertEquals("90\u00b0 E", ((TextView) compass.findViewById(R.id.textView1)).getText().toString());
		// The rose image turns by minus the heading, so its north stays on magnetic north.
		assertEquals(-90f, compass.findViewById(R.id.ImageView1).getRotation(), 0.01f);
	}
}
