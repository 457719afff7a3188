/*
 * Custom View that holds one boolean and draws itself: a pill-shaped track, with a white circle at
 * the right end when checked and at the left end when not. A click goes through performClick,
 * which flips the state with setChecked. This way, repainting and notifying the listener always
 * happen in one place.
 */
package com.android.didida.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.didida.R;

/**
 * On/off toggle drawn as a rounded track with a round thumb: mainColor when on, grey when off.
 * A click toggles it. The listener hears every change, from a click or from setChecked.
 */
public class SwitchButton extends View
{
    public interface OnCheckedChangeListener
    {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    boolean checked;

    OnCheckedChangeListener listener;

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    RectF track = new RectF();

    /**
     * Only offColor is initialised here; onColor is filled in by initView.
     */
    int onColor, offColor = 0xFFDDDDDD;

    public SwitchButton(Context context)
    {
        super(context);

        initView();
    }

    public SwitchButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initView();
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView()
    {
        onColor = ContextCompat.getColor(getContext(), R.color.mainColor);
        setClickable(true);
    }

    public boolean isChecked()
    {
        return checked;
    }

    /**
     * Notifies the listener only when the state changes.
     */
    public void setChecked(boolean checked)
    {
        if (this.checked == checked)
            return;

        this.checked = checked;
        invalidate();

        if (listener != null)
            listener.onCheckedChanged(this, checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener)
    {
        this.listener = listener;
    }

    @Override
    public boolean performClick()
    {
        // The state flips before super.performClick, so an attached OnClickListener already sees
        // the new value.
        setChecked(!checked);
        return super.performClick();
    }

    /**
     * 48dp x 28dp unless the layout gives a size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the spec is EXACTLY, or AT_MOST with less room than
        // the default; at density 3 the default is 144 x 84 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Padding that uses up the whole view leaves nothing to draw.
        if (w <= 0 || h <= 0)
            return;

        float left = getPaddingLeft(), top = getPaddingTop();
        // Half the height gives fully round ends and also places the thumb centre one radius in
        // from either end.
        float radius = h / 2;

        track.set(left, top, left + w, top + h);
        paint.setColor(checked ? onColor : offColor);
        canvas.drawRoundRect(track, radius, radius, paint);

        // The inset is h/14 but never under 2 px; at h = 84 it is 6, giving a thumb radius of 42 -
        // 6 = 36.
        float inset = Math.max(2, h / 14);
        float cx = checked ? left + w - radius : left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, radius - inset, paint);
    }
}
