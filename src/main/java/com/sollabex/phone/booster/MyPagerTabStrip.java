/*
 * Pager tab strip that takes its indicator color from its XML attributes.
 */
package com.sollabex.phone.booster;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerTabStrip;
import android.util.AttributeSet;

public class MyPagerTabStrip extends PagerTabStrip {

    public MyPagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyPagerTabStrip);
        // Index 0 of the styleable is read, and when it is unset opaque white 0xFFFFFFFF is used.
        setTabIndicatorColor(a.getColor(0, 0xFFFFFFFF));
        a.recycle();
    }
}
