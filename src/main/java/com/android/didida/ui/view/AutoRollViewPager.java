/*
 * Shows a paged banner of BannerInfo images that turns one page every three seconds and loops
 * without end. setItems pads the list with a copy of the last banner in front and a copy of the
 * first behind. Once scrolling settles on either copy, opcl jumps without animation to the
 * matching real page, so neither swiping nor rolling reaches an edge. rollRunnable reposts itself
 * on a handler shared by all instances and skips the turn while a finger is down. Touches pause
 * and restart it, window attach and detach start and stop it, a dot row marks the real page, and a
 * single tap becomes a click on the whole view.
 */
package com.android.didida.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.didida.R;
import com.android.didida.bean.BannerInfo;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.util.GlideUtil;
import com.android.didida.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AutoRollViewPager extends FrameLayout
{

    /**
     * Milliseconds between automatic turns, and also the pause after a touch ends before rolling
     * resumes.
     */
    private static final int         ROLL_DELAY    = 3000;
    /**
     * Static, so every pager posts on this one handler, bound to the looper of the thread that
     * loaded the class; removeCallbacks is keyed by runnable, so each instance cancels only its
     * own rollRunnable.
     */
    static Handler hanlder   = new Handler();
    MyPagerAdapter                   adapter;
    /**
     * Adapter data as padded by setItems: with n > 1 banners it holds n+2 entries, index 1 is the
     * first real banner and size-2 the last.
     */
    private List<BannerInfo>        items         = new ArrayList();
    LinearLayout                dotContainer;
    View.OnClickListener             onClickListener;
    ViewPager                        viewPager;
    /**
     * Latest ViewPager scroll state, stored before callBack is told of the change.
     */
    public int                       viewPagerStatu= 0;
    CommCallBack callBack;
    private GestureDetector         gestureDetector;

    public void setCallBack(CommCallBack callBack)
    {
        this.callBack = callBack;
    }


    private void init()
    {
        //初始化界面
        View.inflate(getContext(), R.layout.arl_auto_roll_layout, this);
        this.viewPager = findViewById(R.id.arl_view_pager);
        this.dotContainer = findViewById(R.id.arl_dot_container);
        // The touch listener returns false, so the ViewPager still gets every event for swiping;
        // the listener only watches for taps and touch state.
        this.viewPager.setOnTouchListener(this.otl);
        gestureDetector = new GestureDetector(ogl);
        // This listener stays in the added-listener list, while setItems installs opcl through
        // setOnPageChangeListener; ViewPager notifies both.
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

                viewPagerStatu = state;
                // callBack is given null, so the new state can only be read from viewPagerStatu.
                if(callBack!=null)
                    callBack.onResult(null);
            }


        });
     
    }

    @SuppressLint("ClickableViewAccessibility")
    public AutoRollViewPager(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        init();
    }

    public AutoRollViewPager(Context context, AttributeSet attrs){
        this(context, attrs, 0);

    }
    public AutoRollViewPager(Context context){
        this(context, null);

    }

    private boolean allow;
    Timer timer = new Timer();

    /**
     * Each call posts a turn, even with allow false; rollRunnable then returns at its allow check,
     * which ends the chain.
     */
    public void setAllowAutoRoll(final boolean allow)
    {
        this.allow = allow;

        hanlder.postDelayed(rollRunnable, ROLL_DELAY);
    }

    TimerTask timerTask = new TimerTask(){@Override public void run(){}};

    /**
     * A pager taken off the screen stops rolling and ends its timer thread; put back, it rolls
     * again if allowed.
     */
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        hanlder.removeCallbacks(rollRunnable);
        timer.cancel();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        if(allow)
            hanlder.postDelayed(rollRunnable, ROLL_DELAY);
    }

    Runnable rollRunnable = new Runnable()
    {

        @Override
        public void run()
        {
            // Dropping other pending copies first makes repeated posts from setAllowAutoRoll,
            // onAttachedToWindow and ACTION_UP collapse into one chain instead of rolling faster.
            hanlder.removeCallbacks(this);

            if(!allow)
                return;

            // While a finger is down the turn is skipped, but the chain is still rescheduled.
            if(!isTouching)
                showNextPager();

            hanlder.postDelayed(this, ROLL_DELAY);
        }

    };

    /**
     * Scrolls one page right with animation; from the real last page this lands on the padding
     * copy of the first, and opcl then jumps to page 1. Any exception is swallowed.
     */
    public void showNextPager()
    {
        try
        {
            int currentItem = viewPager.getCurrentItem() + 1;

            viewPager.setCurrentItem(currentItem);

        } catch (Exception e)
        {

        }
    }

    /**
     * A null or empty list is ignored and the current banners stay. Example: [A, B, C] becomes [C,
     * A, B, C, A]; a single [A] is kept as is, gets no dots and cannot loop.
     */
    public void setItems(List<BannerInfo> items)
    {
        if (items != null && !items.isEmpty())
        {
            this.items.clear();

            if(items.size()>1) //如果只有一张图片,则没必要首尾补位循环
            {

                this.items.add(items.get(items.size() - 1));
                this.items.addAll(items);
                this.items.add(items.get(0));

            }else
            {
                this.items.addAll(items);
            }

            this.dotContainer.removeAllViews();

            adapter = new MyPagerAdapter();

            this.viewPager.setAdapter(adapter);

            // A limit of size-1 keeps every page, padding included, alive, so the silent jumps
            // land on pages that are already built.
            this.viewPager.setOffscreenPageLimit(this.items.size() - 1);

            this.viewPager.setOnPageChangeListener(this.opcl);

            addDots();

        }
    }

    private ViewPager.OnPageChangeListener opcl = new ViewPager.OnPageChangeListener()
    {

        @Override
        public void onPageScrollStateChanged(int state)
        {
            //当状态改变,并且空闲的时候
            if(state == ViewPager.SCROLL_STATE_IDLE&& items.size()>1)
            {
                // With five entries [C, A, B, C, A], settling on 0 jumps to 3 and settling on 4
                // jumps to 1, both without animation so the swap is not seen.
                if(viewPager.getCurrentItem() == 0)
                {
                    viewPager.setCurrentItem(items.size()-2, false); //指向真实数据的最后一个
                }else if(viewPager.getCurrentItem() == items.size()-1)
                {
                    viewPager.setCurrentItem(1, false); //指向真实数据的第一个
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }


        @Override
        public void onPageSelected(int position)
        {
            int len = dotContainer.getChildCount();
            int newPosition;

            // newPosition is the 1-based real position, and dot i is lit when it equals
            // newPosition-1; with five entries position 0 gives 3 (dot 2) and position 4 gives 1
            // (dot 0).
            if(position==0)
                newPosition = items.size()-2;//指向真实数据的最后一个
            else if(position==items.size() - 1)
                newPosition = 1;

            else
                newPosition = position;

            for (int i = 0; i < len; i++)
            {
                if (i == newPosition - 1)
                    dotContainer.getChildAt(i).setBackgroundResource(
                            R.drawable.shape_circle_ffffff);
                else
                    dotContainer.getChildAt(i).setBackgroundResource(
                            R.drawable.shape_circle_80ffffff);
            }
        }

    };


    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; rollRunnable reads it on the
     * handler's thread.
     */
    boolean isTouching = false;

    @SuppressLint("ClickableViewAccessibility")
    private OnTouchListener otl = new OnTouchListener()
    {

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {

            // Every event goes to the detector first so that single taps reach ogl.
            gestureDetector.onTouchEvent(event);

            switch (event.getAction())
            {

                case MotionEvent.ACTION_DOWN:
                    // Cancels the pending turn so the page does not move under the finger.
                    // ACTION_UP, or ACTION_CANCEL when a parent takes the gesture, then restarts
                    // the full delay.
                    hanlder.removeCallbacks(rollRunnable);
                    isTouching = true;
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:

                    hanlder.postDelayed(rollRunnable, ROLL_DELAY);
                    isTouching = false;
                    break;
            }

            return false;
        }
    };

    /**
     * Returns the 0-based index into the caller's original list. With [C, A, B, C, A], item 0
     * gives 2, item 4 gives 0 and item 2 gives 1; with one banner, item 0 gives 0.
     */
    public int getCurrentIndex()
    {
        int newIndex;
        int currentItem =  viewPager.getCurrentItem();
        if (currentItem == 0 && items.size() > 1)
            newIndex = items.size() - 3;// 首部补位项对应真实数据的最后一个
        else if (currentItem == items.size() - 1)
            newIndex = 0;

        else if(items.size()>1) //多于1张时才有首部补位项,需要减1
            newIndex = currentItem - 1 ;

        else
            newIndex = currentItem ;

        return newIndex;

    }

    private void addDots()
    {
        // Returns early for a single banner, or when the dot count already equals the real banner
        // count.
        if(items.size()<2 || items.size()-2==dotContainer.getChildCount()) //不需要小点 || 已经加过一遍了
            return;

        dotContainer.removeAllViews();
        for (int i = 0; i < items.size()-2; i++)
        {
            View view = new View(getContext());
            // Each dot is 6dp square with 5dp on either side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    Util.dip2px(getContext(), 6), Util.dip2px(getContext(), 6));

            params.setMargins(Util.dip2px(getContext(), 5), 0,
                    Util.dip2px(getContext(), 5), 0);
            view.setLayoutParams(params);

            // The pager is still on padding page 0 here, so getCurrentIndex gives the last real
            // index and that dot is lit first; the jump to page 1 below then fires
            // opcl.onPageSelected, which relights dot 0 instead.
            if (getCurrentIndex() == i)
                view.setBackgroundResource(R.drawable.shape_circle_ffffff);
            else
                view.setBackgroundResource(R.drawable.shape_circle_80ffffff);

            dotContainer.addView(view);

        }

        //初次设置时当前项是首部补位项0,
        //所以要设置到1
        if(viewPager.getCurrentItem() ==0)
            viewPager.setCurrentItem(1, false);
    }

    /**
     * The listener goes on this frame and is also kept in onClickListener; ogl's tap detection
     * calls performClick, which runs it.
     */
    public void setOnclick(View.OnClickListener onClickListener)
    {
        this.onClickListener = onClickListener;
        setOnClickListener(onClickListener);
    }

    /**
     * Builds one image page per padded entry; the page object is the view itself, which
     * isViewFromObject compares by identity.
     */
    public class MyPagerAdapter extends PagerAdapter
    {

        @SuppressLint("RtlHardcoded")
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            RoundImageView iv = new RoundImageView(getContext());
            iv.currMode = 2;
            iv.currRound = Util.dip2px(getContext(),8);

            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Loads the iconUrl of the padded entry at this position, so each padding page shows
            // the same image as its real twin.
            GlideUtil.displayImage(getContext(),items.get(position).iconUrl,iv,R.drawable.ico_default_banner);


            container.addView(iv);

            return iv;
        }

        @Override
        public int getCount()
        {
            return items == null ? 0 : items.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

    }

    /**
     * Only a single tap acts; every boolean callback returns false, so the detector never claims
     * the gesture.
     */
    private GestureDetector.OnGestureListener ogl = new GestureDetector.OnGestureListener()
    {

        @Override
        public boolean onSingleTapUp(MotionEvent e)
        {
            performClick();
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e)
        {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY)
        {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e)
        {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY)
        {
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e)
        {
            return false;
        }


    };


}
