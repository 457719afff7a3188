/*
 * Loads the user's rewards into a pull-to-refresh list, with a MultiStateView showing loading,
 * empty, error or content. initView shows LOADING, sets up the adapter and the refresh and
 * load-more handlers, and initData makes the first request. getData calls reward_list with page
 * and size. A successful response fills the adapter, and the adapter's row count then picks EMPTY
 * or CONTENT. An error code or a failed request shows a toast and ERROR. Refresh and load-more
 * only change size before calling getData again.
 */
package com.android.didida.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.didida.R;
import com.android.didida.adapter.MyRewardListAdapter;
import com.android.didida.bean.OrderInfo;
import com.android.didida.constant.Constants;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.interface_.OkHttpCallBack;
import com.android.didida.manager.API_HomeMainManger;
import com.android.didida.responce.BaseResponce;
import com.android.didida.responce.GetRewardListResponce;
import com.android.didida.tool.CommToast;
import com.android.didida.ui.activity.PayConfimActivity;
import com.android.didida.ui.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Reward list screen. It loads rewards into a pull-to-refresh list. A reward is not an order, so
 * its rows open nothing.
 */
public class MyRewardListFragment extends BaseFragment {
    @BindView(R.id.multiplestatusView)
    MultiStateView multiplestatusView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    public int type = 0;
    /**
     * page is never changed by the code shown, so every request starts at page 0 and only size
     * grows.
     */
    int page = 0, size = 10;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    MyRewardListAdapter adapter;
    boolean isRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_onlylist;
    }

    @Override
    protected void initView() {
        // LOADING stays shown until getData's callback picks another state.
        multiplestatusView.setViewState(MultiStateView.ViewState.LOADING);
        multiplestatusView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry shows the spinner again and repeats the same request with the current
                // size.
                multiplestatusView.setViewState(MultiStateView.ViewState.LOADING);
                getData();
            }
        });
        // null is passed where the order list passes its row callback.
        adapter = new MyRewardListAdapter(mContext, null);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(adapter);
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    private void refreshData() {
        isRefresh = true;
        // A refresh sets the window to 20 rows, even though the first load asked for 10.
        size = 20;
        getData();
    }

    private void loadMoreData() {
        isRefresh = false;
        // Load-more asks again from page 0 for a larger window: the first load asks for 10 rows,
        // the next load-more for 30, and after a refresh a load-more asks for 40.
        size += 20;
        getData();
    }

    private void getData() {
        API_HomeMainManger.reward_list(mContext, page, size, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce responce) {
                // Both indicators are ended here because getData is also reached from the first
                // load and from retries, where neither gesture is running.
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
                if (BaseResponce.Status_Success == responce.code) {
                    // This cast relies on reward_list delivering a GetRewardListResponce whenever
                    // the code is Status_Success.
                    GetRewardListResponce responce1 = (GetRewardListResponce) responce;
                    adapter.setData(responce1.data);
                    // The state is taken from the adapter's row count after setData, so data with
                    // no rows shows EMPTY.
                    if (adapter.getItemCount() == 0) {
                        multiplestatusView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        multiplestatusView.setViewState(MultiStateView.ViewState.CONTENT);
                    }
                } else {
                    // The server's own message is shown for an error code.
                    CommToast.showToast(mContext, responce.msg);
                    multiplestatusView.setViewState(MultiStateView.ViewState.ERROR);
                }

            }

            @Override
            public void onFailure(BaseResponce responce) {
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
                // The failure response is not read; the toast always shows the fixed network error
                // text.
                CommToast.showToast(mContext, Constants.NET_ERROR);
                multiplestatusView.setViewState(MultiStateView.ViewState.ERROR);
            }
        });
    }

    CommCallBack callBack = new CommCallBack() {
        @Override
        public void onResult(Object object) {
            OrderInfo orderInfo = (OrderInfo) object;
            Intent intent = new Intent(mContext, PayConfimActivity.class);
            intent.putExtra("orderInfo", orderInfo);
            startActivity(intent);
        }
    };
}
