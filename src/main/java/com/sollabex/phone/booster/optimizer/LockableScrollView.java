package com.sollabex.phone.booster.optimizer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Vertical scroll view whose scrolling can be switched off with setScrollingEnabled; while it is
 * off, touches are neither intercepted nor used to scroll.
 */
public class LockableScrollView extends ScrollView {

	private boolean isScrollable = true;

	public LockableScrollView(Context context) {
		super(context);
	}

	public LockableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LockableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollingEnabled(boolean enabled) {
		isScrollable = enabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (isScrollable)
			return super.onTouchEvent(ev);
		else
			return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isScrollable)
			return super.onInterceptTouchEvent(ev);
		else
			return false;
	}
}
