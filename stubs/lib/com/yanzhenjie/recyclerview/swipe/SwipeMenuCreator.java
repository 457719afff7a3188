package com.yanzhenjie.recyclerview.swipe;

/**
 * Stand-in for the support-library SwipeMenuCreator: fills the left and right menus of one item
 * view type (SwipeMenuRecyclerView adapts it to the AndroidX creator).
 */
public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
