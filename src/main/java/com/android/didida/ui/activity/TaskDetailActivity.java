/*
 * Shows one task's detail screen: a live day/hour/minute/second counter for the task's target
 * time, a background picture, a banner and a collapsible bottom bar with edit, background, share
 * and delete actions. The task arrives as a serialized TaskInfo extra and drives everything else:
 * its tags choose the counter background, its type chooses counting up or down, and its id is used
 * for background lookup, editing and deletion. A Timer ticks once a second and posts each tick
 * through a main-thread Handler to getTime, so the counter text is always changed on the UI
 * thread. Sharing renders the content area plus a QR marker into one bitmap with createImg and
 * then asks the server to add gold.
 */
package com.android.didida.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.android.didida.MyApplication;
import com.android.didida.R;
import com.android.didida.adapter.MyBannerImageAdapter;
import com.android.didida.bean.TaskInfo;
import com.android.didida.constant.Constants;
import com.android.didida.dialog.CommList_Dialog;
import com.android.didida.dialog.Comm_Dialog;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.interface_.OkHttpCallBack;
import com.android.didida.manager.API_HomeMainManger;
import com.android.didida.manager.UserManager;
import com.android.didida.responce.BaseResponce;
import com.android.didida.responce.GetBannerReponce;
import com.android.didida.responce.GetImgBgResponce;
import com.android.didida.tool.AndPermisionUtil;
import com.android.didida.tool.CommLoading;
import com.android.didida.tool.CommToast;
import com.android.didida.tool.Log;
import com.android.didida.ui.view.MultiStateView;
import com.android.didida.util.AnimUtil;
import com.android.didida.util.DateUtil;
import com.android.didida.util.GlideEngine;
import com.android.didida.util.GlideUtil;
import com.android.didida.util.PlatformUtil;
import com.android.didida.util.Util;
import com.android.didida.util.ZXingUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.yanzhenjie.permission.runtime.Permission;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TaskDetailActivity extends BaseActivity {


    @BindView(R.id.multiplestatusView)
    MultiStateView multiplestatusView;
    @BindView(R.id.ll_time_content)
    LinearLayout ll_time_content;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_minute)
    TextView tv_minute;
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.tv_tasktitle)
    TextView tv_tasktitle;
    @BindView(R.id.tv_target_date)
    TextView tv_target_date;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_time_bg)
    ImageView iv_time_bg;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_bottom_arr)
    LinearLayout ll_bottom_arr;
    @BindView(R.id.ll_bottom_content)
    LinearLayout ll_bottom_content;
    @BindView(R.id.tv_zhankai_text)
    TextView tv_zhankai_text;
    @BindView(R.id.iv_bottom_zhankai)
    ImageView iv_bottom_zhankai;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;

    /**
     * Timer and its task drive the one-second refresh; created in initData and cancelled in
     * onDestroy.
     */
    TimerTask timerTask;
    Timer timer;
    TaskInfo info;
    /**
     * Created when the activity is built, so it posts onto the main thread's looper; timer ticks
     * come from the Timer's own thread and must hop through it before touching views.
     */
    Handler handler = new Handler();
    /**
     * Pads hours, minutes and seconds to two digits, e.g. 5 becomes "05"; days are shown unpadded.
     */
    String format = "%02d";
    /**
     * Set once a gallery image is picked; from then on onResume stops refetching the server
     * background, which would otherwise replace the local pick.
     */
    boolean hasLocalBg = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskdetail;
    }

    @Override
    protected void initView() {
        setTitle("详情");
        setLeftImgClickListener();
        setRightImgClickListener(R.drawable.ico_delete);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the saved background on every resume until a local image is chosen;
        // getSetted_Bg reads info.id, so info must already be set.
        if (!hasLocalBg) {
            getSetted_Bg();
        }
    }

    @Override
    protected void initData() {
        // The "info" extra is required; every later step dereferences info without a null check.
        info = (TaskInfo) getIntent().getSerializableExtra("info");
        tv_tasktitle.setText(info.title);
        int bgResId = 0;

        // Tags "0" to "5" map to the six counter backgrounds; any other value leaves bgResId at 0.
        if ("0".equals(info.tags)) {
            bgResId = R.drawable.img_taskdetail_bg1;
        } else if ("1".equals(info.tags)) {
            bgResId = R.drawable.img_taskdetail_bg2;
        } else if ("2".equals(info.tags)) {
            bgResId = R.drawable.img_taskdetail_bg3;
        } else if ("3".equals(info.tags)) {
            bgResId = R.drawable.img_taskdetail_bg4;
        } else if ("4".equals(info.tags)) {
            bgResId = R.drawable.img_taskdetail_bg5;
        } else if ("5".equals(info.tags)) {
            bgResId = R.drawable.img_taskdetail_bg6;
        }

        iv_time_bg.setImageResource(bgResId);

        timer = new Timer();
        // The first tick runs right away with delay 0 and then every 1000 ms; getTime returns
        // early while tagetTime is still 0, so ticks before the target time is parsed do nothing.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getTime();
                    }
                });
            }
        };
        //每秒更新
        timer.schedule(timerTask, 0, 1000);

        // With an empty targetTime, tagetTime stays 0 and the counter is never filled in; the call
        // to getTime here fills it at once instead of waiting for the next tick.
        if (!TextUtils.isEmpty(info.targetTime)) {
            tagetTime = DateUtil.strToDateLong(info.targetTime);
            getTime();
            // The target date is reformatted from a full date-time string to date only and shown
            // with its weekday.
            String dateTime = DateUtil.formatDateToMD(info.targetTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            String week = DateUtil.getWeek(info.targetTime);
            tv_target_date.setText("目标日：" + dateTime + "  " + week);
        }
        getbanner();
    }

    /**
     * Target time in epoch milliseconds, parsed from info.targetTime; 0 means not set.
     */
    long tagetTime;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks; the Timer thread would otherwise keep posting updates to a finished
        // activity.
        timer.cancel();
    }

    /**
     * Splits the gap between now and tagetTime into day, hour, minute and second fields and writes
     * them to the four counters; called each tick on the main thread.
     */
    public void getTime() {
        if (tagetTime <= 0) {
            return;
        }


        try {
            long day = 0, hour = 0, minute = 0, second = 0;

            long currentTime = 0;
            // Type 1 counts up the time elapsed since the target; any other type counts down to
            // it.
            if (info.type == 1) {
                currentTime = System.currentTimeMillis();
                currentTime = currentTime - tagetTime;
            } else {
                currentTime = tagetTime;

                currentTime = currentTime - System.currentTimeMillis();
            }
            // A past countdown or a future count-up gives a negative gap, clamped so every field
            // shows zero.
            if (currentTime < 0) {
                currentTime = 0;
            }
            long totalTime = currentTime;


            // Worked example: a gap of 93,784,000 ms gives day 1 (86,400,000), leaving 7,384,000
            // for hour 2 (7,200,000), leaving 184,000 for minute 3.
            day = currentTime / (24 * 3600 * 1000);
            currentTime = currentTime - day * (24 * 3600 * 1000);
            hour = currentTime / (3600 * 1000);
            currentTime = currentTime - hour * (3600 * 1000);
            minute = currentTime / (60 * 1000);
            // Seconds come from the whole-second total minus the larger units, so milliseconds
            // drop out: continuing the example, 93784 - 86400 - 7200 - 180 = 4.
            second = totalTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;
            tv_day.setText(day + "");
            tv_hour.setText(String.format(format, hour));
            tv_minute.setText(String.format(format, minute));
            tv_second.setText(String.format(format, second));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.iv_edit, R.id.iv_to_imglist, R.id.ll_bottom_arr, R.id.iv_share_weixin, R.id.iv_share_pengyouquan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
                // Opens the add/edit screen in edit mode with this task and its type, and finishes
                // this screen so the detail is not left showing the old data.
                Intent intent = new Intent(mContext, AddTaskActivity.class);
                intent.putExtra("info", info);
                intent.putExtra("isEdit", true);
                intent.putExtra("type", info.type);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_to_imglist:
                // Offers two sources: index 0 picks an image from the gallery, index 1 opens the
                // background list for this task id.
                List<String> datas = new ArrayList<>();
                datas.add("从相册选择背景");
                datas.add("系统背景");
                CommList_Dialog dialog = new CommList_Dialog(mContext);
                dialog.setData(datas, true);
                dialog.setCallBack(new CommCallBack() {
                    @Override
                    public void onResult(Object callBackBean) {
                        // The dialog hands back the tapped row index as an Integer.
                        int pos = (int) callBackBean;
                        if (pos == 0) {
                            selectImg();
                        } else if (pos == 1) {
                            Intent intent = new Intent(mContext, BgImgListActivity.class);
                            intent.putExtra("taskId", info.id);
                            startActivity(intent);
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.ll_bottom_arr:
                // Toggles the bottom content: hiding waits for the slide-out animation to end
                // before setting GONE, while showing sets VISIBLE first so the slide-in is
                // visible; the label and arrow icon flip to match.
                if (ll_bottom_content.getVisibility() == View.VISIBLE) {
                    AnimUtil.outToBottom(ll_bottom_content, new CommCallBack() {
                        @Override
                        public void onResult(Object callBackBean) {
                            ll_bottom_content.setVisibility(View.GONE);
                        }
                    });
                    tv_zhankai_text.setText("展开");
                    iv_bottom_zhankai.setImageResource(R.drawable.ico_taskdetail_zhankai);
                } else {
                    ll_bottom_content.setVisibility(View.VISIBLE);
                    AnimUtil.enterFromBottom(ll_bottom_content);
                    tv_zhankai_text.setText("收起");
                    iv_bottom_zhankai.setImageResource(R.drawable.ico_taskdetail_shouqi);
                }
                break;
            case R.id.iv_share_weixin:
                // Both share buttons build the image with createImg, pass it to the share helper,
                // then request a gold award of type 3 right after, without waiting for any share
                // result.
                PlatformUtil.shareWechatFriend(mContext, createImg());
                gold_add(3);
                break;
            case R.id.iv_share_pengyouquan:
                PlatformUtil.shareWechatMoment(mContext, createImg());
                gold_add(3);
                break;

        }
    }


    /**
     * Deletes this single task on the server behind a loading dialog; only a success code closes
     * the screen, other codes show the server message and network failure shows the shared error
     * text.
     */
    private void delete() {
        CommLoading.showLoading(mContext);
        List<Integer> ids = new ArrayList<>();
        ids.add(info.id);
        API_HomeMainManger.task_del(mContext, ids, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce successBaseResponce) {
                CommLoading.dismissLoading();
                if (BaseResponce.Status_Success == successBaseResponce.code) {
                    CommToast.showToast(mContext, "删除成功");
                    finish();
                } else {
                    CommToast.showToast(mContext, successBaseResponce.msg);
                }
            }

            @Override
            public void onFailure(BaseResponce failureBaseResponce) {
                CommLoading.dismissLoading();
                CommToast.showToast(mContext, Constants.NET_ERROR);
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The title's right image is the delete icon set in initView; deletion runs only after
            // the user confirms, and the cancel callback is null.
            case R.id.public_title_right_img:
                Comm_Dialog.showCommDialog(mContext, "", "确定删除?", "确定", "取消", new CommCallBack() {
                    @Override
                    public void onResult(Object callBackBean) {
                        delete();
                    }
                }, null);
                break;
        }
    }


    /**
     * Shares the composed image through ShareSDK to the named platform as an image-only share; the
     * listener's three callbacks have empty bodies, so the outcome is not acted on.
     */
    private void share(String name) {
        Log.i("分享：" + name);
        Bitmap bitmap = createImg();
        Platform platform = ShareSDK.getPlatform(name);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImageData(bitmap);
        sp.setShareType(Platform.SHARE_IMAGE);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        platform.share(sp);
    }

    /**
     * Renders rl_content to a bitmap and stamps a QR marker for the user's apkUrl into its
     * bottom-right corner, returning the combined bitmap.
     */
    public Bitmap createImg() {

        String apkUrl = UserManager.getUserInfo(mContext).apkUrl;
        View view = View.inflate(mContext, R.layout.view_marker, null);
        ImageView iv = view.findViewById(R.id.iv_marker);
        iv.setImageBitmap(ZXingUtil.generateBitmap(apkUrl, Util.dip2px(mContext, 80)
                , Util.dip2px(mContext, 80)));
        // The inflated marker view is never attached to a window, so it must be measured and laid
        // out by hand before it has a size to draw at.
        layoutView(view, Util.dip2px(mContext, 80), Util.dip2px(mContext, 110));
        // The bottom bar is hidden only for the capture and shown again right after, so it stays
        // out of the shared image.
        ll_bottom.setVisibility(View.GONE);
        Bitmap bitmapContent = loadBitmapFromView(rl_content);
        ll_bottom.setVisibility(View.VISIBLE);
        Bitmap bitmapMarker = loadBitmapFromView(view);

        Canvas canvas = new Canvas(bitmapContent);
        // The marker sits 100 px from the right and bottom edges: with content 1080 wide and a
        // marker 220 wide, x = 1080 - 220 - 100 = 760.
        int x = bitmapContent.getWidth() - bitmapMarker.getWidth() - 100;
        int y = bitmapContent.getHeight() - bitmapMarker.getHeight() - 100;
        Log.i("bitmap.getWidth():" + bitmapContent.getWidth() + "  " + "x:" + x + " y:" + y);

        Rect src = new Rect();
        src.set(x, y, bitmapMarker.getWidth() + x, bitmapMarker.getHeight() + y);
        // A null source rect draws the whole marker bitmap, scaled into dest rect src at its own
        // size.
        canvas.drawBitmap(bitmapMarker, null, src, null);
        return bitmapContent;
    }

    /**
     * Lays out a detached view at an exact width and a height capped by the given value, then lays
     * it out again at its measured size.
     */
    private void layoutView(View view, int width, int height) {
        view.layout(0, 0, width, height);
        //配置布局大小
        int widthspec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightspec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        //大小配置生效
        view.measure(widthspec, heightspec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Needs a view with a non-zero width and height, since Bitmap.createBitmap rejects zero
     * dimensions; a detached view must go through layoutView first.
     */
    private Bitmap loadBitmapFromView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        // ARGB_8888 keeps full colour, and the white fill before drawing keeps unpainted areas
        // from staying transparent in the shared image.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */
        view.layout(0, 0, w, h);
        view.draw(c);
        return bmp;
    }


    /**
     * Fire-and-forget gold award: uses the application context and a null callback, so the result
     * is ignored.
     */
    private void gold_add(int type) {
        API_HomeMainManger.gold_add(MyApplication.context, 0, type, null);
    }



    /**
     * Asks for the storage permission group, then opens the image-only gallery; a denial only
     * shows a toast.
     */
    private void selectImg() {
        AndPermisionUtil.requstPermision((Activity) mContext, new AndPermisionUtil.PermisionCallBack() {
            @Override
            public void onGranted() {
                PictureSelector.create((Activity) mContext)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {

                            @Override
                            public void onResult(List<LocalMedia> result) {

                                if (result.size() > 0) {
                                    String path = "";
                                    final LocalMedia media = result.get(0);
                                    // Only the first selected item is used; the Android Q copy
                                    // path is preferred, with the real path as fallback.
                                    if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                                        path = media.getAndroidQToPath();
                                    } else if (!TextUtils.isEmpty(media.getRealPath())) {
                                        path = media.getRealPath();
                                    }
                                    File file = new File(path);
                                    GlideUtil.displayImage(mContext, file, iv_bg, -1);
                                    // Marks the background as local so later resumes stop
                                    // overwriting it with the server image.
                                    hasLocalBg = true;

                                }
                            }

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

    /**
     * Loads the background saved on the server for this task into iv_bg; a non-success code or
     * null data leaves the current image unchanged.
     */
    private void getSetted_Bg() {
        API_HomeMainManger.bgImage_get(mContext, info.id, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce successBaseResponce) {
                // The response is cast to GetImgBgResponce only after the success check.
                if (BaseResponce.Status_Success == successBaseResponce.code) {
                    GetImgBgResponce response = (GetImgBgResponce) successBaseResponce;
                    if (response.data != null) {
                        GlideUtil.displayImage(mContext, response.data.picUrl, iv_bg, -1);
                    }
                }
            }

            @Override
            public void onFailure(BaseResponce failureBaseResponce) {
                CommLoading.dismissLoading();
                CommToast.showToast(mContext, Constants.NET_ERROR);
            }
        });
    }

    /**
     * Callback handed to the banner adapter; its onResult has no body, so any result it receives
     * is dropped.
     */
    CommCallBack callBack = new CommCallBack() {
        @Override
        public void onResult(Object callBackBean) {

        }
    };

    /**
     * 获取banner
     */
    private void getbanner() {
        // Requests banner data with argument 3; on success the banner gets an adapter over the
        // content list, follows this activity's lifecycle and shows a circle indicator, and
        // failures are ignored.
        API_HomeMainManger.getbanner(mContext, 3, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce successBaseResponce) {
                if (BaseResponce.Status_Success == successBaseResponce.code) {
                    // A success response is assumed to carry non-null data and content.
                    GetBannerReponce response = (GetBannerReponce) successBaseResponce;
                    //---开始加载
                    banner.setAdapter(new MyBannerImageAdapter(response.data.content, callBack))
                            .addBannerLifecycleObserver((LifecycleOwner) mContext)
                            .setIndicator(new CircleIndicator(mContext));
                }

            }

            @Override
            public void onFailure(BaseResponce failureBaseResponce) {

            }
        });


    }
}
