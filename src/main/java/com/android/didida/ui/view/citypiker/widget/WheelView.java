/*
 * Draws the adapter's items as rows around currentItem and turns touches into item changes.
 * setCurrentItem wraps or rejects the index and hands it to changeItem, which repaints and
 * notifies the listeners. While a drag is in progress, onTouchEvent adds finger movement to
 * scrollOffset, and settleOffset converts each half row of it into a one-item step through
 * changeItem. onDraw reads currentItem and scrollOffset to place every row. The adapter supplies
 * the count, texts and text size, and a null adapter counts as zero items.
 */
package com.android.didida.ui.view.citypiker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.didida.R;
import com.android.didida.ui.view.citypiker.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel drawn on a Canvas. visibleItems rows (5 by default) are shown, centred on
 * the current item, which sits in a band between two lines. Dragging moves one item per row
 * height and notifies the changing listeners at each step; a tap on a row selects it. In cyclic
 * mode the first item follows the last.
 */
public class WheelView extends View
{
    /**
     * Number of rows the view's height is split into; onMeasure also asks for 2.4 text heights per
     * row.
     */
    int visibleItems = 5;
    /**
     * Index into the adapter. settleOffset and setCurrentItem keep it inside 0..count-1, but
     * setViewAdapter does not re-check it.
     */
    int currentItem = 0;
    boolean cyclic = false;

    WheelViewAdapter adapter;

    /**
     * Called synchronously from changeItem in the order added, so during a drag they run once per
     * item passed.
     */
    List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * centerColor is for the row nearest the view's centre; otherColor is for every other row.
     */
    int centerColor, otherColor;

    /** Pixels the items are dragged from their rest position (positive = down). */
    float scrollOffset;
    /**
     * lastY is the previous event's y and feeds incremental scrolling; downY is the press position
     * and feeds the slop test.
     */
    float lastY, downY;
    boolean dragging;
    int touchSlop;

    public WheelView(Context context)
    {
        super(context);

        initView();
    }

    public WheelView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initView();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView()
    {
        centerColor = ContextCompat.getColor(getContext(), R.color.text_main);
        otherColor = ContextCompat.getColor(getContext(), R.color.text_grey);
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.line));
        // One dp of line width, but never thinner than 1 px on low-density screens.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        textPaint.setTextAlign(Paint.Align.CENTER);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * The current item is kept, even when it is past the end of a shorter adapter.
     */
    public void setViewAdapter(WheelViewAdapter adapter)
    {
        this.adapter = adapter;

        requestLayout();
        invalidate();
    }

    /**
     * Out-of-range indices wrap in cyclic mode and are ignored otherwise. Without items the index
     * is only stored.
     */
    public void setCurrentItem(int index)
    {
        // Worked example for count 12: index -1 gives ((-1 % 12) + 12) % 12 = 11, and 25 gives 1.
        // Without cyclic mode, both are rejected before this step.
        int count = getItemsCount();
        if (count > 0 && !cyclic && (index < 0 || index >= count))
            return;
        if (count > 0)
            index = ((index % count) + count) % count;

        // Drops any leftover drag offset so the chosen item is drawn at rest inside the band.
        scrollOffset = 0;
        changeItem(index);
    }

    public int getCurrentItem()
    {
        return currentItem;
    }

    public void setCyclic(boolean cyclic)
    {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count)
    {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener)
    {
        changingListeners.add(listener);
    }

    private int getItemsCount()
    {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void changeItem(int index)
    {
        int old = currentItem;
        currentItem = index;
        invalidate();

        // An unchanged index repaints but tells no listener.
        if (old != index)
            for (OnWheelChangedListener l : changingListeners)
                l.onChanged(this, old, index);
    }

    private float getTextSizePx()
    {
        int sp = adapter == null ? 16 : adapter.getTextSize();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private float getItemHeight()
    {
        // Float division lets the rows fill the height exactly, e.g. a height of 600 with 5 rows
        // gives 120.
        return getHeight() / (float) visibleItems;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        float textSize = getTextSizePx();
        // Example: 16 sp at density 2 is 32 px, so 5 rows want 32 * 2.4 * 5 = 384 px plus padding;
        // resolveSize still lets the parent's spec win.
        int height = (int) (textSize * 2.4f * visibleItems) + getPaddingTop() + getPaddingBottom();
        int width = (int) (textSize * 5) + getPaddingLeft() + getPaddingRight();

        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;

        // The band lines are drawn before the empty check, so a wheel without items still shows
        // its band.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);

        int count = getItemsCount();
        if (count == 0)
            return;

        textPaint.setTextSize(getTextSizePx());
        // ascent is negative and descent positive, so this shift puts the middle of the glyphs,
        // not the baseline, on each row's y.
        float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
        // One extra row on each side (offsets -3..3 for 5 visible rows) keeps the row sliding in
        // during a drag painted.
        int half = visibleItems / 2 + 1;

        for (int offset = -half; offset <= half; offset++)
        {
            int index = currentItem + offset;
            if (cyclic)
                index = ((index % count) + count) % count;
            else if (index < 0 || index >= count)
                continue;

            String text = adapter.getItemText(index);
            float y = centerY + offset * itemHeight + scrollOffset;
            // The highlight follows the drawn position rather than currentItem, so it moves with
            // the finger mid-drag.
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            textPaint.setColor(center ? centerColor : otherColor);
            canvas.drawText(text, centerX, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Returning false on the press means the wheel gets no further events of that gesture.
        if (!isEnabled() || getItemsCount() == 0)
            return false;

        float itemHeight = getItemHeight();

        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = event.getY();
                dragging = false;
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;

            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop)
                    dragging = true;
                if (dragging)
                {
                    // lastY is updated on every move, including those under the slop, so only the
                    // movement since the last event is added and the wheel does not jump by the
                    // slop distance.
                    scrollOffset += event.getY() - lastY;
                    settleOffset(itemHeight);
                    invalidate();
                }
                lastY = event.getY();
                return true;

            case MotionEvent.ACTION_UP:
                if (!dragging)
                {
                    // A tap on a row above or below the band selects that row.
                    int steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    if (steps != 0)
                        setCurrentItem(currentItem + steps);
                    performClick();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Whatever item settleOffset reached stays selected; only the partial offset snaps
                // back.
                scrollOffset = 0;
                dragging = false;
                invalidate();
                return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Turns each half row of drag into one item step. Without cyclic mode the drag stops at the
     * first and last items.
     */
    private void settleOffset(float itemHeight)
    {
        int count = getItemsCount();

        // A downward drag brings earlier items into the band. Example: with itemHeight 120, an
        // offset of 70 exceeds 60, so it becomes -50 and the item moves back one.
        while (scrollOffset > itemHeight / 2)
        {
            if (!cyclic && currentItem == 0)
            {
                // At the first item the offset stops at half a row, since nothing is drawn above
                // index 0.
                scrollOffset = Math.min(scrollOffset, itemHeight / 2);
                break;
            }
            scrollOffset -= itemHeight;
            // In cyclic mode, stepping back from 0 lands on count - 1.
            changeItem(cyclic ? (currentItem - 1 + count) % count : currentItem - 1);
        }

        while (scrollOffset < -itemHeight / 2)
        {
            // Same stop at the last item for an upward drag, where nothing is drawn past count -
            // 1.
            if (!cyclic && currentItem == count - 1)
            {
                scrollOffset = Math.max(scrollOffset, -itemHeight / 2);
                break;
            }
            scrollOffset += itemHeight;
            changeItem(cyclic ? (currentItem + 1) % count : currentItem + 1);
        }
    }
}
