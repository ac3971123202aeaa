package com.fenririx.Engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;

/**
 * This task loads the image for the native ads
 */
public class ImageLoaderEngine extends AsyncTask<Void, Void, Void> {

	private String imageUrl = "NA";
	private EngineCallBacks.ImageDownloadListenerEngine listener;
	private Context context;
	private ImageView imageView;
	private Bitmap bitmap, temp;
	private File file;

	/**
	 * Constructor for this class for fetching the image
	 * 
	 * @param imageUrl
	 * @param img
	 * @param listener
	 * @param context
	 */
	public ImageLoaderEngine(String imageUrl, ImageView img,
			EngineCallBacks.ImageDownloadListenerEngine listener,
			final Context context) {
		this.imageUrl = imageUrl;
		this.imageView = img;
		this.listener = listener;
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... params) {

		try {
			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
			}
			if (temp != null) {
				temp.recycle();
				temp = null;
			}
		} catch (Exception ex) {
		}
		// Downloaded with no size limit. With an ImageView, it is then written to the file "temp"
		// and decoded back scaled to NATIVE_IMAGE_HEIGHT.
		bitmap = NetHandler.getImageCheetah(imageUrl);
		if (bitmap != null && imageView != null) {
			file = EngineUtility.saveCompaign(bitmap, "temp");
			if (file != null && file.exists()) {
				temp = EngineUtility.decodeFile(file,
						AppConstants.NATIVE_IMAGE_HEIGHT);
			}
		} 

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		try {
			// Falls back to the full bitmap when the scaled copy is missing. The listener is told
			// only when a bitmap was loaded.
			if (bitmap != null) {
				if (temp != null) {
					imageView.setImageBitmap(temp);
				} else {
					imageView.setImageBitmap(bitmap);
				}
				if (listener != null)
					listener.sucess();
			}
		} catch (Exception ex) {
		}

	}
}
