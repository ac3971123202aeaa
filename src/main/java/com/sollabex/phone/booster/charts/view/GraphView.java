/*
 * Draws a scrollable line chart of battery level against time: initializeTodaysData loads the
 * points, the x labels and the y step, onSizeChanged derives margins and grid spacing from the
 * view size, and onDraw paints the frame and labels (drawGraph) before the series with circle
 * markers (drawDataUsage). Scrolling moves the View's own scroll offset, and drawing adds scrollX
 * to frame coordinates so the axes stay on screen while the grid moves. Until the first drag,
 * isFirstTime makes both drawing methods shift content left by scrollIndex grid steps. The first
 * onScroll swaps that shift for a real scrollTo over the same distance.
 */
package com.sollabex.phone.booster.charts.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.sollabex.Analyser.BatteryDischargeStat;
import com.sollabex.Analyser.Util;
import com.sollabex.phone.booster.R;

import java.util.ArrayList;

public class GraphView extends View {
    /**
     * Hit boxes for the bottom labels, one slot per label, sized by initializeTodaysData; static,
     * so every GraphView shares them, and ACTION_UP skips null slots.
     */
    static Rect rect[];
    /**
     * Labels under the x axis, one per grid step; static and replaced by initializeTodaysData, so
     * the last loaded set applies to all instances. Starting empty means a draw before any data
     * shows no labels.
     */
    static String[] strBottomEntry = new String[0];
    static int maxDistance = 0;
    /*
     * Graph parameters
     */
    int diff;
    int diff2;
    /**
     * Label slots walked in the current drawGraph pass: the larger of label count and visible
     * slots, plus the steps scrolled past, plus one.
     */
    private int maxYLines;
    /**
     * Whole grid steps scrolled off the left (scrollX / step), set in drawGraph; onScroll lets a
     * drag move forward only while more than six labels lie beyond this count.
     */
    private int extendedYLines;
    /*
     * Margins from Borders
     */
    private int vSpace;
    /**
     * Left margin for the y labels, 12% of width; hBorderGap is the right gap, 4% of width. vSpace
     * and these are all set in onSizeChanged.
     */
    private int hSpace;
    /*
     * During scroll it will have a value in pixels
     */
    private int scrollX;
    /**
     * Top gap above the highest tick, 8% of height; hEntryHeight is the strip above vSpace that
     * holds the x labels, so the x axis sits at height - vSpace - hEntryHeight.
     */
    private int vBorderGap;
    private int hBorderGap;
    private int hEntryHeight;
    /**
     * One x grid step in pixels (plot width / 6), but both drawing methods also use it as a
     * walking cursor, so every method that needs the step recomputes it first; yDiff is likewise
     * one y step (plot height / 5) reused as a running offset.
     */
    private int xDiff;
    private int yDiff;
    /**
     * Grid steps that fit in the plot width; onScroll only scrolls when there are more labels than
     * this.
     */
    private int maxXPoints;
    private Resources resources;
    /**
     * Value between y ticks: a level of valueDiff sits one yDiff above the axis, so with 20 the
     * ticks read 20 to 100. Zero makes drawDataUsage divide by zero, which onDraw catches.
     */
    private int valueDiff;
    private int inner_circle_radius;
    private int outer_circle_radius;
    /*
     * True until the user scrolls the graph for the first time
     */
    private boolean isFirstTime = true;

    /** Paints used for axes, text and the graph */
    private Paint paint, line_paint, text_paint, bottom_text_paint,
            graph_paint, circle_paint, bg_paint;
    Context context;
    private GestureDetector mGestureDetector;
    /**
     * Set by onScroll while labels remain beyond the view; then drags move the graph both ways,
     * otherwise only drags back toward earlier labels (negative distanceX) apply.
     */
    private boolean isBackward = false;
    /**
     * Guards the one-time jump by scrollIndex steps on the first scroll.
     */
    private boolean isScroll = true;
    /*
     * Number of x-axis steps the graph is initially shifted by, derived from
     * the first battery state change time
     */
    int scrollIndex;
    /*
     * Index of the touched bottom entry
     */
    int indexGreen;
    /*
     * Data Arrays for Battery Status
     */
    int[] battery_level = new int[] {};
    /**
     * Parallel to battery_level: entry i is the time of point i as returned by
     * Util.formatGraphTimeUnit, where 120 units span one x grid step.
     */
    int[] battery_state_change_time = new int[] {};
    /*
     * TouchHandler
     */
    int minX = 0;
    /**
     * Window of label indices switched by edge drags in the touch listener: 0..8 first, then from
     * 8 or 16 to the last label.
     */
    int maxX = 8;

    /**
     * Every event goes to the gesture detector first, which handles drags through onScroll; only
     * events it does not consume reach the switch. Returning true keeps this view receiving the
     * rest of the gesture.
     */
    public View.OnTouchListener mTouch = new View.OnTouchListener() {
        public boolean onTouch(View view, MotionEvent me) {
            if (!mGestureDetector.onTouchEvent(me)) {
                int action = me.getAction();

                int x = (int) me.getX();
                int y = (int) me.getY();

                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        // A drag within 10 px of the left edge pages forward from the current page
                        // to the last label; a maxX other than 8 or 16 is left unchanged.
                        if (x <= 10) {
                            if (maxX == 8) {
                                minX = 8;
                                maxX = strBottomEntry.length - 1;
                            } else if (maxX == 16) {
                                minX = 16;
                                maxX = strBottomEntry.length - 1;
                            }
                        }
                        // A drag at x of 340 px or more returns to the first page; both thresholds
                        // are raw pixels, not scaled by density.
                        if (x >= 340) {
                            minX = 0;
                            maxX = 8;
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        if (rect != null && rect.length > 0) {
                            // Picks the label whose hit box holds the lift point; where boxes
                            // overlap, the highest index wins.
                            for (int i = 0; i < rect.length; i++) {
                                if (rect[i] != null) {
                                    if (rect[i].contains(x, y)) {
                                        indexGreen = i;
                                    }
                                }
                            }

                        }
                        break;
                }
            }
            return true;
        }
    };

    /**
     * Builds the paints once, scaling text size, stroke width and circle radii by display density,
     * then installs the touch listener and the gesture detector that drives scrolling.
     */
    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.resources = this.getResources();

        // create the Paint and set its color
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);

        line_paint = new Paint();
        line_paint.setColor(Color.WHITE);
        line_paint.setAntiAlias(true);
        line_paint.setStrokeCap(Paint.Cap.ROUND);

        text_paint = new Paint();
        text_paint.setColor(Color.WHITE);
        // Density multiplies every size below, e.g. text at 14 × 2.0 = 28 px on a density-2
        // screen.
        float scale = resources.getDisplayMetrics().density;
        text_paint.setTextSize(14 * scale);
        text_paint.setAntiAlias(true);
        text_paint.setStrokeCap(Paint.Cap.ROUND);

        bottom_text_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottom_text_paint.setARGB(255, 255, 255, 255);
        bottom_text_paint.setTextSize(14 * scale);
        bottom_text_paint.setAntiAlias(true);
        bottom_text_paint.setStrokeCap(Paint.Cap.ROUND);

        graph_paint = new Paint();
        graph_paint.setAntiAlias(true);
        graph_paint.setStrokeCap(Paint.Cap.ROUND);
        graph_paint.setStrokeWidth(2 * scale);
        graph_paint.setColor(resources.getColor(R.color.green));

        circle_paint = new Paint();
        circle_paint.setAntiAlias(true);
        circle_paint.setStrokeCap(Paint.Cap.ROUND);
        circle_paint.setStrokeWidth(2 * scale);
        circle_paint.setColor(resources.getColor(R.color.transparent_green));

        bg_paint = new Paint();
        bg_paint.setColor(resources.getColor(R.color.transparent_white));

        // Each marker is a translucent ring of radius 10 density units under a dot of 5 drawn with
        // the series paint.
        inner_circle_radius = (int) (5 * scale);
        outer_circle_radius = (int) (10 * scale);
        this.setOnTouchListener(mTouch);
        mGestureDetector = new GestureDetector(
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                            float distanceX, float distanceY) {

                        // Recomputed because the drawing methods leave xDiff holding a cursor
                        // position, not the step.
                        xDiff = (getWidth() - hSpace - hBorderGap) / 6;
                        isFirstTime = false;
                        // Jump to the initial scroll position once
                        if (isScroll) {
                            // Moves the real scroll offset by the same scrollIndex steps the
                            // first-time drawing faked, so content stays put as the shift changes
                            // hands; e.g. 140 px steps and scrollIndex 3 give scrollTo(420).
                            scrollTo(xDiff * scrollIndex, getScrollY());
                            isScroll = false;
                        }
                        if (strBottomEntry.length > maxXPoints) {
                            scrollX = getScrollX();
                            if (extendedYLines + 6 < strBottomEntry.length) {
                                isBackward = true;
                                // distanceX is the drag since the last event, positive when the
                                // finger moves left, so adding it brings later labels into view.
                                scrollX = (int) (scrollX + distanceX);
                            } else {
                                isBackward = false;
                            }
                            if (distanceX < 0 && !isBackward) {
                                scrollX = (int) (scrollX + distanceX);
                            }

                            // Clamped so the graph never scrolls before its start.
                            if (scrollX < 0) {
                                scrollX = 0;
                            }
                            // invalidate makes onDraw repaint with the new scrollX.
                            scrollTo(scrollX, getScrollY());
                            invalidate();
                        }
                        return true;

                    }
                });

    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    /**
     * Example: 1000×600 px gives hSpace 120, hBorderGap 40, an 840 px plot, xDiff 140 and
     * maxXPoints 6; vSpace, vBorderGap and hEntryHeight are 48 each, so yDiff = (600 - 144) / 5 =
     * 91. A plot under 6 px wide makes xDiff 0 and the maxXPoints division throws.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        vSpace = h * 8 / 100;
        hSpace = w * 12 / 100;
        hBorderGap = w * 4 / 100;
        vBorderGap = h * 8 / 100;
        hEntryHeight = h * 8 / 100;
        xDiff = (getWidth() - hSpace - hBorderGap) / 6;
        yDiff = (getHeight() - vSpace - hEntryHeight - vBorderGap) / 5;
        maxXPoints = (getWidth() - hSpace - hBorderGap) / xDiff;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Copies level and time of each item into the parallel arrays, stores the y step and labels,
     * sizes the hit-box array to the labels and picks scrollIndex from the first time. seriesItems
     * must be non-empty, since element 0 is read unconditionally; the method does not itself
     * invalidate.
     */
    public void initializeTodaysData(ArrayList<BatteryDischargeStat> seriesItems, int valueDiff, String[] strBottomEntry) {
        battery_level = new int[seriesItems.size()];
        battery_state_change_time = new int[seriesItems.size()];
        rect = new Rect[(strBottomEntry.length)];
        this.valueDiff = valueDiff;
        this.strBottomEntry = strBottomEntry;
        int j = 0;

        for (int i = 0; i < seriesItems.size(); i++) {
            battery_level[j] = seriesItems.get(i).getPercentage();
            System.out.println("TIme obtained is " + Util.formatGraphTimeUnit(seriesItems.get(i).getChargeTime()));
            battery_state_change_time[j] = Util.formatGraphTimeUnit(seriesItems.get(i).getChargeTime());
            j++;
        }

        // Each 120 units of first time from 240 on adds one initial step, capped at 5: a first
        // time of 500 gives 3, while one under 240 leaves scrollIndex as it was (0 on a new view).
        if (battery_state_change_time[0] >= 240 && battery_state_change_time[0] < 360) {
            scrollIndex = 1;
        } else if (battery_state_change_time[0] >= 360 && battery_state_change_time[0] < 480) {
            scrollIndex = 2;
        } else if (battery_state_change_time[0] >= 480 && battery_state_change_time[0] < 600) {
            scrollIndex = 3;
        } else if (battery_state_change_time[0] >= 600 && battery_state_change_time[0] < 720) {
            scrollIndex = 4;
        } else if (battery_state_change_time[0] >= 720) {
            scrollIndex = 5;
        }


    }

    /**
     * If either step throws, e.g. on a zero valueDiff, the frame is drawn once more so the view
     * still shows axes and labels, and the trace is printed.
     */
    protected void onDraw(Canvas canvas) {
        try {

            drawGraph(canvas);

            drawDataUsage(canvas);
        } catch (Exception e) {
            drawGraph(canvas);
            e.printStackTrace();
        }
        super.onDraw(canvas);
    }

    /**
     * Adding scrollX to each x coordinate cancels the canvas scroll, so the axes and bands stay
     * fixed on screen.
     */
    public void drawGraph(Canvas canvas) {
        int xVal, yVal;
        // Horizontal Line
        canvas.drawLine(hSpace + scrollX, getHeight() - vSpace - hEntryHeight,
                getWidth() + scrollX - hBorderGap, getHeight() - vSpace
                        - hEntryHeight, paint); // (startX, startY, stopX, stopY)

        // yDiff grows inside the loops, hence it is reset from the height here and again before
        // the bands.
        yDiff = (getHeight() - vSpace - hEntryHeight - vBorderGap) / 5;
        int yDiffTemp = yDiff;
        // Vertical Line
        xVal = hSpace + scrollX;
        yVal = vBorderGap;
        canvas.drawLine(xVal, yVal, hSpace + scrollX, getHeight() - vSpace
                - hEntryHeight, paint); // (startX, startY, stopX, stopY)

        int value = valueDiff;
        // Y-axis ticks and value labels
        int i;
        // Five ticks at 1 to 5 steps above the axis, labelled valueDiff to 5 × valueDiff; each
        // label ends left of the axis by the width of " value" plus a third of it, and is lowered
        // half the text size to centre it on its tick.
        for (i = 0; i < 5; i++) {
            canvas.drawLine(hSpace + scrollX - 5, getHeight() - vSpace
                    - hEntryHeight - yDiff, hSpace + scrollX + 5, getHeight()
                    - vSpace - hEntryHeight - yDiff, line_paint);
            canvas.drawText("" + value, hSpace + scrollX
                            - text_paint.measureText(" " + value)
                            - text_paint.measureText(" " + value) / 3,
                    getHeight() - vSpace - hEntryHeight - yDiff
                            + text_paint.getTextSize() / 2, text_paint);
            yDiff = yDiff + yDiffTemp;
            value = value + valueDiff;
        }

        // Logic to Grey out Y values Alternatively
        yDiff = (getHeight() - vSpace - hEntryHeight - vBorderGap) / 5;
        yDiffTemp = yDiff;
        // Three bands covering steps 0–1, 2–3 and 4–5 above the axis, leaving the others unfilled
        // so rows alternate.
        for (i = 0; i <= 2; i++) {
            canvas.drawRect(hSpace + scrollX, getHeight() - vSpace
                    - hEntryHeight - yDiff, getWidth() + scrollX - hBorderGap,
                    (getHeight() - vSpace - hEntryHeight - yDiff)
                            + yDiffTemp, bg_paint);
            yDiff = yDiff + yDiffTemp * 2;
            value = value + valueDiff;
        }
        xDiff = (getWidth() - hSpace - hBorderGap) / 6;
        int xDiffTemp = xDiff;
        // Logic to Draw Small Lines representing the X-axis Separators
        for (i = 0; i < (getWidth() - hSpace - hBorderGap) / xDiffTemp; i++) {
            canvas.drawLine(hSpace + scrollX + xDiff, getHeight() - vSpace
                    - hEntryHeight - 5, hSpace + scrollX + xDiff, getHeight()
                    - vSpace - hEntryHeight + 5, paint);
            xDiff = xDiff + xDiffTemp;
        }
        xDiff = (getWidth() - hSpace - hBorderGap) / 6;
        xDiffTemp = xDiff;
        // Logic to draw X values
        if (strBottomEntry.length > (getWidth() - hSpace - hBorderGap)
                / xDiffTemp) {
            maxYLines = strBottomEntry.length;
        } else {
            maxYLines = (getWidth() - hSpace - hBorderGap) / xDiffTemp;
        }
        // Whole steps scrolled off lengthen the label walk so it reaches labels now in view, e.g.
        // scrollX 300 with 140 px steps adds 2 slots plus one.
        extendedYLines = scrollX / xDiffTemp;
        maxYLines = maxYLines + extendedYLines + 1;
        for (i = 0; i < maxYLines; i++) {
            // Label i is centred (i+1) steps right of the axis and skipped if that point is within
            // half a step of the visible left edge or beyond width + hBorderGap + scrollX.
            if ((hSpace + xDiff < hSpace + scrollX + xDiffTemp / 2)
                    || (hSpace + xDiff > getWidth() + hBorderGap + scrollX)) {
            } else {
                // Before the first scroll the text is taken scrollIndex labels later, matching the
                // series shift in drawDataUsage, while centring still uses the width of label i;
                // the label array must reach index scrollIndex + i.
                if (isFirstTime) {
                    if (i < strBottomEntry.length) {
                        canvas.drawText(strBottomEntry[scrollIndex + i], hSpace
                                        + xDiff - bottom_text_paint.measureText(strBottomEntry[i])
                                        / 2, getHeight() - vSpace / 2,
                                bottom_text_paint);
                    }
                } else {
                    if (i < strBottomEntry.length) {
                        canvas.drawText(strBottomEntry[i], hSpace + xDiff
                                        - bottom_text_paint.measureText(strBottomEntry[i]) / 2,
                                getHeight() - vSpace / 2, bottom_text_paint);
                    }
                }
            }
            xDiff = xDiff + xDiffTemp;
            value = value + valueDiff;
        }

    }

    /**
     * Draws straight segments between consecutive points and circle markers at x grid steps: a
     * point exactly on a step gets a marker at its level, steps between two points get one at the
     * mean height of both ends. Time t maps to x = hSpace + t × step / 120 and level L to y = axis
     * - L × yDiff / valueDiff; e.g. step 140, yDiff 91, valueDiff 20, t 300, L 50 gives 350 px
     * right of hSpace and 227 px above the axis.
     */
    public void drawDataUsage(Canvas canvas) {
        xDiff = (getWidth() - hSpace - hBorderGap) / 6;
        yDiff = (getHeight() - vSpace - hEntryHeight - vBorderGap) / 5;
        int xDiffTemp = xDiff;
        int first_height, second_height, average_height, f_height, s_height, a_height;
        // The marker cursor xDiff starts one step right of the axis before the first scroll, and
        // at scrollIndex steps afterwards.
        if (isFirstTime) {

        } else {
            xDiff = scrollIndex * xDiffTemp;
        }

        // Each iteration draws the segment from point i to point i + 1
        for (int i = 0; i < battery_level.length - 1; i++) {

            // Hide segments lying entirely left of the visible area
            if (((hSpace + battery_state_change_time[i] * xDiffTemp / 120 <= hSpace
                    + scrollX) && (hSpace + battery_state_change_time[i + 1]
                    * xDiffTemp / 120 <= hSpace + scrollX))) {
                // Hides the line and inner dots of a segment wholly left of the visible edge;
                // outer rings use circle_paint and keep only their own visibility test.
                graph_paint.setColor(Color.TRANSPARENT);
            }
            // Before the first scroll, point x values are shifted left by scrollIndex steps
            // (scrollIndex × 120 × step / 120), matching the labels drawn by drawGraph.
            if (isFirstTime) {
                // Start paint separately for the first time when vertex occurs at
                // the starting of the graph
                if (hSpace + xDiff == hSpace + battery_state_change_time[i]
                        * xDiffTemp / 120
                        - scrollIndex * 120 * xDiffTemp / 120) {
                    // Markers within a third of a step of the visible left edge, or past the right
                    // bound, are skipped, but the cursor still advances.
                    if ((hSpace + xDiff < hSpace + scrollX + xDiffTemp / 3)
                            || (hSpace + xDiff > getWidth() + hBorderGap + scrollX)) {
                    } else {
                        canvas.drawCircle(hSpace + xDiff, getHeight() - vSpace
                                        - hEntryHeight - battery_level[i] * yDiff
                                        / valueDiff, outer_circle_radius , circle_paint);
                        canvas.drawCircle(hSpace + xDiff, getHeight() - vSpace
                                        - hEntryHeight - battery_level[i] * yDiff
                                        / valueDiff, inner_circle_radius, graph_paint);
                    }
                    xDiff = xDiff + xDiffTemp;
                    // A second marker goes one step later if that still falls before the next
                    // point, at the mean of both end heights; e.g. heights 300 and 200 px give
                    // 250.
                    if (hSpace + xDiff < hSpace
                            + battery_state_change_time[i + 1] * xDiffTemp / 120
                            - scrollIndex * 120 * xDiffTemp / 120) {
                        first_height = getHeight() - vSpace - hEntryHeight
                                - battery_level[i] * yDiff / valueDiff;
                        second_height = getHeight() - vSpace - hEntryHeight
                                - battery_level[i + 1] * yDiff / valueDiff;
                        average_height = (first_height + second_height) / 2;

                        if ((hSpace + xDiff < hSpace + scrollX + xDiffTemp / 3)
                                || (hSpace + xDiff > getWidth() + hBorderGap
                                + scrollX)) {
                        } else {
                            canvas.drawCircle(hSpace + xDiff, average_height,
                                    outer_circle_radius, circle_paint);
                            canvas.drawCircle(hSpace + xDiff, average_height,
                                    inner_circle_radius, graph_paint);
                        }
                        xDiff = xDiff + xDiffTemp;
                    }
                } else if ((hSpace + xDiff > hSpace
                        + battery_state_change_time[i] * xDiffTemp / 120
                        - scrollIndex * 120 * xDiffTemp / 120)
                        && (hSpace + xDiff < hSpace
                        + battery_state_change_time[i + 1]
                        * xDiffTemp / 120 - scrollIndex * 120
                        * xDiffTemp / 120)) {
                    first_height = getHeight() - vSpace - hEntryHeight
                            - battery_level[i] * yDiff / valueDiff;
                    second_height = getHeight() - vSpace - hEntryHeight
                            - battery_level[i + 1] * yDiff / valueDiff;
                    average_height = (first_height + second_height) / 2;

                    if ((hSpace + xDiff < hSpace + scrollX + xDiffTemp / 3)
                            || (hSpace + xDiff > getWidth() + hBorderGap
                            + scrollX)) {
                    } else {
                        canvas.drawCircle(hSpace + xDiff, average_height,
                                outer_circle_radius, circle_paint);
                        canvas.drawCircle(hSpace + xDiff, average_height,
                                inner_circle_radius, graph_paint);
                    }

                    xDiff = xDiff + xDiffTemp;
                    if (hSpace + xDiff < hSpace
                            + battery_state_change_time[i + 1] * xDiffTemp / 120
                            - scrollIndex * 120 * xDiffTemp / 120) {
                        f_height = getHeight() - vSpace - hEntryHeight
                                - battery_level[i] * yDiff / valueDiff;
                        s_height = getHeight() - vSpace - hEntryHeight
                                - battery_level[i + 1] * yDiff / valueDiff;
                        a_height = (f_height + s_height) / 2;
                        if ((hSpace + xDiff < hSpace + scrollX + xDiffTemp / 3)
                                || (hSpace + xDiff > getWidth() + hBorderGap
                                + scrollX)) {
                        } else {
                            canvas.drawCircle(hSpace + xDiff, a_height,
                                    outer_circle_radius, 
                                    circle_paint);
                            canvas.drawCircle(hSpace + xDiff, a_height,
                                    inner_circle_radius,
                                    graph_paint);
                        }
                        xDiff = xDiff + xDiffTemp;
                    }

                } else if (hSpace + xDiff < hSpace
                        + battery_state_change_time[i] * xDiffTemp / 120
                        - scrollIndex * 120 * xDiffTemp / 120) {
                    // Cursor still behind point i: only one step is taken per segment, so a cursor
                    // several steps behind catches up over the following segments.
                    xDiff = xDiff + xDiffTemp;
                }
            } else {
                // Same marker walk without the scrollIndex shift, since after the first scroll the
                // real scroll offset carries it.
                if (hSpace + xDiff == hSpace + battery_state_change_time[i]
                        * xDiffTemp / 120) {

                    // Draws a green circle on the vertex

                    if ((hSpace + xDiff < hSpace + scrollX + xDiffTemp / 3)
                            || (hSpace + xDiff > getWidth() + hBorderGap + scrollX)) {
                    } else {
                        canvas.drawCircle(
                                hSpace + xDiff,
                                getHeight() - vSpace - hEntryHeight
                                        - battery_level[i] * yDiff / valueDiff,
                                outer_circle_radius,
                                circle_paint);
                        canvas.drawCircle(
                                hSpace + xDiff,
                                getHeight() - vSpace - hEntryHeight
                                        - battery_level[i] * yDiff / valueDiff,
                                inner_circle_radius,
                                graph_paint);
                    }
                    xDiff = xDiff + xDiffTemp;
                    // Paint green vertices in the graph
                    if (hSpace + xDiff < hSpace
                            + battery_state_change_time[i + 1] * xDiffTemp / 120) {
                        first_height = getHeight() - vSpace - hEntryHeight
                                - battery_level[i] * yDiff / valueDiff;
                        second_height = getHeight() - vSpace - hEntryHeight
                                - battery_level[i + 1] * yDiff / valueDiff;
                        average_height = (first_height + second_height) / 2;

                        if ((hSpace + xDiff < hSpace + scrollX + xDiffTemp / 3)
                                || (hSpace + xDiff > getWidth() + hBorderGap + scrollX)) {
                        } else {
                            canvas.drawCircle(hSpace + xDiff, average_height,
                                    outer_circle_radius, circle_paint);
                            canvas.drawCircle(hSpace + xDiff, average_height,
                                    inner_circle_radius, graph_paint);
                        }
                        xDiff = xDiff + xDiffTemp;
                    }

                } else if ((hSpace + xDiff > hSpace
                        + battery_state_change_time[i] * xDiffTemp / 120)
                        && (hSpace + xDiff < hSpace
                        + battery_state_change_time[i + 1] * xDiffTemp / 120)) {
                    first_height = getHeight() - vSpace - hEntryHeight
                            - battery_level[i] * yDiff / valueDiff;
                    second_height = getHeight() - vSpace - hEntryHeight
                            - battery_level[i + 1] * yDiff / valueDiff;
                    average_height = (first_height + second_height) / 2;

                    if ((hSpace + xDiff < hSpace + scrollX + xDiffTemp / 3)
                            || (hSpace + xDiff > getWidth() + hBorderGap + scrollX)) {
                    } else {
                        canvas.drawCircle(hSpace + xDiff, average_height,
                                outer_circle_radius,  circle_paint);
                        canvas.drawCircle(hSpace + xDiff, average_height,
                                inner_circle_radius, graph_paint);
                    }

                    xDiff = xDiff + xDiffTemp;
                    if (hSpace + xDiff < hSpace
                            + battery_state_change_time[i + 1] * xDiffTemp / 120) {
                        f_height = getHeight() - vSpace - hEntryHeight
                                - battery_level[i] * yDiff / valueDiff;
                        s_height = getHeight() - vSpace - hEntryHeight
                                - battery_level[i + 1] * yDiff / valueDiff;
                        a_height = (f_height + s_height) / 2;
                        if ((hSpace + xDiff < hSpace + scrollX + xDiffTemp / 3)
                                || (hSpace + xDiff > getWidth() + hBorderGap + scrollX)) {
                        } else {
                            canvas.drawCircle(hSpace + xDiff, a_height,
                                    outer_circle_radius, circle_paint);
                            canvas.drawCircle(hSpace + xDiff, a_height,
                                    inner_circle_radius, graph_paint);
                        }
                        xDiff = xDiff + xDiffTemp;
                    }

                } else if (hSpace + xDiff < hSpace
                        + battery_state_change_time[i] * xDiffTemp / 120) {
                    xDiff = xDiff + xDiffTemp;
                }
            }
            // Before the first scroll both ends of the line use the shifted x.
            if (isFirstTime) {
                canvas.drawLine(
                        hSpace + battery_state_change_time[i] * xDiffTemp / 120
                                - scrollIndex * 120 * xDiffTemp / 120,
                        getHeight() - vSpace - hEntryHeight
                                - battery_level[i] * yDiff / valueDiff,
                        hSpace + battery_state_change_time[i + 1] * xDiffTemp
                                / 120 - scrollIndex * 120 * xDiffTemp / 120,
                        getHeight() - vSpace - hEntryHeight
                                - battery_level[i + 1] * yDiff / valueDiff,
                        graph_paint);
            } else {
                // The clipped segment keeps point i's level at the edge rather than an
                // interpolated one.
                if (((hSpace + battery_state_change_time[i] * xDiffTemp / 120 <= hSpace
                        + scrollX))
                        && (hSpace + battery_state_change_time[i + 1]
                        * xDiffTemp / 120 > hSpace + scrollX)) {
                    // Segment crossing the left edge starts at the visible edge
                    canvas.drawLine(
                            hSpace + scrollX,
                            getHeight()
                                    - vSpace
                                    - hEntryHeight
                                    - battery_level[i] * yDiff
                                    / valueDiff,
                            hSpace + battery_state_change_time[i + 1]
                                    * xDiffTemp / 120,
                            getHeight()
                                    - vSpace
                                    - hEntryHeight
                                    - battery_level[i + 1] * yDiff / valueDiff,
                            graph_paint);
                } else {
                    canvas.drawLine(
                            hSpace + battery_state_change_time[i] * xDiffTemp
                                    / 120,
                            getHeight() - vSpace - hEntryHeight
                                    - battery_level[i] * yDiff / valueDiff,
                            hSpace + battery_state_change_time[i + 1]
                                    * xDiffTemp / 120,
                            getHeight() - vSpace - hEntryHeight
                                    - battery_level[i + 1] * yDiff / valueDiff,
                            graph_paint);
                }
            }
            // Restores the series colour in case this segment set it transparent, so the next
            // segment starts visible.
            graph_paint.setColor(resources.getColor(R.color.green));
        }
    }

}
