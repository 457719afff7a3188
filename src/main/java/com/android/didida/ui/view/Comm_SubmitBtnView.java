/*
 * Wraps the view_comm_submit_btn layout so its tv_btn text view serves as a submit button whose
 * text, text size and background can be set from XML attributes, and whose background follows the
 * enabled state.
 */
package com.android.didida.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.didida.R;

public class Comm_SubmitBtnView extends RelativeLayout
{
    Context context;

    public TextView tv_btn;

    public Comm_SubmitBtnView(Context context)
    {
        super(context);
        this.context = context;

        initView(null);
    }

    public Comm_SubmitBtnView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;

        initView(attrs);
    }

    public Comm_SubmitBtnView(Context context, AttributeSet attrs,
                              int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView(attrs);
    }

    private void initView(AttributeSet attrs)
    {
        View.inflate(context, R.layout.view_comm_submit_btn, this);

        tv_btn = findViewById(R.id.tv_btn);

        if(attrs != null)
        {
            // Indexes are positions in the Comm_SubmitBtnView styleable array: 0 is read as a
            // background resource, 1 as the text and 2 as the size.
            TypedArray a = this.context.obtainStyledAttributes(attrs,R.styleable.Comm_SubmitBtnView);

            //获取TextView上的text的属性值
            String text = a.getString(1);
            // A missing text attribute gives null, which TextView shows as empty.
            tv_btn.setText(text);

            //获取tv_btn的字体大小
            int textSize = a.getInteger(2, 15);
            // The size defaults to 15 and is applied in sp.
            tv_btn.setTextSize(textSize);

            //获取背景资源属性值
            int resourceId = a.getResourceId(0, -1);

            // -1 marks an absent attribute, and the layout's own background is kept.
            if (resourceId != -1)
            {
                tv_btn.setBackgroundResource(resourceId);
            }


            //最后一步，回收TypedArray的资源
            a.recycle();
        }

    }

    /**
     * Replaces any XML background with the main-color or light shape, so a call here overrides the
     * attribute applied in initView.
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);

        if(enabled)
            tv_btn.setBackgroundResource(R.drawable.shape_round8dp_maincolor);

        else
        {
            tv_btn.setBackgroundResource(R.drawable.shape_round8dp_maincolor_light);
        }


    }

    public void setText(String text)
    {
        this.tv_btn.setText(text);
    }
}
