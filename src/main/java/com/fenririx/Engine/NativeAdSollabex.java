/*
 * Shows one locally saved inlay campaign as an image in the given layout, moving to the next saved
 * campaign on each call. The static ad_shownCounter is kept across instances, so successive calls
 * step through the campaigns in priority order and wrap to the first after the last. The image
 * comes from the saved bitmap when there is one; otherwise ImageLoaderEngine downloads it. A click
 * opens the shown campaign's link through HandleClick.
 */
package com.fenririx.Engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class NativeAdSollabex {
	/**
	 * Static and reloaded from the saved file on every fetch call.
	 */
	private static ArrayList<NativeAdBean> inlayAdList;
	private Context context;
	private ImageView imageView;
	private LinearLayout container;
	private EngineCallBacks.ImageDownloadListenerEngine listener;
	private NativeAdBean shownAd;
	/**
	 * Index of the next campaign to show, shared by all instances.
	 */
	protected static int ad_shownCounter = 0;
 
	/**
	 * Does nothing when no campaign list is saved. Otherwise it replaces the layout's children
	 * with a single centered image view and makes the layout visible. With three saved campaigns
	 * and the counter at 3, the else branch resets the counter to 0, shows campaign 0 and leaves
	 * the counter at 1.
	 */
	protected void fetchNativeAdSollabex(Context context, LinearLayout layout,final EngineCallBacks.ImageDownloadListenerEngine listener) {
		this.context = context;
		this.container = layout;
		this.listener = listener;
		if(inlayAdList != null && inlayAdList.size()>0){
			inlayAdList.clear();
		}
		inlayAdList = NativeAdParser.getInlayAdList(context);
		System.out.println("====GP==NativeAdSollabex  ===="+inlayAdList+"===="+(inlayAdList != null ? inlayAdList.size() : 0));
		if (inlayAdList != null && inlayAdList.size() > 0) {
			System.out.println("====GP==NativeAdSollabex 222 ===="+inlayAdList.size());
			imageView = new ImageView(context);
			imageView.setBackgroundColor(0);
			if(container != null && container.getChildCount()>0){
					container.removeAllViews();
			}
			LinearLayout.LayoutParams bannerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			container.setGravity(Gravity.CENTER);
			container.setOrientation(LinearLayout.HORIZONTAL);
			container.addView(imageView, bannerLayoutParams);
			container.setVisibility(View.VISIBLE);
			EngineUtility.setBackGround(container);
			System.out.println("====GP==NativeAdSollabex 333 ===="+ad_shownCounter+"==="+inlayAdList.size());
		  if(ad_shownCounter<inlayAdList.size()){
			  shownAd = inlayAdList.get(ad_shownCounter);
			  Bitmap bitmap = EngineUtility.readFile(inlayAdList.get(ad_shownCounter).getCampaignId());
				if(bitmap != null){
							  imageView.setImageBitmap(bitmap);
								// Listener exceptions are swallowed so that a failing callback
								// still lets the counter advance and the click listener attach.
								if(listener != null){
									try{
										listener.sucess();
									}catch(Exception e){}}
							}else{
				    new ImageLoaderEngine(inlayAdList.get(ad_shownCounter).getImgUrl(), imageView, listener, context).execute();
							}
					    ad_shownCounter++;
					    imageView.setOnClickListener(clickListener);
		  }else{
			  // wrap around to the first campaign
			  ad_shownCounter = 0;
			  shownAd = inlayAdList.get(ad_shownCounter);
			    Bitmap bitmap = EngineUtility.readFile(inlayAdList.get(ad_shownCounter).getCampaignId());
				if(bitmap != null){
							 imageView.setImageBitmap(bitmap);
								if(listener != null){
									try{
										listener.sucess();
									}catch(Exception e){}}
							}else{
                      new ImageLoaderEngine(inlayAdList.get(ad_shownCounter).getImgUrl(), imageView, listener, context).execute();
							}
					    ad_shownCounter++;
					    imageView.setOnClickListener(clickListener);
		  }
			
		}
	}
	
	/**
	 * Uses shownAd, the campaign this instance last displayed, rather than the counter, which has
	 * already moved on to the next campaign.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {

			System.out.println("====GP==comp fetchNativeAdSollabex="+ ad_shownCounter + "==="+ (shownAd != null ? shownAd.getClickUrl() : null));
			if(shownAd != null)
			 new HandleClick(context).clickLink(shownAd.getClickUrl(), true);

		}
	};
 

}
