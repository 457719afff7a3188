/*
 * Hosts a two-page pager of Home_DaoJiShiFragment instances, type 0 and type 1, under a
 * custom-styled tab strip, with a header holding a background picker on the left and a colour-tag
 * filter on the right. Header clicks pass a login check first. The left click opens a list dialog
 * that either picks a gallery image or launches BgImgListActivity for the visible page. The right
 * click shows a popup of six tags whose index is pushed to both pages. The fragment is shared
 * through a static instance, stays registered with EventBus while alive, and switches pages when
 * an Event_Home_Main_Tab_Check arrives.
 */
package com.android.didida.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.android.didida.R;
import com.android.didida.adapter.FragmentViewPagerAdapter;
import com.android.didida.bean.CommObjectInfo;
import com.android.didida.dialog.CommList_Dialog;
import com.android.didida.event.Event_Home_Main_Tab_Check;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.manager.UserManager;
import com.android.didida.tool.AndPermisionUtil;
import com.android.didida.tool.CommToast;
import com.android.didida.ui.activity.BgImgListActivity;
import com.android.didida.util.GlideEngine;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Home_Fragment_Main extends BaseFragment {

    /**
     * Cached instance handed out by newInstance; onDestroy clears it so the next call builds a new
     * fragment.
     */
    private static Home_Fragment_Main fragment;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Pager pages, parallel to titleList by index; filled once by bindUI and never changed
     * afterwards.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    /**
     * Direct handles to both pages, so a tag choice is pushed to the hidden page as well as the
     * visible one.
     */
    Home_DaoJiShiFragment zhengjishi;
    Home_DaoJiShiFragment daoJiShi;
    @BindView(R.id.rl_head)
    LinearLayout rl_head;
    /**
     * Tag picked in the popup, or null when no filter is active; items are matched against it by
     * key, not by reference.
     */
    CommObjectInfo currentSelectTag;

    /**
     * Returns one instance cached in a static field, so every caller gets the same fragment along
     * with its lists and selected tag, until it is destroyed with its activity.
     */
    public static Home_Fragment_Main newInstance() {
        if (fragment == null) {
            fragment = new Home_Fragment_Main();
        }
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_main;
    }

    @Override
    protected void initView() {
        setLeftImgResouce(R.drawable.ico_home_img);
        setLeftImgClickListener();//图片
        // setContent calls this again with the picked tag's drawable, and with this same default
        // drawable when the tag is cleared.
        setRightImgClickListener(R.drawable.ico_home_color);
        bindUI();
        // Adjusts rl_head for the status bar height so the header can sit under it.
        ImmersionBar.setTitleBar(getActivity(), rl_head);
        // Registered with the first view and unregistered in onDestroy. EventBus throws if the
        // same object registers twice without unregistering in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters before the static reference is dropped, so no tab event reaches a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        fragment = null;
    }

    /**
     * Uses the selected tab position directly as an index into fragments, so it needs a selected
     * tab and tab order equal to list order. Callbacks read it when they fire, not when the dialog
     * or picker was opened.
     */
    private Home_DaoJiShiFragment getCurrentFragment() {
        return (Home_DaoJiShiFragment) fragments.get(tabs.getSelectedTabPosition());
    }

    /**
     * Titles and fragments are appended in matching order: index 0 is the type 0 page and index 1
     * the type 1 page. getCurrentFragment and the event index rely on this order. A view created
     * again is the cached root, which already holds the pager and tabs, so they are built once.
     */
    private void bindUI() {
        if (!fragments.isEmpty()) {
            return;
        }
        titleList.add("倒计时");
        titleList.add("正计时");
        daoJiShi = new Home_DaoJiShiFragment();
        daoJiShi.type = 0;
        zhengjishi = new Home_DaoJiShiFragment();
        zhengjishi.type = 1;
        fragments.add(daoJiShi);
        fragments.add(zhengjishi);

        // The child fragment manager scopes the pages to this fragment; setupWithViewPager then
        // creates one tab per adapter title.
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getChildFragmentManager(), fragments, titleList);
        viewpager.setAdapter(adapter);
        tabs.setupWithViewPager(viewpager);

        // The custom tab view replaces the default text, so each tab's title is copied into it.
        // Its starting style is set here: tab 0 starts selected and the other starts plain.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabs.getTabAt(i);
            tabAt.setCustomView(R.layout.item_home_custom_tab);
            TextView tv_text = tabAt.getCustomView().findViewById(R.id.tv_text);
            tv_text.setText(tabAt.getText());
            if (i == 0) {
                setTabSelect(true, tabAt);
            } else {
                setTabSelect(false, tabAt);
            }
        }
        // Keeps tab styling in step with the selection however it changes, whether by a tap, a
        // swipe or the pager event; reselecting a tab changes nothing.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabSelect(true, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabSelect(false, tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Styles the text in a tab's custom view: selected text is 20 sp, fake-bold and in the
     * highlight colour, unselected text is 18 sp, regular and in the dark body colour. It needs
     * the custom view set in bindUI.
     */
    private void setTabSelect(boolean xuanzhong, TabLayout.Tab tab) {
        TextView tv_text = tab.getCustomView().findViewById(R.id.tv_text);
        if (xuanzhong) {
            tv_text.setTextSize(20);
            tv_text.getPaint().setFakeBoldText(true);
            tv_text.setTextColor(Color.parseColor("#577CFF"));
        } else {
            tv_text.setTextSize(18);
            tv_text.getPaint().setFakeBoldText(false);
            tv_text.setTextColor(Color.parseColor("#333333"));

        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own clicks first. Only the two header images are handled
        // here, and each acts only if isLoginAndShowLogin returns true.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.public_title_left_img:
                if (UserManager.isLoginAndShowLogin(mContext)) {
                    List<String> list = new ArrayList<>();
                    list.add("从相册选择背景");
                    list.add("系统背景");
                    CommList_Dialog dialog = new CommList_Dialog(mContext);
                    dialog.setData(list, true);
                    dialog.setCallBack(new CommCallBack() {
                        @Override
                        public void onResult(Object obj) {
                            // The dialog reports the tapped row index in list order. 0 starts
                            // gallery selection; 1 opens the system background list with the
                            // visible page's type and the home-page origin flag. Any other value
                            // does nothing.
                            int index = (int) obj;
                            if (index == 0) {
                                selectImg();
                            } else if (index == 1) {
                                Intent intent = new Intent(mContext, BgImgListActivity.class);
                                intent.putExtra("type", getCurrentFragment().type);
                                intent.putExtra("from", BgImgListActivity.From_HomePage);
                                startActivity(intent);
                            }
                        }
                    });
                    dialog.show();

                }
                break;

            case R.id.public_title_right_img:
                if (UserManager.isLoginAndShowLogin(mContext)) {
                    showPop();
                }
                break;
        }
    }

    /**
     * Builds six tags, each with its label as key and its icon drawable id as value. They are
     * shown in a popup anchored to the right header image, which dims the background and closes on
     * an outside touch.
     */
    private void showPop() {
        List<CommObjectInfo> list = new ArrayList<>();
        list.add(new CommObjectInfo("红色标签", R.drawable.ico_home_shaixuan_color1));
        list.add(new CommObjectInfo("橙色标签", R.drawable.ico_home_shaixuan_color2));
        list.add(new CommObjectInfo("黄色标签", R.drawable.ico_home_shaixuan_color3));
        list.add(new CommObjectInfo("绿色标签", R.drawable.ico_home_shaixuan_color4));
        list.add(new CommObjectInfo("蓝色标签", R.drawable.ico_home_shaixuan_color5));
        list.add(new CommObjectInfo("紫色标签", R.drawable.ico_home_shaixuan_color6));
        new TransformersTip(mRootView.findViewById(R.id.public_title_right_img), R.layout.view_home_popup) {
            @Override
            protected void initView(View tipView) {
                LinearLayout ll_content = tipView.findViewById(R.id.ll_content);
                // The tip itself is handed over so a row click can dismiss it.
                setContent(ll_content, list, this);
            }
        }.setTipGravity(144).setTipOffsetXDp(-45).setTipOffsetYDp(-6).setBackgroundDimEnabled(true).setDismissOnTouchOutside(true).show();
    }

    /**
     * Rebuilds the popup rows from list, giving the row whose key equals the current tag's key a
     * translucent background. A tap toggles the filter. For example, with nothing selected,
     * tapping the third row stores that tag, shows its icon on the right and sends "2" to both
     * pages. Tapping the same row again clears the tag, restores the default icon and sends an
     * empty string. Pages receive the row position, not the label.
     */
    public void setContent(LinearLayout contentView, List<CommObjectInfo> list, TransformersTip tip) {
        contentView.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            CommObjectInfo info = list.get(i);
            LinearLayout itemView = (LinearLayout) View.inflate(mContext, R.layout.item_simple_spinner, null);
            TextView tv_text = itemView.findViewById(R.id.tv_text);
            ImageView iv_img = itemView.findViewById(R.id.iv_img);
            tv_text.setText(info.key + "");
            // value holds the drawable id, as showPop stores it.
            iv_img.setImageResource((int) info.value);
            if (currentSelectTag != null && info.key.equals(currentSelectTag.key)) {
                //选中置灰
                itemView.setBackgroundColor(Color.parseColor("#22ffffff"));
            } else {
                itemView.setBackgroundColor(Color.parseColor("#00ffffff"));
            }
            contentView.addView(itemView);
            // Copied to an effectively final local so each listener captures its own row's index.
            int finalI = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommObjectInfo info = list.get(finalI);
                    if (currentSelectTag != null && info.key.equals(currentSelectTag.key))//点击了已经选中的tag
                    {
                        currentSelectTag = null;
                        setRightImgClickListener(R.drawable.ico_home_color);
                        daoJiShi.setTags("");
                        zhengjishi.setTags("");

                    } else {
                        currentSelectTag = info;
                        setRightImgClickListener((int) currentSelectTag.value);
                        daoJiShi.setTags(finalI + "");
                        zhengjishi.setTags(finalI + "");
                    }
                    // Closes the popup after either branch, so each tap applies exactly one
                    // change.
                    tip.dismissTip();
                }
            });
        }
    }

    /**
     * Delivered on the main thread, as the pager requires. event.index picks a page by the order
     * of fragments: 0 is the type 0 page and 1 is the type 1 page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event_Home_Main_Tab_Check event) {
        viewpager.setCurrentItem(event.index);
    }

    private void selectImg() {
        // The storage permission group is requested first. The gallery opens only on grant; a
        // refusal shows a toast and nothing else.
        AndPermisionUtil.requstPermision((Activity) mContext, new AndPermisionUtil.PermisionCallBack() {
            @Override
            public void onGranted() {
                PictureSelector.create((Activity) mContext)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Only the first chosen image is used. Its path prefers
                                // getAndroidQToPath and falls back to getRealPath, and the file
                                // goes to whichever page is selected when the result arrives.
                                if (result.size() > 0) {
                                    LocalMedia media = result.get(0);
                                    String path = "";
                                    if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                                        path = media.getAndroidQToPath();
                                    } else if (!TextUtils.isEmpty(media.getRealPath())) {
                                        path = media.getRealPath();
                                    }
                                    File f = new File(path);
                                    getCurrentFragment().setBgImg(f);
                                }
                            }
                            // Cancelling leaves the page background unchanged.
                            @Override
                            public void onCancel() {
                            }
                        });
            }

            @Override
            public void onDenied() {
                CommToast.showToast(mContext, "没有相册权限");
            }
        }, Permission.Group.STORAGE);
    }
}
