/*
 * Shows one of two HTML policy texts picked by the "type" intent extra: 0 gives one title with
 * Constants.xieyi2, 1 gives another with Constants.xieyi. Any other type leaves both title and
 * text empty.
 */
package com.android.didida.ui.activity;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import butterknife.BindView;

import com.android.didida.R;
import com.android.didida.constant.Constants;

public class YingSiActivity extends BaseActivity {

    @BindView(R.id.tv_text)
    TextView tv_text;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yingsi;
    }

    @Override
    protected void initView() {
        setLeftImgClickListener();
    }

    int type = 0;

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        String title = "", html = "";

        if (type == 0) {
            title = getString(R.string.setting_privacy);
            getString(R.string.setting_xieyi);
            html = Constants.xieyi2;
        } else if (type == 1) {
            title = getString(R.string.setting_privacy1);
            getString(R.string.setting_xieyi2);
            html = Constants.xieyi;
        }
        setTitle(title);

        // Every '+' character is removed from the HTML before it is parsed into styled text for
        // the TextView.
        html = html.replace("+", "");
        tv_text = findViewById(R.id.tv_text);
        Spanned spanned = Html.fromHtml(html);
        tv_text.setText(spanned);
    }
}
