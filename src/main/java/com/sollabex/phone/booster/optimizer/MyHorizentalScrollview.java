/*
 * Horizontal scroll view with fading edges turned off in each constructor; the public isEnabled
 * flag switches its touch handling.
 */
package com.sollabex.phone.booster.optimizer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizentalScrollview extends  HorizontalScrollView 
{
	public boolean isEnabled = true;
	

	public MyHorizentalScrollview(Context context) {
		super(context);
		setHorizontalFadingEdgeEnabled(false);
		setVerticalFadingEdgeEnabled(false);
	}

	public MyHorizentalScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalFadingEdgeEnabled(false);
		setVerticalFadingEdgeEnabled(false);
	}

	public MyHorizentalScrollview(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		setHorizontalFadingEdgeEnabled(false);
		setVerticalFadingEdgeEnabled(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		if(isEnabled)
			return super.onTouchEvent(ev);
		else
			return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While enabled it claims every touch from its children. While disabled, children receive
		// the touches and onTouchEvent ignores them, so the view does not scroll by touch.
		return isEnabled;
	}
	
	
}
