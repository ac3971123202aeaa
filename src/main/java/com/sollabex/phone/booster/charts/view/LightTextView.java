/*
 * TextView whose every constructor stores the context and applies the typeface from
 * CustomFontsLoader.getTypeface(context, 1), so inflated and code-built instances match.
 */
package com.sollabex.phone.booster.charts.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class LightTextView extends TextView
{
    private Context context;

    public LightTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public LightTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        init();
    }

    public LightTextView(Context context)
    {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Reads the context field, which each constructor sets before calling this.
     */
    public void init()
    {
        Typeface normalTypeface = CustomFontsLoader.getTypeface(context, 1);
        setTypeface(normalTypeface);
    }
}
