package com.android.didida.ui.view.citypiker.adapter;

/**
 * What a WheelView needs from its items.
 */
public interface WheelViewAdapter
{
    int getItemsCount();

    /**
     * Text of item index (0 to getItemsCount() - 1).
     */
    String getItemText(int index);

    /**
     * Text size in sp.
     */
    int getTextSize();
}
