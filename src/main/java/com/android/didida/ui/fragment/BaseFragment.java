/*
 * Base for the app's fragments: it inflates a layout chosen by the subclass once, keeps it as
 * mRootView, binds ButterKnife fields to it, then runs initView followed by initData once the view
 * exists. It routes startActivityForResult up to a parent fragment, and it passes results back
 * down to child fragments. The title-bar helpers look up fixed ids inside mRootView and register
 * this fragment as their click listener, so they only work after onCreateView has run.
 */
package com.android.didida.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.android.didida.R;

import java.util.List;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Set from getActivity in onCreate, so it holds the host activity and is null before onCreate
     * runs.
     */
    Context mContext;
    View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData, so subclasses can set up views that initData then fills.
        initView();
        initData();
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Forwarding to the parent makes the result arrive at the parent's onActivityResult, which
        // below passes it on to each child, this fragment included.
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once per instance, and a recreated view reuses the cached
        // root. A layout id of 0 or less leaves mRootView null, and null is then returned.
        if (mRootView == null && getLayoutId() > 0) {
            mRootView = inflater.inflate(getLayoutId(), null);
        }
        ViewGroup parent = mRootView == null ? null : (ViewGroup) mRootView.getParent();
        // A reused root may still be attached to its old container and must be detached before the
        // framework adds it again.
        if (parent != null) {
            parent.removeView(mRootView);
        }
        if (mRootView != null) {
            ButterKnife.bind(this, mRootView);
        }
        return mRootView;
    }

    @Override
    public void onClick(View v) {
    }


    public void StartActivity(Class<?> toActivity) {
        Intent intent = new Intent(mContext, toActivity);
        startActivity(intent);
    }


    /**
     * Each helper finds views only in mRootView, so it must run after onCreateView; setTitle does
     * nothing when the layout has no tv_title.
     */
    public void setTitle(String name) {
        TextView tv_title = mRootView.findViewById(R.id.tv_title);
        if (tv_title != null) {
            tv_title.setText(name);
        }
    }


    public void setLeftImgClickListener() {
        ImageView iv_title_left = mRootView.findViewById(R.id.public_title_left_img);
        if (iv_title_left != null) {
            iv_title_left.setVisibility(View.VISIBLE);
            iv_title_left.setOnClickListener(this);
        }
    }

    public void setLeftImgResouce(int res) {
        ImageView iv_title_left = mRootView.findViewById(R.id.public_title_left_img);
        iv_title_left.setImageResource(res);
        setLeftImgClickListener();
    }

    public void setRightImgClickListener(int res) {
        ImageView iv_title_right = mRootView.findViewById(R.id.public_title_right_img);
        if (iv_title_right != null) {
            iv_title_right.setImageResource(res);
            iv_title_right.setVisibility(View.VISIBLE);
            iv_title_right.setOnClickListener(this);
        }
    }

    public void setRightTextClickListener(String right) {
        TextView tv_right_text = mRootView.findViewById(R.id.tv_right_text);
        tv_right_text.setText(right);
        tv_right_text.setVisibility(View.VISIBLE);
        tv_right_text.setOnClickListener(this);
    }

    /**
     * Enabled text uses the app's main color, and disabled text is drawn in light gray.
     */
    public void setRightTextEnable(boolean isEnable) {
        TextView tv_right_text = mRootView.findViewById(R.id.tv_right_text);
        tv_right_text.setEnabled(isEnable);
        if (isEnable) {
            tv_right_text.setTextColor(getResources().getColor(R.color.mainColor));
        } else {
            tv_right_text.setTextColor(Color.parseColor("#cccccc"));
        }
    }

}
