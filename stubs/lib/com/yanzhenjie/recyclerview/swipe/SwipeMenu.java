package com.yanzhenjie.recyclerview.swipe;

/**
 * Stand-in for the support-library SwipeMenu: wraps one menu (left or right) of the AndroidX
 * SwipeRecyclerView and hands the added items on to it.
 */
public class SwipeMenu {

    private final com.yanzhenjie.recyclerview.SwipeMenu menu;

    public SwipeMenu(com.yanzhenjie.recyclerview.SwipeMenu menu) {
        this.menu = menu;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menu.addMenuItem(item);
    }
}
