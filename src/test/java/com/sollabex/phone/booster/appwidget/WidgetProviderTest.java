/*
 * Adds WidgetProvider through the shadow AppWidgetManager and reads what it shows by applying its
 * shared RemoteViews to a fresh view. The tests check the battery percentage, bar images and time
 * left seeded through SharedDataUtils, the RAM text and the mode name. They also check that four
 * buttons start their screens in a new task, that the torch button switches the flash, and that
 * bar colours change at low and middle levels. freshProcess resets the two static fields before
 * each test, because shown() reads the provider's static views.
 */
package com.sollabex.phone.booster.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sollabex.phone.booster.BoosterService;
import com.sollabex.phone.booster.MainActivity;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.appmanager.InstalledApps;
import com.sollabex.phone.booster.battery.ModesActivity;
import com.sollabex.phone.booster.optimizer.Optimizer;
import com.sollabex.phone.booster.ram.ApplicationPrefrence;
import com.sollabex.phone.booster.utils.SharedDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home-screen widget's battery, RAM and mode read-outs and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class WidgetProviderTest {

	/**
	 * The Robolectric application that every widget call, intent lookup and preference read in
	 * this class uses.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * shown() reads WidgetProvider.remoteViews, so clearing it first means each test sees only the
	 * views its own addWidget produced.
	 */
	@Before
	public void freshProcess() {
		WidgetProvider.remoteViews = null; // statics outlive a test, not a process
		BoosterService.prct = -1;
	}

	@Test
	public void showsBatteryRamModeAndButtonsOpenTheirScreens() throws Exception {
		// Percentage, status and time left are seeded before the widget is added, so its first
		// update shows them.
		new SharedDataUtils(app).setBatteryPrct(47);
		new SharedDataUtils(app).setBatteryStatus("Time left");
		new SharedDataUtils(app).setBatteryInfo("7 h 5 m");
		View widget = addWidget();
		// Adding the widget records its availability in the app's preferences.
		assertTrue(ApplicationPrefrence.GetAppPrefrence(app).getWidgetAvailablity());
		assertEquals("47 %", text(widget, R.id.widgetbatterypercentage));
		assertEquals(View.VISIBLE, widget.findViewById(R.id.img5).getVisibility()); // 4.7 rounds up to 5 bars
		assertEquals(View.GONE, widget.findViewById(R.id.img4).getVisibility());
		assertEquals("Time left", text(widget, R.id.widgettimeleftlabel));
		assertEquals("7 h 5 m", text(widget, R.id.widget_timeleft));
		// Only the form of the RAM text is checked, because its value comes from the host.
		assertTrue(text(widget, R.id.txtViewForRAM).matches("[0-9.,]+ (GB|MB)"));
		// The mode button is expected to show the name of mode 1.
		assertEquals(new SharedDataUtils(app).getCurrentModeName(1), text(widget, R.id.btnModes));

		// Each button leads to a different screen; clickAndGetStarted also requires the new-task
		// flag on every start.
		assertEquals(WidgetController.class, clickAndGetStarted(widget, R.id.btn_shortcuts));
		assertEquals(ModesActivity.class, clickAndGetStarted(widget, R.id.btnModes));
		assertEquals(Optimizer.class, clickAndGetStarted(widget, R.id.btn_boost));
		assertEquals(MainActivity.class, clickAndGetStarted(widget, R.id.layout));
	}

	@Test
	public void torchButtonTogglesTheFlash() throws Exception {
		// Declaring a camera flash lets the torch button go down its camera path.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		View widget = addWidget();
		widget.findViewById(R.id.btn_toarch).performClick();
		InstalledApps.settle();
		// A click replaces the shared RemoteViews, so the views are applied again before any
		// reading.
		widget = shown();
		// The stand-in camera offers flash "on" but no torch mode: the light is on once focused.
		shadowOf(TorchController.camera).invokeAutoFocusCallback(true, TorchController.camera);
		// Once the focus callback reports success, the torch is on and the button shows torch_on.
		// A second click turns it off and sets torch_off.
		assertTrue(TorchController.isTorchOn);
		assertEquals(R.drawable.torch_on, background(widget, R.id.btn_toarch));
		widget.findViewById(R.id.btn_toarch).performClick();
		InstalledApps.settle();
		assertFalse(TorchController.isTorchOn);
		assertEquals(R.drawable.torch_off, background(shown(), R.id.btn_toarch));
	}

	/**
	 * The asserts expect one bar at 14 percent (img9 only, red) and three bars at 30 (img7 to
	 * img9, yellow). With 47 percent and five bars (img5 to img9), the bars fill from img9 toward
	 * lower numbers.
	 */
	@Test
	public void lowBatteryShowsRedBarsAndMidBatteryYellow() throws Exception {
		addWidget();
		WidgetProvider provider = new WidgetProvider();
		// updateBatteryIcon is called directly on a new provider; it changes the same shared
		// RemoteViews that shown() applies.
		provider.updateBatteryIcon(app, 14);
		View widget = shown();
		assertEquals(View.VISIBLE, widget.findViewById(R.id.img9).getVisibility());
		assertEquals(View.GONE, widget.findViewById(R.id.img8).getVisibility());
		assertEquals(R.drawable.batteryred, background(widget, R.id.img9));
		provider.updateBatteryIcon(app, 30);
		widget = shown();
		assertEquals(View.GONE, widget.findViewById(R.id.img6).getVisibility());
		assertEquals(R.drawable.batteryyellow, background(widget, R.id.img7));
	}

	/** The host adds the widget (onEnabled, then onUpdate); returns what it shows. */
	private View addWidget() throws Exception {
		shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetProvider.class, R.layout.newwidgetlayout);
		return shown();
	}

	/**
	 * The stand-in AppWidgetManager drops updates sent by ComponentName, so the provider's shared
	 * RemoteViews are applied here as the home screen would show them.
	 */
	private View shown() {
		return WidgetProvider.remoteViews.apply(app, new FrameLayout(app));
	}

	/**
	 * Clicks, settles, and then reads the next start from the application. The new-task flag must
	 * be set because a widget starts activities from outside any activity. Returns the started
	 * class so callers compare classes rather than names.
	 */
	private Class<?> clickAndGetStarted(View widget, int button) throws Exception {
		widget.findViewById(button).performClick();
		InstalledApps.settle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		return Class.forName(started.getComponent().getClassName());
	}

	/**
	 * Returns the resource id that the view's background drawable was created from, so backgrounds
	 * compare as R.drawable ids.
	 */
	private static int background(View widget, int id) {
		return shadowOf(widget.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/**
	 * Reads a TextView's current text from the applied widget view.
	 */
	private static String text(View widget, int id) {
		return ((TextView) widget.findViewById(id)).getText().toString();
	}
}
