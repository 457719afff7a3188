package com.android.didida.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that clips its picture to rounded corners of radius currRound (px) when currMode is 2.
 * Any other mode draws as a plain ImageView.
 */
public class RoundImageView extends AppCompatImageView
{
    public static final int MODE_ROUND = 2;

    public int currMode;
    public int currRound;

    Path path = new Path();
    RectF rect = new RectF();

    public RoundImageView(Context context)
    {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (currMode == MODE_ROUND)
        {
            path.reset();
            rect.set(0, 0, getWidth(), getHeight());
            path.addRoundRect(rect, currRound, currRound, Path.Direction.CW);

            int save = canvas.save();
            canvas.clipPath(path);
            super.onDraw(canvas);
            canvas.restoreToCount(save);
        }
        else
        {
            super.onDraw(canvas);
        }
    }
}
