/*
 * Shows system background images in a three-column grid and applies the one the user picks.
 * Tapping an item either buys it first (when isShowPrice is 1) and then applies it, or applies it
 * directly. Where it is applied depends on the "from" extra: a task's background (using taskId) or
 * the home page background (using type). Every network step shows the shared loading dialog and
 * dismisses it when the chain ends. After a successful apply the activity finishes.
 */
package com.android.didida.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.didida.R;
import com.android.didida.adapter.BgImgListAdapter;
import com.android.didida.bean.BgImgInfo;
import com.android.didida.constant.Constants;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.interface_.OkHttpCallBack;
import com.android.didida.manager.API_HomeMainManger;
import com.android.didida.responce.BaseResponce;
import com.android.didida.responce.GetSysBgListResponce;
import com.android.didida.tool.CommLoading;
import com.android.didida.tool.CommToast;
import com.android.didida.ui.view.MultiStateView;
import com.android.didida.util.Util;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

public class BgImgListActivity extends BaseActivity {

  /**
   * Values expected in the "from" extra. A missing extra reads as 0, which means From_TaskDetail.
   */
  public static int From_HomePage = 1;
  public static int From_TaskDetail = 0;
  @BindView(R.id.multiplestatusView)
  MultiStateView multiplestatusView;
  @BindView(R.id.recyclerview)
  RecyclerView    recyclerview;
  BgImgListAdapter adapter;
  /**
   * page stays 0 in this class, so one request returns at most size (30) backgrounds.
   */
  int page = 0;
  int size = 30;
  int taskId;
  int type = 0;
  int from = 0;
  /**
   * Receives the tapped BgImgInfo from the adapter. For example, an item with isShowPrice 1 goes
   * through bgImage_buy and then setImg, while any other value goes straight to setImg.
   */
  CommCallBack callBack = new CommCallBack() {
    @Override
    public void onResult(Object object) {
      BgImgInfo bgImgInfo = (BgImgInfo) object;
      if (bgImgInfo.isShowPrice == 1) {
        bgImage_buy(bgImgInfo.id);
      } else {
        setImg(bgImgInfo.id);
      }
    }
  };

  @Override
  protected int getLayoutId() {
    return R.layout.activity_bgimg_list;
  }

  @Override
  protected void initView() {
    setTitle("系统背景");
    setLeftImgClickListener();
    multiplestatusView.setOnRetryListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        multiplestatusView.setViewState(MultiStateView.ViewState.LOADING);
        getData();
      }
    });
    adapter = new BgImgListAdapter(mContext, callBack);
    GridLayoutManager gm = new GridLayoutManager(mContext, 3);
    // The spacing of 10dp is converted to pixels for the current screen density, and it includes
    // the outer edges.
    recyclerview.addItemDecoration(new GridSpacingItemDecoration(3, Util.dip2px(mContext, 10), true));
    recyclerview.setLayoutManager(gm);
    recyclerview.setAdapter(adapter);
  }

  @Override
  protected void initData() {
    // Missing extras default to 0 for taskId, type and from.
    taskId = getIntent().getIntExtra("taskId", 0);
    type=getIntent().getIntExtra("type", 0);
    from = getIntent().getIntExtra("from", 0);
    getData();
  }

  private void getData() {
    CommLoading.showLoading(mContext);
    API_HomeMainManger.bgImage_list(mContext, page, size, new OkHttpCallBack() {
      @Override
      public void onSuccess(BaseResponce responce) {
        CommLoading.dismissLoading();
        if (BaseResponce.Status_Success == responce.code) {
          GetSysBgListResponce response = (GetSysBgListResponce) responce;
          // Replaces the adapter's contents with the first page of results.
          adapter.setData(response.data.content);
        } else {
          CommToast.showToast(mContext, responce.msg);
        }
      }

      @Override
      public void onFailure(BaseResponce responce) {
        CommLoading.dismissLoading();
        CommToast.showToast(mContext, Constants.NET_ERROR);
      }
    });
  }


  /**
   * bgId is final because the callback reuses it to apply the image after a successful purchase.
   */
  private void bgImage_buy(final String bgId) {
    CommLoading.showLoading(mContext);
    API_HomeMainManger.bgImage_buy(mContext, bgId, new OkHttpCallBack() {
      @Override
      public void onSuccess(BaseResponce responce) {
        // On success the loading dialog is left up, because setImg shows it again and the setting
        // call dismisses it at the end.
        if (BaseResponce.Status_Success == responce.code) {
          CommToast.showToast(mContext, responce.msg);
          setImg(bgId);
        } else {
          CommLoading.dismissLoading();
          CommToast.showToast(mContext, responce.msg);
        }
      }

      @Override
      public void onFailure(BaseResponce responce) {
        CommLoading.dismissLoading();
        CommToast.showToast(mContext, Constants.NET_ERROR);
      }
    });
  }

  private void setImg(String bgId) {
    // Any "from" value other than 0 or 1 applies nothing, and the activity stays open.
    if (from == From_TaskDetail) {
      bgImage_setting(bgId);
    } else if (from == From_HomePage) {
      bgImage_setting_Home(bgId);
    }
  }

  private void bgImage_setting(String bgId) {
    CommLoading.showLoading(mContext);
    // Applies the background to the task identified by taskId.
    API_HomeMainManger.bgImage_set(mContext, taskId, bgId, new OkHttpCallBack() {
      @Override
      public void onSuccess(BaseResponce responce) {
        CommLoading.dismissLoading();
        if (BaseResponce.Status_Success == responce.code) {
          CommToast.showToast(mContext, "设置成功");
          finish();
        } else {
          CommToast.showToast(mContext, responce.msg);
        }
      }

      @Override
      public void onFailure(BaseResponce responce) {
        CommLoading.dismissLoading();
        CommToast.showToast(mContext, Constants.NET_ERROR);
      }
    });
  }

  private void bgImage_setting_Home(String bgId) {
    CommLoading.showLoading(mContext);
    // Applies the background to the home page, with type passed from the "type" extra.
    API_HomeMainManger.homePage_bg_set(mContext, type, bgId, new OkHttpCallBack() {
      @Override
      public void onSuccess(BaseResponce responce) {
        CommLoading.dismissLoading();
        if (BaseResponce.Status_Success == responce.code) {
          CommToast.showToast(mContext, "设置成功");
          finish();
        } else {
          CommToast.showToast(mContext, responce.msg);
        }
      }

      @Override
      public void onFailure(BaseResponce responce) {
        CommLoading.dismissLoading();
        CommToast.showToast(mContext, Constants.NET_ERROR);
      }
    });
  }

  @Override
  public void onClick(View v) {
    // Delegates to BaseActivity so the back image finishes the activity.
    super.onClick(v);

    switch (v.getId()) {

    }
  }
}
