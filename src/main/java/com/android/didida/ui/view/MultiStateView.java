package com.android.didida.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.didida.R;

/**
 * Shows one of four states over the same area: the content (the first child declared in XML),
 * a loading view, an empty view and an error view. Starts in CONTENT.
 * The empty view can be replaced with the layout given in app:msv_emptyView. All state views are
 * inflated in the constructor, so ids inside them can be found right after inflation.
 * A view with id msv_retry in the empty or error view runs the retry listener.
 */
public class MultiStateView extends FrameLayout
{
    public enum ViewState { CONTENT, LOADING, EMPTY, ERROR }

    View contentView, loadingView, emptyView, errorView;

    ViewState viewState = ViewState.CONTENT;

    View.OnClickListener retryListener;

    public MultiStateView(Context context)
    {
        super(context);

        initView(null);
    }

    public MultiStateView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initView(attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initView(attrs);
    }

    private void initView(AttributeSet attrs)
    {
        int emptyLayout = R.layout.widget_msv_empty;

        if (attrs != null)
        {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MultiStateView);
            emptyLayout = a.getResourceId(R.styleable.MultiStateView_msv_emptyView, emptyLayout);
            a.recycle();
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // The fields are set before addView, so addView can tell them from the content.
        loadingView = inflater.inflate(R.layout.widget_msv_loading, this, false);
        emptyView = inflater.inflate(emptyLayout, this, false);
        errorView = inflater.inflate(R.layout.widget_msv_error, this, false);

        addView(loadingView);
        addView(emptyView);
        addView(errorView);

        applyState();
    }

    /**
     * Every addView variant ends here. The first child that is not a state view is the content.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params)
    {
        super.addView(child, index, params);

        if (contentView == null && child != loadingView && child != emptyView && child != errorView)
        {
            contentView = child;
            applyState();
        }
    }

    public void setViewState(ViewState state)
    {
        viewState = state;
        applyState();
    }

    /**
     * The listener runs when the retry control of the error view (or of the empty view) is tapped.
     */
    public void setOnRetryListener(View.OnClickListener listener)
    {
        retryListener = listener;

        setRetry(errorView);
        setRetry(emptyView);
    }

    private void setRetry(View stateView)
    {
        View retry = stateView.findViewById(R.id.msv_retry);

        if (retry != null)
            retry.setOnClickListener(retryListener);
    }

    private void applyState()
    {
        if (contentView != null)
            contentView.setVisibility(viewState == ViewState.CONTENT ? VISIBLE : GONE);

        loadingView.setVisibility(viewState == ViewState.LOADING ? VISIBLE : GONE);
        emptyView.setVisibility(viewState == ViewState.EMPTY ? VISIBLE : GONE);
        errorView.setVisibility(viewState == ViewState.ERROR ? VISIBLE : GONE);
    }
}
