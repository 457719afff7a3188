package cn.bingoogolapple.transformerstip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Stand-in for the TransformersTip popup library: shows a layout in a PopupWindow below a view
 * (the anchor), its left edge on the anchor's left edge, or its right edge on the anchor's right
 * edge when the tip gravity holds ALIGN_RIGHT; the dp offsets move it from there. It can dim what
 * is behind it and close on an outside touch. Subclasses fill the inflated layout in initView.
 */
public abstract class TransformersTip {

    /** Tip gravity flag: the tip's right edge on the anchor's right edge. */
    public static final int ALIGN_RIGHT = 0x10;

    private static final float DIM_AMOUNT = 0.4f;

    private final View anchorView;
    private final View contentView;
    private final PopupWindow popupWindow;
    private int tipGravity;
    private int offsetXDp;
    private int offsetYDp;
    private boolean backgroundDimEnabled;

    public TransformersTip(View anchorView, int layoutId) {
        this.anchorView = anchorView;
        this.contentView = LayoutInflater.from(anchorView.getContext()).inflate(layoutId, null);
        this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Fills the inflated layout; called by show. */
    protected abstract void initView(View contentView);

    public TransformersTip setTipGravity(int tipGravity) {
        this.tipGravity = tipGravity;
        return this;
    }

    public TransformersTip setTipOffsetXDp(int offsetXDp) {
        this.offsetXDp = offsetXDp;
        return this;
    }

    public TransformersTip setTipOffsetYDp(int offsetYDp) {
        this.offsetYDp = offsetYDp;
        return this;
    }

    public TransformersTip setBackgroundDimEnabled(boolean backgroundDimEnabled) {
        this.backgroundDimEnabled = backgroundDimEnabled;
        return this;
    }

    public TransformersTip setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        popupWindow.setOutsideTouchable(dismissOnTouchOutside);
        popupWindow.setFocusable(dismissOnTouchOutside);
        return this;
    }

    public void show() {
        initView(contentView);
        // showAsDropDown places the tip's top-left at the anchor's bottom-left, plus (x, y).
        int x = 0;
        if ((tipGravity & ALIGN_RIGHT) != 0) {
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            x = anchorView.getWidth() - contentView.getMeasuredWidth();
        }
        popupWindow.showAsDropDown(anchorView, x + dp2px(offsetXDp), dp2px(offsetYDp));
        if (backgroundDimEnabled) {
            dimBehind();
        }
    }

    public void dismissTip() {
        popupWindow.dismiss();
    }

    /** Sets the dim-behind flag on the popup's own window. */
    private void dimBehind() {
        View root = contentView.getRootView();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = DIM_AMOUNT;
        WindowManager windowManager = (WindowManager) anchorView.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.updateViewLayout(root, params);
    }

    private int dp2px(int dp) {
        return Math.round(dp * anchorView.getResources().getDisplayMetrics().density);
    }
}
