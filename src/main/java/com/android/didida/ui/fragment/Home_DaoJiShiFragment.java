/*
 * Shows a swipeable, pull-to-refresh list of tasks with a banner and a background image. For a
 * logged-in user, getData fetches that user's tasks filtered by type and tags, and it also fetches
 * the server background unless setBgImg has already set a local one. For a logged-out user, type 0
 * gets a demo list and other types show the empty state. Each resume refreshes the list and the
 * banner. Swiping a row offers delete, edit and move-to-top, each gated by a login check; delete
 * and move-to-top ask for confirmation, then call the server and reload the list.
 */
package com.android.didida.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.didida.R;
import com.android.didida.adapter.HomeListAdapter;
import com.android.didida.adapter.MyBannerImageAdapter;
import com.android.didida.bean.TaskInfo;
import com.android.didida.constant.Constants;
import com.android.didida.dialog.Comm_Dialog;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.interface_.OkHttpCallBack;
import com.android.didida.manager.API_HomeMainManger;
import com.android.didida.manager.UserManager;
import com.android.didida.responce.BaseResponce;
import com.android.didida.responce.GetBannerReponce;
import com.android.didida.responce.GetDefaultTaskListResponce;
import com.android.didida.responce.GetImgBgResponce;
import com.android.didida.responce.GetTaskListResponce;
import com.android.didida.tool.CommLoading;
import com.android.didida.tool.CommToast;
import com.android.didida.ui.activity.AddTaskActivity;
import com.android.didida.ui.activity.TaskDetailActivity;
import com.android.didida.ui.view.MultiStateView;
import com.android.didida.util.GlideUtil;
import com.android.didida.util.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Home_DaoJiShiFragment extends BaseFragment {

    @BindView(R.id.multiplestatusView)
    MultiStateView multiplestatusView;
    @BindView(R.id.swipemenurecyclerview)
    SwipeMenuRecyclerView swipemenurecyclerview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.ll_unlogin)
    LinearLayout ll_unlogin;
    @BindView(R.id.tv_login)
    TextView tv_login;

    HomeListAdapter adapter;
    /**
     * page is never changed, so paging works by growing size: each request asks page 0 for the
     * first size items.
     */
    int page = 0;
    int size = 10;
    /**
     * type selects the task list and the background that are requested, and only type 0 gets the
     * demo list when logged out.
     */
    public int type = 0;
    boolean isRefresh = true;
    /**
     * Becomes true in setBgImg, and from then on getData no longer fetches the server background.
     */
    boolean hasLocalBg = false;
    public String tags;

    /**
     * Stores the tag filter and reloads at once; getListData touches the bound views, so this must
     * be called after the view is bound.
     */
    public void setTags(String tags) {
        this.tags = tags;
        getListData();
    }

    @Override
    protected void initView() {
        // The loading state shows until the first response arrives, and the retry action from the
        // error state reruns the same getData path.
        multiplestatusView.setViewState(MultiStateView.ViewState.LOADING);
        multiplestatusView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiplestatusView.setViewState(MultiStateView.ViewState.LOADING);
                getData();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        swipemenurecyclerview.setLayoutManager(layoutManager);
        swipemenurecyclerview.setSwipeMenuCreator(swipeMenuCreator);
        swipemenurecyclerview.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        adapter = new HomeListAdapter(mContext, callBack);
        swipemenurecyclerview.setAdapter(adapter);
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
    }

    /**
     * Resets size to 20 rather than the initial 10. Example: a refresh gives size 20, and two
     * load-mores then give 60, so the third request asks page 0 for 60 items.
     */
    private void refreshData() {
        isRefresh = true;
        size = 20;
        getData();
    }

    private void loadMoreData() {
        isRefresh = false;
        size += 20;
        getData();
    }


    private void getData() {
        // Logged-out users never reach getListData here. For type 0 the demo list takes its place;
        // for other types the refresh indicators are stopped before the empty state shows.
        if (UserManager.isLogin(mContext)) {
            getListData();
            if (!hasLocalBg) {
                homePage_bg_get();
            }
        } else {
            if (type == 0) {
                getDefault();
            } else {
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
                multiplestatusView.setViewState(MultiStateView.ViewState.EMPTY);
            }
        }
    }

    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // All three buttons share a 50dp width converted to pixels for this screen, and each
            // fills the row height.
            int width = Util.dip2px(mContext, 50);
            SwipeMenuItem editItem = new SwipeMenuItem(mContext)
                    .setImage(R.drawable.ico_home_edit)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setImage(R.drawable.ico_home_delete)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            SwipeMenuItem toTopItem = new SwipeMenuItem(mContext)
                    .setImage(R.drawable.ico_home_totop)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // order gives the positions used by the click listener: delete, edit, to top
            rightMenu.addMenuItem(deleteItem);
            rightMenu.addMenuItem(editItem);
            rightMenu.addMenuItem(toTopItem);
        }
    };
    SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
            swipeMenuBridge.closeMenu();
            // getAdapterPosition picks the task row, and getPosition picks which menu button was
            // hit.
            int adapterPosition = swipeMenuBridge.getAdapterPosition();
            int position = swipeMenuBridge.getPosition();
            TaskInfo info = adapter.list.get(adapterPosition);
            // The actions run only when the login check passes.
            if (UserManager.isLoginAndShowLogin(mContext)) {
                if (position == 0) {
                    delete(info);
                } else if (position == 1) {
                    edit(info);
                } else if (position == 2) {
                    totop(info);
                }
            }
        }
    };


    /**
     * Row-tap handler passed to the adapter; when the login check passes, it opens the detail
     * screen with the tapped TaskInfo as the info extra.
     */
    CommCallBack callBack = new CommCallBack() {
        @Override
        public void onResult(Object object) {
            if (UserManager.isLoginAndShowLogin(mContext)) {
                TaskInfo info = (TaskInfo) object;
                Intent intent = new Intent(mContext, TaskDetailActivity.class);
                intent.putExtra("info", info);
                startActivity(intent);
            }
        }
    };

    CommCallBack callBack_ad = new CommCallBack() {
        @Override
        public void onResult(Object object) {
        }
    };

    /**
     * Opens the add-task screen in edit mode, passing the task, an isEdit flag and the task's type
     * so the form matches that task.
     */
    private void edit(TaskInfo info) {
        Intent intent = new Intent(mContext, AddTaskActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("isEdit", true);
        intent.putExtra("type", info.type);
        startActivity(intent);
    }

    private void totop(TaskInfo info) {
        // The request runs only from the confirm callback.
        Comm_Dialog.showCommDialog(mContext, "", "确定置顶?", "确定", "取消", new CommCallBack() {
            @Override
            public void onResult(Object object) {
                toTopTask(info);
            }
        }, null);
    }

    private void delete(TaskInfo info) {
        Comm_Dialog.showCommDialog(mContext, "", "确定删除?", "确定", "取消", new CommCallBack() {
            @Override
            public void onResult(Object object) {
                deleteTask(info);
            }
        }, null);
    }


    /**
     * The delete endpoint takes a list of ids, and this sends a one-element list. On success the
     * list reloads with the current size, which keeps the loaded range.
     */
    private void deleteTask(TaskInfo info) {
        CommLoading.showLoading(mContext);
        List<Integer> params = new ArrayList<>();
        params.add(info.id);
        API_HomeMainManger.task_del(mContext, params, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce response) {
                CommLoading.dismissLoading();
                if (BaseResponce.Status_Success == response.code) {
                    CommToast.showToast(mContext, "删除成功");
                    getListData();
                } else {
                    CommToast.showToast(mContext, response.msg);
                }
            }

            @Override
            public void onFailure(BaseResponce response) {
                CommLoading.dismissLoading();
                CommToast.showToast(mContext, Constants.NET_ERROR);
            }
        });
    }

    /**
     * On success refreshData resets size to 20, so the reloaded list shrinks back to the first 20
     * items.
     */
    private void toTopTask(TaskInfo info) {
        API_HomeMainManger.task_totop(mContext, info.id, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce response) {
                CommLoading.dismissLoading();
                if (BaseResponce.Status_Success == response.code) {
                    CommToast.showToast(mContext, "置顶成功");
                    refreshData();
                } else {
                    CommToast.showToast(mContext, response.msg);
                }
            }

            @Override
            public void onFailure(BaseResponce response) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // mRootView is null when no layout was inflated; otherwise every resume, the first one
        // included, reloads the list from size 20 and reloads the banner.
        if (mRootView != null) {
            refreshData();
            getbanner();
        }
    }


    private void getListData() {
        // The login check is repeated because setTags and deleteTask call this method directly; a
        // logged-out call only stops the refresh indicators and leaves the list unchanged.
        if (!UserManager.isLogin(mContext)) {
            smartrefreshlayout.finishRefresh();
            smartrefreshlayout.finishLoadMore();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The request carries page, size, type and tags; tags is null until setTags is called.
        map.put("page", page);
        map.put("size", size);
        map.put("type", type);
        map.put("tags", tags);
        API_HomeMainManger.task_list(mContext, map, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce response) {
                // Both indicators are stopped on every outcome, whether the request came from
                // refresh, load-more or elsewhere.
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
                if (BaseResponce.Status_Success == response.code) {
                    GetTaskListResponce responce = (GetTaskListResponce) response;
                    adapter.setData(responce.data.content);
                    // The state is judged by the adapter's count after setData, so a response with
                    // no tasks shows the empty view.
                    if (adapter.getItemCount() > 0) {
                        multiplestatusView.setViewState(MultiStateView.ViewState.CONTENT);
                    } else {
                        multiplestatusView.setViewState(MultiStateView.ViewState.EMPTY);
                    }
                } else {
                    CommToast.showToast(mContext, response.msg);
                    multiplestatusView.setViewState(MultiStateView.ViewState.ERROR);
                }
            }

            @Override
            public void onFailure(BaseResponce response) {
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
                CommLoading.dismissLoading();
                CommToast.showToast(mContext, Constants.NET_ERROR);
                multiplestatusView.setViewState(MultiStateView.ViewState.ERROR);
            }
        });
    }

    private void getDefault() {
        // Demo tasks for logged-out users on type 0. This response carries the list directly in
        // data instead of data.content, and the state handling matches getListData.
        API_HomeMainManger.task_demo(mContext, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce response) {
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
                if (BaseResponce.Status_Success == response.code) {
                    GetDefaultTaskListResponce responce = (GetDefaultTaskListResponce) response;
                    adapter.setData(responce.data);
                    if (adapter.getItemCount() > 0) {
                        multiplestatusView.setViewState(MultiStateView.ViewState.CONTENT);
                    } else {
                        multiplestatusView.setViewState(MultiStateView.ViewState.EMPTY);
                    }
                } else {
                    CommToast.showToast(mContext, response.msg);
                    multiplestatusView.setViewState(MultiStateView.ViewState.ERROR);
                }
            }

            @Override
            public void onFailure(BaseResponce response) {
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
                CommLoading.dismissLoading();
                CommToast.showToast(mContext, Constants.NET_ERROR);
                multiplestatusView.setViewState(MultiStateView.ViewState.ERROR);
            }
        });
    }


    @OnClick({R.id.tv_login})
    public void onViewClicked(View view) {
        // Only tv_login is wired, and it opens the login flow through UserManager.
        switch (view.getId()) {
            case R.id.tv_login:
                UserManager.showLogin(getActivity());
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_daojishi;
    }

    @Override
    protected void initData() {

    }

    private void homePage_bg_get() {
        // The background follows type. A null data field leaves the current image in place, and
        // errors are ignored.
        API_HomeMainManger.homePage_bg_get(mContext, type, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce response) {
                if (BaseResponce.Status_Success == response.code) {
                    GetImgBgResponce reponce = (GetImgBgResponce) response;
                    if (reponce.data != null) {
                        GlideUtil.displayImage(mContext, reponce.data.picUrl, iv_bg, -1);
                    }
                }
            }

            @Override
            public void onFailure(BaseResponce response) {

            }
        });
    }

    /**
     * Shows a local file as the background and stops later server backgrounds for this instance.
     */
    public void setBgImg(File file) {
        GlideUtil.displayImage(mContext, file, iv_bg, -1);
        hasLocalBg = true;
    }


    private void getbanner() {
        // type 0 requests banner type 1, and every other type requests 2.
        API_HomeMainManger.getbanner(mContext, type == 0 ? 1 : 2, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce response) {
                if (BaseResponce.Status_Success == response.code) {
                    GetBannerReponce responce = (GetBannerReponce) response;
                    // Each success builds a fresh adapter. The host context is cast to
                    // LifecycleOwner, so the hosting activity must be one for the banner to bind.
                    banner.setAdapter(new MyBannerImageAdapter(responce.data.content, callBack_ad)).addBannerLifecycleObserver((LifecycleOwner) mContext).setIndicator(new CircleIndicator(mContext));
                    // An empty banner list hides the banner; otherwise it is shown.
                    if (banner.getAdapter().getItemCount() == 0) {
                        banner.setVisibility(View.GONE);
                    } else {
                        banner.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(BaseResponce response) {

            }
        });
    }

}
