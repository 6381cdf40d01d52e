/*
 * Shows the user's balance and a paged, pull-to-refresh list of MoneyInfo records, ten per page.
 * The data comes through a presenter that answers via getSuccessful, getTotal, onErrorNet and
 * onErrorCode. Pull-down goes back to page 1 and replaces the list, pull-up asks for the next page
 * and appends, and isMore tells the callbacks which case they are answering. Both getSuccessful
 * and getTotal rewrite the balance text. The isfirst flag holds back the no-more-data hint until a
 * list result has arrived.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.adapter.MyMoneyAdapter;
import com.prilato.wendaxiaomi.bean.MoneyInfo;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.presenter.MyMoneyBagActivitypersenter;
import com.prilato.wendaxiaomi.presenter.presenterInterface.MyMoneyBagActivitypresenterInterface;
import com.prilato.wendaxiaomi.utils.IsConnect;
import com.prilato.wendaxiaomi.utils.RecycleViewDivider;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *我的钱包
 */

public class MyMoneyBagActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mm_tv_money)
    TextView mmTvMoney;
    @BindView(R.id.mm_tv_cz)
    TextView mmTvCz;
    @BindView(R.id.mm_rcyview)
    RecyclerView mmRcyview;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    private MyMoneyAdapter adapter;
    private MyMoneyBagActivitypresenterInterface presenter;
    /**
     * Holds every record loaded since the last refresh, and the adapter is always given the whole
     * list.
     */
    private List<MoneyInfo> moneylist = new ArrayList<>();
    private int page =1;
    /**
     * The page size sent with every request, while page counts up from 1.
     */
    private int per_page = 10;
    private boolean isMore = false;
    /**
     * Cleared by the first getSuccessful and never set again, so it only affects getTotal calls
     * that arrive before any list result.
     */
    private boolean isfirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_money_bag);
        ButterKnife.bind(this);
        tvTitle.setText("我的余额");
        // The presenter must exist before initNet and the refresh listener, because both call it.
        presenter =new MyMoneyBagActivitypersenter(this);

        initAdapter();

        initNet();

        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 1;
                // Clearing isMore makes getSuccessful replace the list and stops a failure from
                // stepping page below 1.
                isMore = false;
                showProgressDialog(getString(R.string.jiazz));
                //下拉调取数据
                presenter.getData(page,per_page);
                // The refresh spinner closes after a fixed 2 seconds whatever the request does;
                // the progress dialog is closed by the callbacks.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                // page advances before the request; a failure steps it back, an empty page does
                // not.
                page = page + 1;
                isMore = true;
                showProgressDialog(getString(R.string.jiazz));
                //上拉调取数据
                presenter.getData(page,per_page);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });

    }
    //网络请求
    private void initNet() {
        boolean connected = IsConnect.isNetConnected(this);
        if (connected) {
            showProgressDialog(getString(R.string.jiazz));
            presenter.getData(page,per_page);
        } else {
            // With no connection nothing is requested, so the balance and list stay empty until a
            // pull gesture.
            ToastUtil.showToast(getString(R.string.youenet));
        }
    }



    //添加Adapter
    private void initAdapter() {
        adapter = new MyMoneyAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mmRcyview.setLayoutManager(linearLayoutManager);
        mmRcyview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1,0xff666666));
        mmRcyview.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.mm_tv_cz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.mm_tv_cz:
                Toast.makeText(this,"充值功能即将开放, 敬请期待",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //错误信息返回
    public void onErrorNet(String errormessage) {
        // A failed load-more asks for the same page again on the next pull.
        if (isMore) {
            page = page - 1;
        }
        ToastUtil.showToast(errormessage);
        hideProgressDialog();
    }

    //获取错误code
    public void onErrorCode(String err){
        // A failed load-more asks for the same page again on the next pull.
        if (isMore) {
            page = page - 1;
        }
        ToastUtil.showToast(err);
        hideProgressDialog();
    }

    //网络请求返回数据
    public void getSuccessful(List<MoneyInfo> list, String balance) {
        // From this point on, getTotal can show the no-more-data hint.
        isfirst = false;
        // The balance is rewritten on every result, including load-more pages.
        mmTvMoney.setText(balance);
        hideProgressDialog();
        //是否是上拉加载
        if (isMore) {
            // Example: with 10 records shown, a second page of 10 makes moneylist 20 long, and the
            // adapter receives all 20.
            moneylist.addAll(list);
            adapter.initData(moneylist);
        } else {
            if (moneylist != null) {
                moneylist.clear();
            }
            // moneylist is never null, and an empty or null page clears it.
            if (list != null && list.size()>0) {
                moneylist.addAll(list);
            }
            adapter.initData(moneylist);
        }
    }

    //是否有下一页数据
    public void getTotal(String totalRows,String balance) {
        mmTvMoney.setText(balance);
        // Example: a total equal to C.Zeor that arrives before any list result only closes the
        // dialog, and the same total after a list result also shows the hint. Either branch closes
        // the dialog.
        if( C.Zeor.equals(totalRows) && !isfirst){
            hideProgressDialog();
            ToastUtil.showToast(getString(R.string.nomoredata));
        }else{
            hideProgressDialog();
        }
    }


}
