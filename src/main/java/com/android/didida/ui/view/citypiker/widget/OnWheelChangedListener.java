package com.android.didida.ui.view.citypiker.widget;

/**
 * Hears each change of a WheelView's current item.
 */
public interface OnWheelChangedListener
{
    /**
     * @param wheel    the wheel that changed
     * @param oldValue the item shown before
     * @param newValue the item shown now
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
