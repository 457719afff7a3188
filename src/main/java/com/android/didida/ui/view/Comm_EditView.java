package com.android.didida.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.didida.R;
import com.android.didida.interface_.CommCallBack;

/**
 * Input row wrapping one EditText with a line below it. Reads android:hint, android:maxLength and
 * android:inputType from XML. The input callback gets the whole text (a String) on every change.
 */
public class Comm_EditView extends LinearLayout
{
    Context context;

    EditText et_input;

    CommCallBack inputCallBack;

    public Comm_EditView(Context context)
    {
        super(context);
        this.context = context;

        initView(null);
    }

    public Comm_EditView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;

        initView(attrs);
    }

    public Comm_EditView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView(attrs);
    }

    private void initView(AttributeSet attrs)
    {
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.widget_comm_editview, this);

        et_input = findViewById(R.id.cev_input);
        // Several of these views share one screen, so the inner id must not restore state.
        et_input.setSaveEnabled(false);

        if (attrs != null)
        {
            // Sorted by attribute id: hint, maxLength, inputType.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                    android.R.attr.hint, android.R.attr.maxLength, android.R.attr.inputType});

            et_input.setHint(a.getText(0));

            int maxLength = a.getInt(1, -1);
            if (maxLength >= 0)
                et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

            int inputType = a.getInt(2, InputType.TYPE_NULL);
            if (inputType != InputType.TYPE_NULL)
                et_input.setInputType(inputType);

            a.recycle();
        }

        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputCallBack != null)
                    inputCallBack.onResult(s.toString());
            }
        });
    }

    /**
     * Never null; "" when empty.
     */
    public String getText()
    {
        return et_input.getText().toString();
    }

    /**
     * The cursor goes to the end.
     */
    public void setText(String text)
    {
        et_input.setText(text);
        et_input.setSelection(et_input.getText().length());
    }

    public void setInputCallBack(CommCallBack callBack)
    {
        this.inputCallBack = callBack;
    }

    /**
     * Focus goes to the EditText.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect)
    {
        return et_input.requestFocus(direction, previouslyFocusedRect);
    }
}
