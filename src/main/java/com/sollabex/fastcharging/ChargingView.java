/*
 * Draws twenty scaled copies of one circle bitmap at fixed anchors spread across the view. All of
 * them are shifted by a single shared offset (x, y). Each onDraw paints the bubbles and then
 * advances that offset one step along a diagonal. The direction turns whenever the offset passes
 * an edge margin, so the bubbles drift and bounce. startAnimation runs a Timer that requests a
 * redraw every 100 ms, and stopAnimation cancels it. isAnimated reports whether a timer is
 * currently held.
 */
package com.sollabex.fastcharging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sollabex.phone.booster.R;

import java.util.Timer;
import java.util.TimerTask;

public class ChargingView extends View {

	Bitmap[] ball = new Bitmap[10];
	/**
	 * x and y start at 0. Each diagonal direction has its own step per frame: 2 px right-down, 4
	 * right-up, 6 left-down and 8 left-up.
	 */
	int x, y, step1 = 2, step2 = 4, step3 = 6, step4 = 8;
	/**
	 * Exactly one horizontal and one vertical flag are true at a time; motion starts right and
	 * down.
	 */
	private boolean isRight=true, isLeft, isUp, isDown=true;
	Timer timer;
	
	
	Paint paint=new Paint();
	
	Bitmap bubble1,bubble2,bubble3,bubble4,bubble5,bubble6,bubble7,
	bubble8,bubble9,bubble10,bubble11,bubble12,bubble13,bubble14,bubble15,
	bubble16,bubble17,bubble18,bubble19,bubble20;

	/**
	 * Each copy is scaled to a square, because the decoded width is used for both sides. Example:
	 * a 120 px wide drawable gives bubble1 20x20 and bubble9 60x60, and a divisor of 1 keeps
	 * 120x120. Any exception is printed and caught, so bitmaps after the failing call stay null.
	 */
	public ChargingView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		paint.setColor(Color.RED);
		paint.setStrokeWidth(10);
		try {
			bubble1=BitmapFactory.decodeResource(getResources(), R.drawable.circle1);
			bubble2=BitmapFactory.decodeResource(getResources(), R.drawable.circle1);
			bubble3=BitmapFactory.decodeResource(getResources(), R.drawable.circle1);
			bubble4=BitmapFactory.decodeResource(getResources(), R.drawable.circle1);
			bubble5=BitmapFactory.decodeResource(getResources(), R.drawable.circle1);
			bubble6=BitmapFactory.decodeResource(getResources(), R.drawable.circle1);
			bubble7=BitmapFactory.decodeResource(getResources(), R.drawable.circle1);
			bubble8=BitmapFactory.decodeResource(getResources(), R.drawable.circle1);
			bubble9=BitmapFactory.decodeResource(getResources(), R.drawable.circle1);
			bubble10=BitmapFactory.decodeResource(getResources(), R.drawable.circle1);
			bubble11=BitmapFactory.decodeResource(getResources(), R.drawable.circle1);
			bubble12=BitmapFactory.decodeResource(getResources(), R.drawable.circle1);
			bubble13=BitmapFactory.decodeResource(getResources(), R.drawable.circle1);
			bubble14=BitmapFactory.decodeResource(getResources(), R.drawable.circle1);
			bubble15=BitmapFactory.decodeResource(getResources(), R.drawable.circle1);
			bubble16=BitmapFactory.decodeResource(getResources(), R.drawable.circle1);
			bubble17=BitmapFactory.decodeResource(getResources(), R.drawable.circle1);
			bubble18=BitmapFactory.decodeResource(getResources(), R.drawable.circle1);
			bubble19=BitmapFactory.decodeResource(getResources(), R.drawable.circle1);
			bubble20=BitmapFactory.decodeResource(getResources(), R.drawable.circle1);
			
			
			bubble1=Bitmap.createScaledBitmap(bubble1, bubble1.getWidth() / 6, bubble1.getWidth() / 6, true);
			bubble2=Bitmap.createScaledBitmap(bubble2, bubble2.getWidth() / 6, bubble2.getWidth() / 6, true);
			bubble3=Bitmap.createScaledBitmap(bubble3, bubble3.getWidth() / 5, bubble3.getWidth() / 5, true);
			bubble4=Bitmap.createScaledBitmap(bubble4, bubble4.getWidth() / 5, bubble4.getWidth() / 5, true);
			bubble5=Bitmap.createScaledBitmap(bubble5, bubble5.getWidth() / 4, bubble5.getWidth() / 4, true);
			bubble6=Bitmap.createScaledBitmap(bubble6, bubble6.getWidth() / 4, bubble6.getWidth() / 4, true);
			bubble7=Bitmap.createScaledBitmap(bubble7, bubble7.getWidth() / 3, bubble7.getWidth() / 3, true);
			bubble8=Bitmap.createScaledBitmap(bubble8, bubble8.getWidth() / 3, bubble8.getWidth() / 3, true);
			bubble9=Bitmap.createScaledBitmap(bubble9, bubble9.getWidth() / 2, bubble9.getWidth() / 2, true);
			bubble10=Bitmap.createScaledBitmap(bubble10, bubble10.getWidth() / 2, bubble10.getWidth() / 2, true);
			bubble11=Bitmap.createScaledBitmap(bubble11, bubble11.getWidth() / 1, bubble11.getWidth() / 1, true);
			bubble12=Bitmap.createScaledBitmap(bubble12, bubble12.getWidth() / 6, bubble12.getWidth() / 6, true);
			bubble13=Bitmap.createScaledBitmap(bubble13, bubble13.getWidth() / 1, bubble13.getWidth() / 1, true);
			bubble14=Bitmap.createScaledBitmap(bubble14, bubble14.getWidth() / 5, bubble14.getWidth() / 5, true);
			bubble15=Bitmap.createScaledBitmap(bubble15, bubble15.getWidth() / 1, bubble15.getWidth() / 1, true);
			bubble16=Bitmap.createScaledBitmap(bubble16, bubble16.getWidth() / 4, bubble16.getWidth() / 4, true);
			bubble17=Bitmap.createScaledBitmap(bubble17, bubble17.getWidth() / 3, bubble17.getWidth() / 3, true);
			bubble18=Bitmap.createScaledBitmap(bubble18, bubble18.getWidth() / 3, bubble18.getWidth() / 3, true);
			bubble19=Bitmap.createScaledBitmap(bubble19, bubble19.getWidth() / 2, bubble19.getWidth() / 2, true);
			bubble20=Bitmap.createScaledBitmap(bubble20, bubble20.getWidth() / 2, bubble20.getWidth() / 2, true);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void startAnimation() {
		timer = new Timer();
		// First redraw after 1000 ms, then every 100 ms, i.e. about 10 steps per second.
		timer.schedule(new MyTimer(), 1000, 100);

	}
	public void stopAnimation() {
		if (timer != null) {
			timer.cancel();
			// Clearing the reference is what makes isAnimated return false.
			timer = null;
		}
	}

	public boolean isAnimated() {
		return timer != null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

			// Bubbles anchored in the right or lower half subtract x or y, while the others add
			// them. The groups therefore move in mirrored directions from the same offset.
			// Example: at width 400, bubble1's left edge is 200 + 100 - x = 300 - x.
			canvas.drawBitmap(bubble1, ((getWidth()/2))+(getWidth()/4)-x, ((getHeight()/2))+(getHeight()/4)-y, paint);
			canvas.drawBitmap(bubble2, ((getWidth()/2))+(getWidth()/3)-x, (getHeight()/10)+y, paint);
			canvas.drawBitmap(bubble3, (getWidth()/10)+x, ((getHeight()/2))+(getHeight()/4)-y, paint);
			canvas.drawBitmap(bubble4, (getWidth()/6)+x, (getHeight()/8)+y, paint);
			canvas.drawBitmap(bubble5, (getWidth()/8)+x, ((getHeight()/2))+(getHeight()/3)-y, paint);
			canvas.drawBitmap(bubble6, (getWidth()/4)+x, ((getHeight()/2))-y, paint);
			canvas.drawBitmap(bubble7, (getWidth()/4)+x, (getHeight()/4)+y, paint);
			canvas.drawBitmap(bubble8, ((getWidth()/2))+(getWidth()/6)-x, ((getHeight()/2))+(getHeight()/4)-y, paint);
			canvas.drawBitmap(bubble9, (getWidth()/3)+x, (getHeight()/6)+y, paint);
			canvas.drawBitmap(bubble10, ((getWidth()/2))+(getWidth()/5)-x, ((getHeight()/2))-y, paint);
			canvas.drawBitmap(bubble11, ((getWidth()/2))+(getWidth()/6)-x, ((getHeight()/2))+y, paint);
			canvas.drawBitmap(bubble12, ((getWidth()/2))+(getWidth()/4)-x, (getHeight()/8)+y, paint);
			canvas.drawBitmap(bubble13, (getWidth()/10)+x, (getHeight()/6)+y, paint);
			canvas.drawBitmap(bubble14, (getWidth()/6)+x, (getHeight()/4)+y, paint);
			canvas.drawBitmap(bubble15, (getWidth()/3)+x, ((getHeight()/2))+(getHeight()/4)-y, paint);
			canvas.drawBitmap(bubble16, ((getWidth()/2))+(getWidth()/5)-x, (getHeight()/4)+y, paint);
			canvas.drawBitmap(bubble17, (getWidth()/8)+x, ((getHeight()/2))-y, paint);
			canvas.drawBitmap(bubble18, ((getWidth()/2))+(getWidth()/3)-x, (getHeight()/6)+y, paint);
			canvas.drawBitmap(bubble19, (getWidth()/4)+x, (getHeight()/10)+y, paint);
			canvas.drawBitmap(bubble20, (getWidth()/4)+x, ((getHeight()/2))+(getHeight()/4)-y, paint);
		

	
		

		// The offset advances on every draw, whether the redraw came from the timer or from
		// anything else. In each branch only the first bound that trips is handled because of the
		// else-if. Right-down and left-down test horizontal first; right-up tests vertical first;
		// left-up tests horizontal first.
		if (isRight && isDown) {

			x += step1;
			y += step1;
			// Example at width 400: the right bound trips when x + 40 > 380, i.e. x > 340. Moving
			// right-down from 0 at 2 px, that is frame 171 (x = 342), and motion turns left-down.
			if (x + (getWidth() / 10) > (getWidth() - (getWidth() / 20))) {
				isRight = false;
				isLeft = true;

			} else if (y + (getHeight() / 10) > (getHeight() - (getHeight() / 20))) {
				isDown = false;
				isUp = true;

			}

		} else if (isRight && isUp) {
			x += step2;
			y -= step2;
			// Example at height 800: the top bound trips when y + 80 < 100, i.e. y < 20. The
			// bottom bound at 498 trips when y + 80 > 760, i.e. y > 680.
			if (y + (getHeight() / 10) < (getHeight() / 8)) {
				isUp = false;
				isDown = true;

			}

			else if (x + (getWidth() / 10) > (getWidth() - (getWidth() / 20))) {
				isRight = false;
				isLeft = true;

			}

		} else if (isLeft && isDown) {
			x -= step3;
			y += step3;
			// At width 400 the left bound trips when x + 40 < 50, i.e. x < 10.
			if (x + (getWidth() / 10) < (getWidth() / 8)) {
				isLeft = false;
				isRight = true;

			}

			else if (y + (getHeight() / 10) > (getHeight() - (getHeight() / 20))) {
				isDown = false;
				isUp = true;

			}

		} else if (isLeft && isUp) {
			x -= step4;
			y -= step4;
			if (x + (getWidth() / 10) < (getWidth() / 8)) {
				isLeft = false;
				isRight = true;

			}

			else if (y + (getHeight() / 10) < (getHeight() / 8)) {
				isUp = false;
				isDown = true;

			}

		}

	}

	class MyTimer extends TimerTask {

		@Override
		public void run() {
			// TimerTask runs on the timer's thread, so postInvalidate is used to schedule onDraw
			// on the UI thread.
			postInvalidate();

		}

	}

}
