/*
 * Shows the gold list in a pull-to-refresh RecyclerView. Every load goes through getData, which
 * passes page and size to API_HomeMainManger.gold_list and gives the returned data to
 * GoldListAdapter. Refresh and load-more only change size before calling getData. MultiStateView
 * shows the content when items arrive and its error state for empty, failed or rejected responses,
 * and its retry action reloads.
 */
package com.android.didida.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.didida.R;
import com.android.didida.adapter.GoldListAdapter;
import com.android.didida.constant.Constants;
import com.android.didida.interface_.OkHttpCallBack;
import com.android.didida.manager.API_HomeMainManger;
import com.android.didida.responce.BaseResponce;
import com.android.didida.responce.GetGoldListResponce;
import com.android.didida.tool.CommToast;
import com.android.didida.ui.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class GoldListActivity extends BaseActivity {
    @BindView(R.id.multiplestatusView)
    MultiStateView multiplestatusView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    GoldListAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_onlylist;
    }

    @Override
    protected void initView() {
        setTitle("金币");
        setLeftImgClickListener();
        // Retry switches to the loading view before reloading, so the error view does not stay up
        // during the request.
        multiplestatusView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiplestatusView.setViewState(MultiStateView.ViewState.LOADING);
                getData();
            }
        });


        // The adapter starts with no data; getData supplies it.
        adapter = new GoldListAdapter(mContext, null);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(adapter);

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
     * page is never changed here, so every request asks for page 0, and size alone sets how many
     * rows come back.
     */
    int page = 0;
    int size = 30;

    private void refreshData() {
        // Example: after the initial 30 rows and two load-mores (70), a refresh goes back to 20.
        size = 20;
        getData();
    }


    // Loads more by requesting a larger first page
    private void loadMoreData() {
        // Example: starting from 30, the first load-more asks for 50 and the next for 70.
        size += 20;
        getData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    @Override
    protected void initData() {
        // First load uses the initial size of 30.
        getData();
    }

    private void getData() {
        API_HomeMainManger.gold_list(mContext, page, size, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce responce) {
                // Both finish calls run on every response because either gesture may have started
                // the request.
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
                if (BaseResponce.Status_Success == responce.code) {
                    // The cast relies on gold_list delivering a GetGoldListResponce when the code
                    // is a success.
                    GetGoldListResponce goldlistResponce = (GetGoldListResponce) responce;
                    adapter.setData(goldlistResponce.data);

                    // An empty result uses the same ERROR state as a failed request.
                    if (adapter.getItemCount() == 0) {
                        multiplestatusView.setViewState(MultiStateView.ViewState.ERROR);
                    } else {
                        multiplestatusView.setViewState(MultiStateView.ViewState.CONTENT);
                    }

                } else {
                    CommToast.showToast(mContext, responce.msg);
                    multiplestatusView.setViewState(MultiStateView.ViewState.ERROR);
                }
            }

            @Override
            public void onFailure(BaseResponce responce) {
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
                CommToast.showToast(mContext, Constants.NET_ERROR);
                multiplestatusView.setViewState(MultiStateView.ViewState.ERROR);


            }
        });
    }

    private void bindUI() {
    }

}
