/*
 * Wraps the old creator and listener in AndroidX ones, which wrap each AndroidX menu and bridge in
 * a fresh old-type object per callback.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Stand-in for the support-library SwipeMenuRecyclerView: hands on to the AndroidX
 * SwipeRecyclerView (com.yanzhenjie.recyclerview:x), adapting the old creator and click listener
 * types. As there, setSwipeMenuCreator must be called before setAdapter.
 */
public class SwipeMenuRecyclerView extends SwipeRecyclerView {

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(final SwipeMenuCreator creator) {
        setSwipeMenuCreator(new com.yanzhenjie.recyclerview.SwipeMenuCreator() {
            @Override
            public void onCreateMenu(com.yanzhenjie.recyclerview.SwipeMenu leftMenu,
                                     com.yanzhenjie.recyclerview.SwipeMenu rightMenu, int viewType) {
                creator.onCreateMenu(new SwipeMenu(leftMenu), new SwipeMenu(rightMenu), viewType);
            }
        });
    }

    public void setSwipeMenuItemClickListener(final SwipeMenuItemClickListener listener) {
        setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(com.yanzhenjie.recyclerview.SwipeMenuBridge menuBridge, int adapterPosition) {
                listener.onItemClick(new SwipeMenuBridge(menuBridge, adapterPosition));
            }
        });
    }
}
