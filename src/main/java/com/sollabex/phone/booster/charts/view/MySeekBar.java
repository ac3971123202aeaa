/*
 * A SeekBar that can also draw a dot bitmap, rotated to match its progress, over the standard bar.
 * The bitmap comes from the DottedSeekBar styleable in init or from setDotsDrawable. onDraw turns
 * progress into an angle on each redraw.
 */
package com.sollabex.phone.booster.charts.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.sollabex.phone.booster.R;

public class MySeekBar extends SeekBar {

    private Bitmap mDotBitmap = null;
    int angle;

    public MySeekBar(Context context) {
        super(context);
        init(null);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray attrsArray = this.getContext().obtainStyledAttributes(attrs,
                R.styleable.DottedSeekBar, 0, 0);
        // Index 0 of the DottedSeekBar styleable holds the drawable reference; 0 means none was
        // set, which leaves mDotBitmap null so onDraw draws only the plain bar.
        int dotDrawable = attrsArray.getResourceId(0, 0);
        if (dotDrawable != 0)
            mDotBitmap = BitmapFactory.decodeResource(getResources(),
                    dotDrawable);
        attrsArray.recycle();

    }

    /**
     * Redraws the seekbar; the given dots are not used.
     *
     * @param dots An array of dots
     */
    public void setDots(int[] dots) {

        this.invalidate();
    }

    /**
     * Sets the bitmap that is drawn rotated according to the progress
     *
     * @param resource The resource id of the Drawable
     */
    public void setDotsDrawable(int resource) {
        mDotBitmap = BitmapFactory.decodeResource(getResources(), resource);
        this.invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        Matrix mRotater = new Matrix();

        // Integer arithmetic with the multiply done first, so progress 25 gives 25 * 360 / 100 =
        // 90 degrees instead of truncating to 0.
        angle = getProgress()
                * 360 / 100;
        // Returning after super.onDraw keeps the normal bar visible when no dot bitmap is set.
        if (mDotBitmap == null) {
            return;
        }
        // The pivot is the bitmap's own centre and the matrix has no translation, so the bitmap
        // spins in place at the canvas's top-left corner.
        mRotater.postRotate(angle, mDotBitmap.getWidth() / 2, mDotBitmap.getHeight() / 2);
        canvas.drawBitmap(mDotBitmap, mRotater, null);
    }
}
