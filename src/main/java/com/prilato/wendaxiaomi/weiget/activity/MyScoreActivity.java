/*
 * Shows the user's balance and a paged list of score records, with pull-to-refresh to reload and
 * pull-up to load more. onCreate binds the views, hands this activity to a
 * MyScoreActivitypersenter, sets up the list and sends the first request. Replies arrive through
 * the public methods getSuccessful, getTotal, onErrorNet and onErrorCode. The fields page and
 * isMore are shared between the request side and these methods: they decide which page is asked
 * for and whether a reply replaces the list or is appended to it.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.adapter.MyScoreAdapter;
import com.prilato.wendaxiaomi.bean.ScoreInfo;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.presenter.MyScoreActivitypersenter;
import com.prilato.wendaxiaomi.presenter.presenterInterface.MyScoreActivitypresenterInterface;
import com.prilato.wendaxiaomi.utils.IsConnect;
import com.prilato.wendaxiaomi.utils.RecycleViewDivider;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyScoreActivity extends BaseActivity {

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
    /**
     * The adapter is given moneylist itself on every reply, so the list and the adapter show the
     * same rows.
     */
    private MyScoreAdapter adapter;
    private List<ScoreInfo> moneylist = new ArrayList<>();
    private MyScoreActivitypresenterInterface presenter;
    /**
     * The page sent with the next request. It starts at 1. A refresh resets it to 1, a load-more
     * raises it before the request, and a failed load-more lowers it again.
     */
    private int page = 1;
    private int per_page = 10;
    /**
     * True only after a load-more. The first load and every refresh leave it false, so their
     * replies replace the rows instead of adding to them.
     */
    private boolean isMore = false;
    /**
     * Stays true until the first successful reply. While it is true, getTotal does not show the
     * no-more-data toast.
     */
    private boolean isfirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_score);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.mymoneybag);
        presenter = new MyScoreActivitypersenter(this);
        initAdapter();
        // The first request goes out only after initAdapter, so a reply always finds the adapter
        // in place.
        initNet();
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 1;
                isMore = false;
                showProgressDialog(getString(R.string.jiazz));
                presenter.getData(page, per_page);
                // The spinner stops after a fixed two seconds, however long the reply takes; the
                // progress dialog is closed separately by the reply methods.
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                // For example, after page 1 the next pull asks for page 2 with per_page 10. If
                // that request fails, the error methods put page back to 1.
                page = page + 1;
                isMore = true;
                showProgressDialog(getString(R.string.jiazz));
                presenter.getData(page, per_page);
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
    }

    private void initNet() {
        // Only this first load checks the network. Refresh and load-more call the presenter
        // without checking.
        boolean isConnected = IsConnect.isNetConnected(this);
        if (isConnected) {
            showProgressDialog(getString(R.string.jiazz));
            presenter.getData(page, per_page);
        } else {
            ToastUtil.showToast(getString(R.string.youenet));
        }
    }

    private void initAdapter() {
        adapter = new MyScoreAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mmRcyview.setLayoutManager(linearLayoutManager);
        // A divider of height 1 in the given colour is drawn between the rows.
        mmRcyview.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, 0x666666));
        mmRcyview.setAdapter(adapter);
    }

    @OnClick({ R.id.iv_back, R.id.mm_tv_cz })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.mm_tv_cz:
                // The balance is requested only in onCreate and on a pull, so coming back from
                // TopUpActivity does not update it.
                Intent intent = new Intent(this, TopUpActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Both error callbacks toast and close the dialog. A failed load-more also steps page back by one;
     * isMore and the list keep their values.
     */
    public void onErrorNet(String errormessage) {
        // A failed load-more asks for the same page again on the next pull.
        if (isMore) {
            page = page - 1;
        }
        ToastUtil.showToast(errormessage);
        hideProgressDialog();
    }

    public void onErrorCode(String err) {
        // A failed load-more asks for the same page again on the next pull.
        if (isMore) {
            page = page - 1;
        }
        ToastUtil.showToast(err);
        hideProgressDialog();
    }

    public void getSuccessful(List<ScoreInfo> list, String balance) {
        // 用于判断每次进入界面时若是请求不到数据的状态
        isfirst = false;
        mmTvMoney.setText(balance);
        hideProgressDialog();
        // On the replace path the old rows are cleared first. A null or empty list then leaves
        // none.
        if (isMore) {
            moneylist.addAll(list);
            adapter.initData(moneylist);
        } else {
            if (moneylist != null) {
                moneylist.clear();
            }
            if (list != null && list.size() > 0) {
                moneylist.addAll(list);
            }
            adapter.initData(moneylist);
        }
    }

    public void getTotal(String totalRows, String balance) {
        // The balance is written here and again in getSuccessful, so whichever method runs last
        // decides what is shown.
        mmTvMoney.setText(balance);
        // When totalRows equals C.Zeor after at least one successful reply, the no-more-data toast
        // is shown. Both branches close the dialog.
        if (C.Zeor.equals(totalRows) && !isfirst) {
            hideProgressDialog();
            ToastUtil.showToast(getString(R.string.nomoredata));
        } else {
            hideProgressDialog();
        }
    }
}
