/*
 * Builds a settings row by inflating widget_comm_titleview into itself, then sets the left title
 * from the XML text attribute. Height, side padding and vertical centring are set in code rather
 * than in the layout. Callers set the right-hand text through setContext.
 */
package com.android.didida.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.didida.R;
import com.android.didida.util.Util;

/**
 * Settings row: the title from android:text on the left, a content text and an arrow on the right.
 * The whole row takes the click listener.
 */
public class Comm_TitleView extends LinearLayout
{
    Context context;

    TextView ctv_name, ctv_content;

    public Comm_TitleView(Context context)
    {
        super(context);
        this.context = context;

        initView(null);
    }

    public Comm_TitleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;

        initView(attrs);
    }

    public Comm_TitleView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView(attrs);
    }

    private void initView(AttributeSet attrs)
    {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(Util.dip2px(context, 50));
        setPadding(Util.dip2px(context, 15), 0, Util.dip2px(context, 15), 0);

        // With this as the root, the layout's views become children of this row, so the
        // findViewById calls below find them here.
        View.inflate(context, R.layout.widget_comm_titleview, this);

        ctv_name = findViewById(R.id.ctv_name);
        ctv_content = findViewById(R.id.ctv_content);

        // attrs is null only when the one-argument constructor is used; the title then keeps
        // whatever the layout gives it.
        if (attrs != null)
        {
            // Only android:text is requested, so index 0 is that attribute. recycle returns the
            // array once it has been read.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            ctv_name.setText(a.getText(0));
            a.recycle();
        }
    }

    /**
     * Sets the right-hand content text.
     */
    public void setContext(String text)
    {
        ctv_content.setText(text);
    }
}
