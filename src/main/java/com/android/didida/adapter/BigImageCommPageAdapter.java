package com.android.didida.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.didida.R;
import com.android.didida.interface_.CommCallBack;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * One full-screen page per image (a url String, a File or anything else Glide loads). A tap on a
 * page calls the PhotoViewClickListener with the tap point as a fraction of the page size.
 */
public class BigImageCommPageAdapter extends PagerAdapter {

    public interface PhotoViewClickListener {
        void OnPhotoTapListener(View view, float x, float y);
    }

    Context mContext;
    List<Object> imgs;
    PhotoViewClickListener photoViewClickListener;

    /**
     * @param callBack not used: the caller passes null and listens through setPhotoViewClickListener
     */
    public BigImageCommPageAdapter(Context context, List<Object> imgs, CommCallBack callBack) {
        mContext = context;
        this.imgs = imgs;
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        this.photoViewClickListener = listener;
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(mContext).inflate(R.layout.item_bigimage, container, false);
        ImageView iv_img = page.findViewById(R.id.iv_img);
        Glide.with(mContext).load(imgs.get(position)).into(iv_img);

        // The touch point is kept so the click can report where the tap landed.
        final float[] point = new float[2];
        iv_img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    point[0] = event.getX() / v.getWidth();
                    point[1] = event.getY() / v.getHeight();
                }
                return false;
            }
        });
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoViewClickListener != null) {
                    photoViewClickListener.OnPhotoTapListener(v, point[0], point[1]);
                }
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
