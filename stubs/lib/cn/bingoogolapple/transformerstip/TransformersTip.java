package cn.bingoogolapple.transformerstip;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Stand-in for the TransformersTip popup library: shows a layout in a PopupWindow anchored to a
 * view. The tip gravity picks the side (above or below the anchor) and the horizontal alignment;
 * the dp offsets move it from there. Optionally dims what is behind it and closes on an outside
 * touch. Subclasses fill the inflated layout in initView.
 */
public abstract class TransformersTip {

    /** Horizontal alignment: the tip's left edge on the anchor's left edge. */
    public static final int ALIGN_LEFT = 0x01;
    /** Horizontal alignment: the tip centred on the anchor. */
    public static final int ALIGN_CENTER = 0x02;
    /** Horizontal alignment: the tip's right edge on the anchor's right edge. */
    public static final int ALIGN_RIGHT = 0x10;
    /** Side: the tip above the anchor. */
    public static final int TO_TOP = 0x40;
    /** Side: the tip below the anchor. */
    public static final int TO_BOTTOM = 0x80;

    private static final float DIM_AMOUNT = 0.4f;

    private final View anchorView;
    private final View contentView;
    private final PopupWindow popupWindow;
    private int tipGravity = TO_BOTTOM | ALIGN_CENTER;
    private int offsetXDp;
    private int offsetYDp;
    private boolean backgroundDimEnabled;
    private boolean viewInitialized;

    public TransformersTip(View anchorView, int layoutId) {
        this.anchorView = anchorView;
        this.contentView = LayoutInflater.from(anchorView.getContext()).inflate(layoutId, null);
        this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Fills the inflated layout; called once, right before the tip is first shown. */
    protected abstract void initView(View contentView);

    /** A side flag (TO_TOP, TO_BOTTOM) or-ed with an alignment flag (ALIGN_LEFT/CENTER/RIGHT). */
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
        if (!viewInitialized) {
            viewInitialized = true;
            initView(contentView);
        }
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int tipWidth = contentView.getMeasuredWidth();
        int tipHeight = contentView.getMeasuredHeight();

        // showAsDropDown places the tip's top-left at the anchor's bottom-left, plus (x, y).
        int x;
        if ((tipGravity & ALIGN_RIGHT) != 0) {
            x = anchorView.getWidth() - tipWidth;
        } else if ((tipGravity & ALIGN_LEFT) != 0) {
            x = 0;
        } else {
            x = (anchorView.getWidth() - tipWidth) / 2;
        }
        int y = (tipGravity & TO_TOP) != 0 ? -(anchorView.getHeight() + tipHeight) : 0;
        popupWindow.showAsDropDown(anchorView, x + dp2px(offsetXDp), y + dp2px(offsetYDp));

        if (backgroundDimEnabled) {
            dimBehind();
        }
    }

    public void dismissTip() {
        popupWindow.dismiss();
    }

    /** Sets the dim-behind flag on the popup's own window. */
    private void dimBehind() {
        View root = popupWindow.getContentView().getRootView();
        if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = DIM_AMOUNT;
            WindowManager windowManager = (WindowManager) anchorView.getContext()
                    .getSystemService(android.content.Context.WINDOW_SERVICE);
            windowManager.updateViewLayout(root, params);
        }
    }

    private int dp2px(int dp) {
        return Math.round(dp * anchorView.getResources().getDisplayMetrics().density);
    }
}
