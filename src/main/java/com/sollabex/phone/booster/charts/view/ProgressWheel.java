/*
 * Draws a circular gauge with four layers: a full rim arc, a bar arc, a centred value text and an
 * optional smaller label under it. The constructor reads colours, stroke widths and text size from
 * the ProgressWheel styleable attributes, with density-scaled defaults. Subclasses change only the
 * default bar colour through defaultBarColor, or the span through maxDegrees and startAngle. Every
 * mutator just writes a field and calls postInvalidate, and onDraw recomputes all geometry from
 * the current view size.
 */
package com.sollabex.phone.booster.charts.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.sollabex.phone.booster.R;

/**
 * A ring with an arc of progress degrees (0 to maxDegrees) and a text in the middle: the text set
 * by updatesText or the layout, else the progress as a percent of the ring. progress may be
 * stepped from worker threads and may run one step past either end; the arc is drawn clamped.
 */
public class ProgressWheel extends View {

	/**
	 * volatile so a value written on a worker thread is seen by the next onDraw on the UI thread.
	 */
	public volatile int progress;
	protected int maxDegrees = 360;
	protected int startAngle = -90;

	private Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF rect = new RectF();
	private String text;
	private String label = "";

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
		float density = getResources().getDisplayMetrics().density;
		text = a.getString(R.styleable.ProgressWheel_text);
		// defaultBarColor runs inside the super constructor, so an override must not read fields
		// of its own subclass, which are not yet set.
		barPaint.setColor(a.getColor(R.styleable.ProgressWheel_barColor, defaultBarColor()));
		rimPaint.setColor(a.getColor(R.styleable.ProgressWheel_rimColor, 0xFFDDDDDD));
		barPaint.setStrokeWidth(a.getDimension(R.styleable.ProgressWheel_barWidth, 12 * density));
		rimPaint.setStrokeWidth(a.getDimension(R.styleable.ProgressWheel_rimWidth, 12 * density));
		textPaint.setColor(a.getColor(R.styleable.ProgressWheel_textcolor, Color.DKGRAY));
		textPaint.setTextSize(a.getDimension(R.styleable.ProgressWheel_textsize, 22 * density));
		// Every attribute read happens before this; the TypedArray must not be touched after
		// recycle.
		a.recycle();
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeCap(Paint.Cap.ROUND);
		rimPaint.setStyle(Paint.Style.STROKE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		labelPaint.setTextAlign(Paint.Align.CENTER);
		labelPaint.setColor(textPaint.getColor());
		// The label is half the main text size in the same colour, and setTextSize keeps that
		// ratio.
		labelPaint.setTextSize(textPaint.getTextSize() / 2);
	}

	protected int defaultBarColor() {
		return 0xFF33B5E5;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Inset by half the thicker stroke plus one pixel so the stroked arcs stay inside the
		// view; 12 px strokes give an inset of 7.
		float inset = Math.max(barPaint.getStrokeWidth(), rimPaint.getStrokeWidth()) / 2 + 1;
		// The gauge fills the largest centred square, so a 300 by 200 view draws in a 200 square
		// starting 50 px from the left.
		float size = Math.min(getWidth(), getHeight());
		float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
		rect.set(left + inset, top + inset, left + size - inset, top + size - inset);
		canvas.drawArc(rect, startAngle, maxDegrees, false, rimPaint);
		// Clamps progress that has run past either end: 370 draws a full 360, and -1 draws
		// nothing.
		int sweep = Math.max(0, Math.min(progress, maxDegrees));
		canvas.drawArc(rect, startAngle, sweep, false, barPaint);
		// Integer percent of the span: a sweep of 180 of 360 shows "50%", as does 140 of 280 on
		// the open gauge.
		String value = text != null ? text : (sweep * 100 / maxDegrees) + "%";
		// ascent is negative, so subtracting half of descent plus ascent moves the baseline down
		// enough to centre the glyphs vertically.
		float y = getHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(value, getWidth() / 2, y, textPaint);
		if (label.length() > 0)
			canvas.drawText(label, getWidth() / 2, y + labelPaint.getTextSize() * 1.5f, labelPaint);
	}

	public void incrementProgress() {
		progress++;
		postInvalidate();
	}

	public void decrementProgress() {
		progress--;
		postInvalidate();
	}

	/** progress in degrees. */
	public void setProgress(int progress) {
		this.progress = progress;
		postInvalidate();
	}

	public void resetCount() {
		progress = 0;
		postInvalidate();
	}

	/** Size of the middle text, in sp. */
	public void setTextSize(int textSize) {
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
				getResources().getDisplayMetrics()));
		labelPaint.setTextSize(textPaint.getTextSize() / 2);
		postInvalidate();
	}

	public void updatesText(String value, String label) {
		this.text = value;
		this.label = label;
		postInvalidate();
	}
}
