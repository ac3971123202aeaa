package com.sollabex.phone.booster.appwidget;

import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * Flash LED switch for phones (Motorola) that expose it through the hidden "hardware" system
 * service rather than through the camera. Everything is reached by reflection, so the constructor
 * throws where the service or its method is absent; callers catch.
 */
public class DroidLED {

	private Object svc;
	private Method setFlashlightEnabled;

	public DroidLED() throws Exception {
		Class<?> serviceManager = Class.forName("android.os.ServiceManager");
		IBinder hardware = (IBinder) serviceManager.getMethod("getService", String.class)
				.invoke(null, "hardware");
		if (hardware == null) {
			throw new Exception("LED could not be initialized");
		}
		Class<?> stub = Class.forName("android.os.IHardwareService$Stub");
		svc = stub.getMethod("asInterface", IBinder.class).invoke(null, hardware);
		setFlashlightEnabled = svc.getClass().getMethod("setFlashlightEnabled", boolean.class);
	}

	public void enable(boolean tf) throws Exception {
		setFlashlightEnabled.invoke(svc, tf);
	}
}
