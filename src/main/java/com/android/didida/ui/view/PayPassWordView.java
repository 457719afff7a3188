package com.android.didida.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.didida.R;

/**
 * Six boxes that show a dot per entered digit. The digits come from a linked
 * PayPassWord_InputView; the listener gets the password once the sixth digit is in.
 */
public class PayPassWordView extends LinearLayout
{
    public interface OnPayClickListener
    {
        void onPassFinish(String passContent);

        void onPayClose();

        void onPayForget();
    }

    public static final int LENGTH = 6;

    TextView[] boxes = new TextView[LENGTH];

    StringBuilder password = new StringBuilder();

    OnPayClickListener listener;

    public PayPassWordView(Context context)
    {
        super(context);

        initView();
    }

    public PayPassWordView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initView();
    }

    public PayPassWordView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView()
    {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        int size = dp(44);
        for (int i = 0; i < LENGTH; i++)
        {
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setBackgroundResource(R.drawable.widget_paypass_box);
            box.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            LayoutParams lp = new LayoutParams(size, size);
            if (i > 0)
                lp.leftMargin = dp(8);
            addView(box, lp);
            boxes[i] = box;
        }
    }

    public void setPayClickListener(OnPayClickListener listener)
    {
        this.listener = listener;
    }

    /**
     * Adds one digit; the sixth reports the password. A digit typed after a finished entry starts
     * a new one (for another try after a refused password).
     */
    public void addNumber(String digit)
    {
        if (password.length() >= LENGTH)
            password.setLength(0);

        password.append(digit);
        showDots();

        if (password.length() == LENGTH)
            listener.onPassFinish(password.toString());
    }

    /**
     * Removes the last digit, if any.
     */
    public void deleteNumber()
    {
        if (password.length() == 0)
            return;

        password.deleteCharAt(password.length() - 1);
        showDots();
    }

    private void showDots()
    {
        for (int i = 0; i < LENGTH; i++)
            boxes[i].setText(i < password.length() ? "●" : "");
    }

    private int dp(float dp)
    {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
