package mig.app.inapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.WeakHashMap;

/**
 * A single loader with one background thread. Bitmaps are cached in a static map keyed by name,
 * which outlives stopThread.
 */
public class IconLoader {
	/**
	 * The key is the name, not the url, so entries with the same name share one bitmap.
	 */
	protected static HashMap<String, Bitmap> saveImageHashmap=new HashMap<String, Bitmap>();
	
	//Pending load tasks, the newest is taken first
	PhotosQueue photosQueue=new PhotosQueue();
	
	PhotosLoader photoLoaderThread=new PhotosLoader();
	
	//Name last requested for each view, so a result for an earlier name is not shown in it
	private Map<ImageView, String> imageViews=Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	
	private static IconLoader iconLoader;
	
	private IconLoader(){
	}
	
	protected static IconLoader getIconLoader(){
		if(iconLoader!=null){
			return iconLoader;
		}else{
			iconLoader= new IconLoader();
			return iconLoader;
		}
		
	}
		
	protected static void clearImages(){
		saveImageHashmap.clear();
	}
	
	protected void displayImage( String name,String url,ImageView imageView){
	    
		// The view is reset first so a reused view does not show its previous image while loading.
		imageView.setImageResource(imageView.getContext().getResources().getColor(
			    Resources.getInstance().getColor(imageView.getContext(),"inapp_white")));
		imageViews.put(imageView, name);
		if(saveImageHashmap.containsKey(name)){
			
			imageView.setImageBitmap(saveImageHashmap.get(name));
		}else{
			queuePhoto(name,url, imageView);
		}
		
	}
	private void queuePhoto(String name,String url, ImageView imageView)
	{
		//This ImageView might have been used for other image, so we clear 
		//the queue of old tasks before starting.
		photosQueue.Clean(imageView);
		PhotoToLoad p=new PhotoToLoad(name,url, imageView);
		synchronized(photosQueue.photosToLoad){
			photosQueue.photosToLoad.push(p);
			// Wakes the loader thread waiting on this stack.
			photosQueue.photosToLoad.notifyAll();
		}
		
		//start thread if it's not started yet
		if(photoLoaderThread.getState()==Thread.State.NEW){
			 
			photoLoaderThread.start();
		}
			
	}
	 
	public void stopThread(){
		if(photoLoaderThread!=null){
				photoLoaderThread.interrupt();
		}
			// The next getIconLoader call then builds a new loader with a fresh thread, because
			// this one cannot be restarted.
			iconLoader=null;
	}
	
	
	//Task for the queue
	private class PhotoToLoad
	{
		public String path;
		public ImageView imageView;
		String name;
		public PhotoToLoad(String name,String path, ImageView i){
			imageView=i;
			this.path = path;
			this.name=name;
		}
	}
	
	class PhotosQueue
	{
		/**
		 * A stack, so the most recently requested image loads first.
		 */
		private Stack<PhotoToLoad> photosToLoad=new Stack<PhotoToLoad>();
		
		//removes all instances of this ImageView
		public void Clean(ImageView image)
		{
			try{
			// j advances only when nothing is removed, because removal shifts later items down.
			for(int j=0 ;j<photosToLoad.size();){
				if(photosToLoad.get(j).imageView==image)
					photosToLoad.remove(j);
				else ++j;
			}
			}catch(ArrayIndexOutOfBoundsException ae){
				
			}
		}
	}
	
	class PhotosLoader extends Thread{
		public void run() {
			try{
				while(true){
					//thread waits until there are images in the 
					//queue to be retrieved
					synchronized(photosQueue.photosToLoad){
						if(photosQueue.photosToLoad.size()==0){
							photosQueue.photosToLoad.wait();
						}
					}
					if(photosQueue.photosToLoad.size()!=0){
						
						PhotoToLoad photoToLoad;
						synchronized(photosQueue.photosToLoad){
							
							photoToLoad=photosQueue.photosToLoad.pop();
						}
						try{
						Bitmap bmp;
						// The same name may have been queued twice and loaded in the meantime.
						if(saveImageHashmap.containsKey(photoToLoad.name)){
							bmp=saveImageHashmap.get(photoToLoad.name);
						}else{
							bmp=InAppUtility.getInstance().downloadImage(photoToLoad.path);
							// Failed downloads are not cached, so a later request tries again.
							if(bmp!=null){
							saveImageHashmap.put( photoToLoad.name,bmp);
							InAppUtility.getInstance().storeImage(bmp, photoToLoad.name);
							}
						}
						
						if(bmp!=null){
							BitmapDisplayer bd = new BitmapDisplayer(bmp, photoToLoad.imageView);
							bd.name=photoToLoad.name;
						
							// If the view's context is not an Activity, the cast fails, the catch
							// below swallows it, and the image is skipped.
							Activity a=(Activity)photoToLoad.imageView.getContext();
							a.runOnUiThread(bd);
						}
						}catch(Exception e){
							
						}
					}
					// interrupted() clears the flag. An interrupt during wait() instead throws and
					// ends run.
					if(Thread.interrupted())
						break;
				}
			}catch(InterruptedException e){}
		}
	}
	
	//Used to display bitmap in the UI thread
	class BitmapDisplayer implements Runnable
	{
		Bitmap bitmap;
		ImageView imageView;
		String name;
		public BitmapDisplayer(Bitmap b, ImageView i){bitmap=b;imageView=i;}
		public void run()
		{
			if(bitmap!=null && name!=null && name.equals(imageViews.get(imageView)))
				imageView.setImageBitmap(bitmap);
			
		}
	}
}
