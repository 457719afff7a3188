/*
 * Builds a phone-style keypad in code: twelve keys, three per row in four rows, over a
 * line-coloured background that shows through the gaps as separators. Each digit key passes its
 * text to addNumber on the linked PayPassWordView, the delete key calls deleteNumber, and the
 * blank key has no listener. setPayPassWordView must be called before any key is tapped, because
 * the listeners use that field without a check.
 */
package com.android.didida.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.didida.R;

/**
 * Numeric keypad: 1-9, 0 and 删除. Keys add or remove digits in the linked PayPassWordView.
 */
public class PayPassWord_InputView extends LinearLayout
{
    static final String DELETE = "删除";

    /**
     * The keys are read row by row: the blank at index 9 sits left of 0, and the delete key fills
     * the last cell.
     */
    static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    PayPassWordView payPassWordView;

    public PayPassWord_InputView(Context context)
    {
        super(context);

        initView();
    }

    public PayPassWord_InputView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initView();
    }

    public PayPassWord_InputView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView()
    {
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.line);

        float density = getResources().getDisplayMetrics().density;
        int height = (int) (54 * density);
        // The gap is the density truncated to whole pixels, with a minimum of 1 px; for example,
        // density 2.75 gives 2 px.
        int gap = Math.max(1, (int) density);

        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++)
        {
            // A new row starts at indices 0, 3, 6 and 9, so row is already set by the time a key
            // is added to it.
            if (i % 3 == 0)
            {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, height);
                rowLp.topMargin = gap;
                addView(row, rowLp);
            }

            // key is final so the click listener below can capture it.
            final String key = KEYS[i];
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(key);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.equals(DELETE) ? 16 : 22);

            // Width 0 with weight 1 splits each row into three equal keys.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // The first key in a row has no left margin, so separators appear only between keys.
            if (i % 3 > 0)
                lp.leftMargin = gap;
            row.addView(tv, lp);

            // The empty key is only a blank space.
            if (key.isEmpty())
            {
                tv.setBackgroundResource(R.color.bg_grey);
                continue;
            }

            tv.setBackgroundResource(R.drawable.widget_paypass_key_bg);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DELETE.equals(key))
                        payPassWordView.deleteNumber();
                    else
                        payPassWordView.addNumber(key);
                }
            });
        }
    }

    public void setPayPassWordView(PayPassWordView payPassWordView)
    {
        this.payPassWordView = payPassWordView;
    }
}
