package com.android.didida.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.android.didida.R;

/**
 * Password entry for a full screen: a PayPassWordView above a PayPassWord_InputView, linked
 * together. The listener is handed on to the PayPassWordView.
 */
public class PayPassView extends LinearLayout
{
    /**
     * The same callbacks as PayPassWordView's; the listener is handed on as it is.
     */
    public interface OnPayClickListener extends PayPassWordView.OnPayClickListener
    {
    }

    PayPassWordView ppv_display;
    PayPassWord_InputView ppv_keypad;

    public PayPassView(Context context)
    {
        super(context);

        initView();
    }

    public PayPassView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initView();
    }

    public PayPassView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView()
    {
        setOrientation(VERTICAL);
        View.inflate(getContext(), R.layout.widget_paypassview, this);

        ppv_display = findViewById(R.id.ppv_display);
        ppv_keypad = findViewById(R.id.ppv_keypad);

        ppv_keypad.setPayPassWordView(ppv_display);
    }

    public void setPayClickListener(OnPayClickListener listener)
    {
        ppv_display.setPayClickListener(listener);
    }
}
