/*
 * Shows a dropdown list of CommObjectInfo items anchored below a given view and reports the tapped
 * item through a CommCallBack. The constructor builds and displays the popup at once, then calls
 * setContent to fill it with one inflated row per item. setContent can be called again later to
 * replace the rows in the open window. Tapping a row hands that item to the callback and closes
 * the popup.
 */
package com.android.didida.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.android.didida.R;
import com.android.didida.bean.CommObjectInfo;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.util.Util;

import java.util.List;

/**
 * 通用 弹出菜单 得到一个选择框
 */
public class Comm_PopupWindow {

    Context mContext;
    CommCallBack callBack;
    PopupWindow window;
    View view;
    View rootview;
    LinearLayout ll_content;
    NestedScrollView scrollview;
    CardView cardview;

    public Comm_PopupWindow(Context context, List<CommObjectInfo> list, CommCallBack mycallBack, View myview) {
        this.mContext = context;
        this.callBack = mycallBack;
        this.view = myview;
        rootview = View.inflate(context, R.layout.layout_popup_workfilter, null);
        ll_content = rootview.findViewById(R.id.ll_content);
        scrollview = rootview.findViewById(R.id.scrollview);
        cardview = rootview.findViewById(R.id.cardview);

        //设置宽度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardview.getLayoutParams();
        // The cast above requires the card's parent to be a LinearLayout. The card is fixed at
        // 120dp wide, converted to pixels for the screen density.
        params.width = Util.dip2px(context, 120);
        cardview.setLayoutParams(params);

        // The last argument makes the popup focusable. Together with the transparent background
        // and the outside-touchable flag, a tap outside the window dismisses it.
        window = new PopupWindow(rootview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.showAsDropDown(view,0,0);

        setContent(list);

    }

    public void setContent(List<CommObjectInfo> list) {
        // Clearing first lets a second call replace the list instead of appending to it.
        ll_content.removeAllViews();
        for (CommObjectInfo filterInfo : list) {
            LinearLayout view_item = (LinearLayout) View.inflate(mContext, R.layout.item_simple_spinner, null);
            TextView tv_text = view_item.findViewById(R.id.tv_text);
            ImageView iv_img = view_item.findViewById(R.id.iv_img);
            // Concatenating with an empty string shows a null key as the text "null" instead of
            // throwing.
            tv_text.setText(filterInfo.key + "");
            ll_content.addView(view_item);
            view_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no callback the tap does nothing and the popup stays open.
                    if (callBack != null) {
                        callBack.onResult(filterInfo);
                        window.dismiss();
                    }
                }
            });
        }

        //适应高度
        if(list.size() > 10 ){
            // More than ten rows, for example 11, fixes the scroll area at 427.5dp so the rest
            // scroll. Ten or fewer rows wrap to their content.
            scrollview.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(mContext,427.5f)));
        }else {
            scrollview.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }


}
