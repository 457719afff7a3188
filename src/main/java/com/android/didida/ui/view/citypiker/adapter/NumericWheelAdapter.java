package com.android.didida.ui.view.citypiker.adapter;

import android.content.Context;

/**
 * Items min..max: item i shows min + i, formatted with format (if given) and followed by the
 * label. For example (1, 12, "%02d") with label "月" makes item 2 show "03月".
 */
public class NumericWheelAdapter implements WheelViewAdapter
{
    int minValue, maxValue;

    String format;

    String label = "";

    int textSize = 16;

    public NumericWheelAdapter(Context context, int minValue, int maxValue)
    {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format)
    {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /**
     * Appended to every item's text.
     */
    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(int textSize)
    {
        this.textSize = textSize;
    }

    @Override
    public int getTextSize()
    {
        return textSize;
    }

    @Override
    public int getItemsCount()
    {
        return maxValue - minValue + 1;
    }

    @Override
    public String getItemText(int index)
    {
        int value = minValue + index;
        String text = format != null ? String.format(format, value) : Integer.toString(value);

        return text + label;
    }
}
