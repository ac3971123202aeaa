/*
 * Scans a directory tree for junk and records what it finds in a JunkFileDetailsSingleton.
 * getAllFilesOfDir recurses depth first and posts each subdirectory name to a TextView through the
 * Activity's UI thread. It sorts files into empty folders, apk files, dot-less temp files and
 * thumbnails, adding sizes to the singleton's totals. All three collaborators are held weakly and
 * must stay reachable for the whole scan.
 */
package com.sollabex.phone.booster.optimizer;

import android.app.Activity;
import android.widget.TextView;

import java.io.File;
import java.lang.ref.WeakReference;

public class FilesUtil {

	private final String               APKEXTENSION = "apk";
	private WeakReference<Activity>    activity;
	private WeakReference<TextView>    textView;
	private WeakReference<JunkFileDetailsSingleton> junkdetail;
	public FilesUtil(Activity activity,TextView    textView,JunkFileDetailsSingleton junkfiledetail){
		
		this.activity=new WeakReference<Activity>(activity);
		this.textView=new WeakReference<TextView>(textView);
		this.junkdetail=new WeakReference<JunkFileDetailsSingleton>(junkfiledetail);
	}
	
	// walks the tree recursively and sorts junk files into the singleton's lists
	public void      getAllFilesOfDir(File path)
	{
		 
		
			File [] fileArray =path.listFiles();
		
			if(null != fileArray)
		   	{			    
				for(File file:fileArray)
				{	
					if(null != file)
					{	
						if(file.isDirectory())
						{

							updateScanningInfo(file.getName());
							getAllFilesOfDir(file);														
							// Checked after recursing, so a folder counts as empty only when it
							// has no entries at all; the size added is the directory's own length.
							if(file.listFiles()!=null && file.listFiles().length==0){
								junkdetail.get().emptyfolderfilesize +=	file.length();
								junkdetail.get().addemptyFolderFile(file);
							}
							
							System.out.println("132 on update  "+file.isDirectory());
						}
						else
						{	
							System.out.println("parent status "+file.getParent());
							// "apk" is matched only as the file extension. The order matters: apk files
							// first, then names without a dot as temp files, then files under
							// .thumbnails.
							if(file.getName().endsWith("." + APKEXTENSION))
							{
								junkdetail.get().apkfilesize +=	file.length();
								junkdetail.get().addobsoluteapkFile(file);
							}
							else if(!file.getName().contains(".")){
								
								// Temp files are recorded without being added to any size total.
								junkdetail.get().addtempFile(file);
							}
							else if(file.getParent().contains(".thumbnails")){
								junkdetail.get().thumbnailfilesize +=	file.length();
								junkdetail.get().addthumbnailFile(file);
							}
						}			
					}
				}
			}								
	}
	/**
	 * Returns the part after the last dot, so "a.tar.gz" gives "gz". A name without a dot comes
	 * back whole, and a trailing dot is ignored because split drops trailing empty parts, so
	 * "name." gives "name".
	 */
	public static String getFileextension(String filename)
	{	
		String extension  = null;
		String []namearray = filename.split("\\.");
		extension = namearray[namearray.length-1];		
		return extension;
	}


	/**
	 * Posts the text update to the UI thread, so it can be called from the scanning thread.
	 */
	public void updateScanningInfo(final String str)
	{
		activity.get().runOnUiThread(new Runnable() {

			@Override
			public void run() {

				textView.get().setText(str);

			}
		});
	}
	
}
