/*
 * Animation listener that, when an animation ends, may hide a view and then calls executeAsynkTask
 * on the Optimizer activity with the stored invoke type. The context and view are held through
 * weak references.
 */
package com.sollabex.phone.booster.optimizer;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

public class MyAnimationListener implements Animation.AnimationListener {
	
	
	WeakReference<Context> weakReference ;
	private WeakReference<View> view;
	private int type ;
	private String invoke_type ;
	
	private boolean isSmalldevice;
	
	public MyAnimationListener(Context ctx) {
		
		weakReference = new WeakReference<Context>(ctx);
		
	}
	
	public void setView(View view) {
		this.view = new WeakReference<View>(view);
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public void setinvoketype(String type) {
		
		invoke_type = type ;
	}
	public boolean isSmalldevice() {
		return isSmalldevice;
	}
	public void setSmalldevice(boolean isSmalldevice) {
		this.isSmalldevice = isSmalldevice;
	}
	
	@Override
	public void onAnimationEnd (Animation animation) {
		// Type 1 hides the view first: GONE on small devices frees its layout space, while
		// INVISIBLE keeps it. setView must have been called, and the context must be an Optimizer
		// for the cast below.
		if (type == 1) {
			if(isSmalldevice)
			view.get().setVisibility (View.GONE);
			else
			view.get().setVisibility (View.INVISIBLE);
		}
		((Optimizer) weakReference.get()).executeAsynkTask (invoke_type);
		
	}

	@Override
	public void onAnimationRepeat (Animation animation) {
		
	}

	@Override
	public void onAnimationStart (Animation animation) {
		System.out.println ("12333 animation starts");
	}

}
