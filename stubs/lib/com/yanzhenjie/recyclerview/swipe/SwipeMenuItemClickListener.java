package com.yanzhenjie.recyclerview.swipe;

/**
 * Stand-in for the support-library SwipeMenuItemClickListener: told when a swipe menu item is
 * tapped (SwipeMenuRecyclerView adapts it to the AndroidX OnItemMenuClickListener).
 */
public interface SwipeMenuItemClickListener {

    void onItemClick(SwipeMenuBridge menuBridge);
}
