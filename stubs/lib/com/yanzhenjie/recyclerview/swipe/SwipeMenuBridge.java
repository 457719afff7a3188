package com.yanzhenjie.recyclerview.swipe;

/**
 * Stand-in for the support-library SwipeMenuBridge: the tapped menu item, as the AndroidX bridge
 * plus the adapter position of the swiped row.
 */
public class SwipeMenuBridge {

    private final com.yanzhenjie.recyclerview.SwipeMenuBridge bridge;
    private final int adapterPosition;

    public SwipeMenuBridge(com.yanzhenjie.recyclerview.SwipeMenuBridge bridge, int adapterPosition) {
        this.bridge = bridge;
        this.adapterPosition = adapterPosition;
    }

    /** Closes the open menu of the row. */
    public void closeMenu() {
        bridge.closeMenu();
    }

    /** Position of the swiped row in the adapter. */
    public int getAdapterPosition() {
        return adapterPosition;
    }

    /** Index of the tapped item within its menu. */
    public int getPosition() {
        return bridge.getPosition();
    }
}
