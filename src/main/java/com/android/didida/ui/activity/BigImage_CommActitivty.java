/*
 * Full-screen pager of images with a "current/total" counter. Any tap on a photo closes the
 * screen. The image list and starting index come from Intent extras, and Glide's memory cache is
 * cleared when the activity is destroyed.
 */
package com.android.didida.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.didida.R;
import com.android.didida.adapter.BigImageCommPageAdapter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BigImage_CommActitivty extends BaseActivity {

    /**
     * Found with findViewById in initView, not through ButterKnife fields.
     */
    ViewPager viewpager;

    TextView tv_page;
    BigImageCommPageAdapter adapter;
    List<Object> imgs;
    int currentIndex = 0;

    @Override
    protected void initData() {
        // The list arrives as a Serializable extra, and a missing extra becomes an empty list.
        imgs = (List<Object>) getIntent().getSerializableExtra("imgs");
        this.currentIndex = getIntent().getIntExtra("currentIndex", 0);
        if (imgs == null) {
            imgs = new ArrayList<>();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees Glide's in-memory bitmap cache, since full-size images can take a lot of memory.
        Glide.get(this).clearMemory();
        System.gc();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bigimage;
    }

    @Override
    protected void initView() {
        setLeftImgClickListener();
        tv_page = findViewById(R.id.tv_page);
        viewpager = findViewById(R.id.viewpager);
        adapter = new BigImageCommPageAdapter(mContext, imgs, null);

        // Keeps up to size minus 2 pages on each side. For example, 5 images give a limit of 3,
        // and ViewPager raises values below 1 to 1.
        viewpager.setOffscreenPageLimit(imgs.size()-2);
        viewpager.setAdapter(adapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows the position counting from 1. For example, item 0 of 4 images reads "1/4".
                tv_page.setText((viewpager.getCurrentItem() + 1) + "/" + imgs.size() + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setCurrentItem(currentIndex);
        // The counter is set by hand for the start page, because setting the first item does not
        // always fire onPageSelected.
        tv_page.setText((currentIndex + 1) + "/" + imgs.size() + "");
        // A tap anywhere on a photo closes the viewer, so there is no separate close button
        // handler.
        adapter.setPhotoViewClickListener(new BigImageCommPageAdapter.PhotoViewClickListener() {
            @Override
            public void OnPhotoTapListener(View view, float x, float y) {
                finish();
            }
        });

        if (imgs == null) {
            tv_page.setVisibility(View.GONE);
        }
    }

}
