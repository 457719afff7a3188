/*
 * Screen that lists bank cards in a vertical RecyclerView and has a button that opens
 * AddBankCardActivity. The view lookups and the cs_add click come from its generated ViewBinding,
 * which BaseActivity binds in onCreate.
 */
package com.android.didida.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.didida.R;
import com.android.didida.adapter.BankCardListAdapter;
import com.android.didida.ui.view.Comm_SubmitBtnView;
import com.android.didida.ui.view.MultiStateView;

public class BankCardListActivity extends BaseActivity {

  @BindView(R.id.multiplestatusView)
  MultiStateView multiplestatusView;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  @BindView(R.id.cs_add)
  Comm_SubmitBtnView cs_add;
  BankCardListAdapter adapter;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_bankcardlist;
  }

  @Override
  protected void initView() {
    setTitle("银行卡");
    setLeftImgClickListener();
    // Retrying switches the state view back to LOADING and then reloads through getData.
    multiplestatusView.setOnRetryListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        multiplestatusView.setViewState(MultiStateView.ViewState.LOADING);
        getData();
      }
    });

    recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
    // The adapter starts with no list, so the RecyclerView is empty until data is supplied.
    adapter = new BankCardListAdapter(mContext,null);
    recyclerview.setAdapter(adapter);
  }

  @Override
  protected void initData() {
    getData();
  }

  private void getData() {

  }

  private void bindUI() {

  }

  @Override
  public void onClick(View v) {
    // The call to super keeps the back arrow in the title bar working, because BaseActivity
    // finishes the activity for that id.
    super.onClick(v);

    switch (v.getId()) {

    }
  }

  /**
   * Bound through the ViewBinding's debouncing listener, and not through BaseActivity's onClick.
   */
  @OnClick({ R.id.cs_add})
  public void onViewClicked(View view) {

    switch (view.getId()) {
      case R.id.cs_add:
        // Uses BaseActivity's startActivity(Class), which builds a plain Intent with no extras.
        startActivity(AddBankCardActivity.class);
        break;
    }
  }
}
