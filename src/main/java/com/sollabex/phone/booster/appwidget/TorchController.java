/*
 * Toggles the camera flash as a torch through static state shared by all callers: the held Camera,
 * isTorchOn (which WidgetProvider reads to pick its icon) and TORCH_STATE. Each call to
 * handleTorchOnOff either opens the camera and lights the flash or, when a lit state is recorded,
 * releases the camera. releaseCamera resets all three fields to off. When the manufacturer name
 * contains motorola, the call goes to DroidLED with true and returns without touching the Camera.
 */
package com.sollabex.phone.booster.appwidget;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.os.Build;
import android.widget.Toast;

import com.sollabex.phone.booster.R;

import java.util.List;
import java.util.Locale;

public class TorchController {

	private static final int TORCH_OFF = 0;
	private static final int	FLASH_ON = 1;
	private static final int TORCH_ON = 2;
	
	/**
	 * Starts at TORCH_OFF as the int default, is set to TORCH_ON or FLASH_ON when the flash is
	 * lit, and goes back to TORCH_OFF in releaseCamera.
	 */
	private static int TORCH_STATE;
	
	public static boolean isTorchOn = false;
	public static Camera camera = null;
	
    static String manufacturerName = Build.MANUFACTURER;
    static {
        // Lowercased once at class load so the manufacturer check matches regardless of case.
        manufacturerName = manufacturerName.toLowerCase(Locale.getDefault());
    }

	public static void handleTorchOnOff(Context context) {
	    System.out.println("<<< handle torch..........");
		if (manufacturerName.contains("motorola")) {
	        try {
                new DroidLED().enable(true);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
		    return;
		}
	    System.out.println("<<< handle torch...11.......");
		// Opens the camera only when none is held; if opening throws, camera stays null and the
		// rest of the method does nothing.
		if (camera == null) {
			try {
			    System.out.println("<<< handle torch....open camera....."
		                        + TORCH_STATE);
				camera = Camera.open();
		    } catch (Exception e) {
	            System.out.println("<<< handle torch....open camera...exce.."
		                        +e.getMessage());
		        e.printStackTrace();
			}
		}
		if (camera != null) {
			// FLASH_ON comes from the autofocus fallback, so autofocus is cancelled before the
			// camera is released.
			if(TORCH_STATE == FLASH_ON){
				camera.cancelAutoFocus();
				releaseCamera();
				return;
			}
			Parameters params = camera.getParameters();
			List<String> flashModes = params.getSupportedFlashModes();
			if (flashModes == null) {
				releaseCamera();
				notSupported(context);
				return;
			}
			// From off, the flash is reset to off and the preview is started before the code falls
			// through to the torch-on steps below.
			if(TORCH_STATE == TORCH_OFF){
				params.setFlashMode(Parameters.FLASH_MODE_OFF);
				camera.setParameters(params);
                camera.startPreview();

			}else if(TORCH_STATE == TORCH_ON){
				params.setFlashMode(Parameters.FLASH_MODE_OFF);
				releaseCamera();				
				return;
			}
			String flashMode = params.getFlashMode();
	        System.out.println("<<< handle torch....flash modes....."
	                +flashModes.size()+">>"+flashMode);
	
			if (!Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
				// Turn on the torch
				if (flashModes.contains(Parameters.FLASH_MODE_TORCH)) {
                    System.out.println("<<< handle torch....flash mode torch.....");
					flashMode = Parameters.FLASH_MODE_TORCH;
					isTorchOn = true;
					TORCH_STATE = TORCH_ON;
					params.setFlashMode(flashMode);
					camera.setParameters(params);
					camera.startPreview();					
				} else if (flashModes.contains(Parameters.FLASH_MODE_ON)) {
					flashMode = Parameters.FLASH_MODE_ON;
					params.setFlashMode(flashMode);
					try {
						camera.autoFocus(new AutoFocusCallback() {

							@Override
							public void onAutoFocus(boolean success,
									Camera camera) {
								isTorchOn = true;
								TORCH_STATE = FLASH_ON;
			                    System.out.println("<<< handle torch....start preview.....");
								
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
					camera.setParameters(params);
					camera.startPreview();
				
                    System.out.println("<<< handle torch....flash mode on.....");
				} else {
					releaseCamera();
					notSupported(context);
					return;
				}
			} 
		}
		if(camera == null){
		}
	}

	private static void notSupported(Context ctx) {
		Toast.makeText(ctx, ctx.getString(R.string.flash_not_supported),
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Does nothing when no camera is held; otherwise it frees the camera so the next toggle opens
	 * it again from the off state.
	 */
	public static void releaseCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
			isTorchOn = false;
			TORCH_STATE = TORCH_OFF;
		}
	}	
}
