/*
 * A circular gauge view: three ring bitmaps centred on the view, an arc that sweeps `progress`
 * degrees clockwise from the top, and two centred text lines ("Brightness" and a caller-supplied
 * string). onSizeChanged stores the size and picks the text size that onDraw later uses.
 * incrementProgress and decrementProgress redraw through spinHandler, updateText redraws directly,
 * and setProgress and resetCount change progress without redrawing.
 */
package com.sollabex.phone.booster.charts.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.sollabex.phone.booster.R;

public class PersonalisedView extends View {

    public int progress;
    Paint paint;
    private Paint textPaint = new Paint();
    private int height;
    private int width;

    private String[] splitText = {"Brigthness", "100"};
    private String brigthNessPrcnt = "";

    Bitmap innerCircle;
    Bitmap middleCircle;
    Bitmap outerCircle;

    Context context;

    public PersonalisedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.gray));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);

        textPaint.setColor(Color.GRAY);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);

        innerCircle = BitmapFactory.decodeResource(context.getResources(),R.drawable.inner_circle);
        middleCircle = BitmapFactory.decodeResource(context.getResources(),R.drawable.middle_circle);
        outerCircle = BitmapFactory.decodeResource(context.getResources(),R.drawable.outer_circle);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the view, so
     * invalidate runs there even when progress is changed from another thread.
     */
    Handler spinHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            invalidate();
        }
    };

    @Override
    protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        width = newWidth;
        height = newHeight;
        // Views taller than 600 pixels get 40-pixel text; all others get 22.
        if (height > 600) {
            textPaint.setTextSize(40);
        } else {
            textPaint.setTextSize(22);
        }
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);

    }

    @Override
    public void onDraw(Canvas canvas) {

        // Drawing outer, then middle, then inner puts the inner ring on top; each is centred by
        // subtracting half its size from the view's centre.
        canvas.drawBitmap(outerCircle,width / 2 - outerCircle.getWidth() / 2, height / 2 - outerCircle.getHeight() / 2, null);
        canvas.drawBitmap(middleCircle,width / 2 - middleCircle.getWidth() / 2, height / 2 - middleCircle.getHeight() / 2, null);
        canvas.drawBitmap(innerCircle,width / 2 - innerCircle.getWidth() / 2, height / 2 - innerCircle.getHeight() / 2, null);

         Paint p1 = new Paint();
        RectF rectBigChart = new RectF();
        // The arc bounds are the inner ring's bounds grown on each side by 1/22 of its size; for
        // example, a 220-pixel inner ring gives a radius of 110 + 10 = 120.
        rectBigChart.set((width / 2)-((innerCircle.getWidth() / 2)+(innerCircle.getWidth() / 22)), (height / 2)-((innerCircle.getHeight() / 2)+(innerCircle.getHeight() / 22)),(width / 2)+((innerCircle.getWidth() / 2)+(innerCircle.getWidth() / 22)), (height / 2)+((innerCircle.getHeight() / 2)+(innerCircle.getHeight() / 22)));

        p1.setColor(context.getResources().getColor(R.color.personalised_pie));

        // The stroke width is the middle ring's radius minus (the inner radius + 7); for example,
        // with a 300-pixel middle ring and a 220-pixel inner ring, 150 - 117 = 33.
        p1.setStrokeWidth(((middleCircle.getWidth() / 2)-((innerCircle.getWidth() / 2)+7)));
        p1.setAntiAlias(true);
        p1.setStyle(Paint.Style.STROKE);
        // A start angle of -90 is twelve o'clock; useCenter false draws only the ring stroke, not
        // a pie wedge.
        canvas.drawArc(rectBigChart, -90, progress, false, p1);

        float xHeight = textPaint.descent() - textPaint.ascent();
        // With ascent -30 and descent 8, xHeight is 38 and yPos is 11, so the label's baseline
        // sits 11 pixels above centre and the value's baseline 33 pixels below.
        float yPos = ((xHeight) / 2) - textPaint.descent();

        float xPercentPos = textPaint.measureText(brigthNessPrcnt) / 2.0f;

        canvas.drawText("Brightness", getWidth() / 2 - textPaint.measureText("Brightness") / 2, getHeight() / 2 - yPos, textPaint);

        float xPos = textPaint.measureText("Storage") / 2.0f;

        canvas.drawText(brigthNessPrcnt, getWidth() / 2 - textPaint.measureText(brigthNessPrcnt) / 2, getHeight() / 2 + 3 * yPos, textPaint);

        super.onDraw(canvas);
    }

    public void incrementProgress() {
        // The check happens before the increment, so progress stops at 361.
        if (progress <= 360)
            progress++;
        System.out.println("Got progress is " + progress);
        spinHandler.sendEmptyMessage(0);
    }

    public void decrementProgress() {

        // Progress never goes below 0.
        if (progress > 0)
            progress--;
        System.out.println("Got progress is " + progress);
        spinHandler.sendEmptyMessage(0);
    }

    /**
     * Nothing is redrawn here; the new value shows at the next invalidate.
     */
    public void setProgress(int progressTask) {
        this.progress = progressTask;
    }

    public void updateText(String ramPrcnt) {
        this.brigthNessPrcnt = ramPrcnt;
        // This redraws directly rather than through spinHandler.
        invalidate();
    }

    public void resetCount() {
        // This does not redraw either.
        this.progress = 0;
    }
}
