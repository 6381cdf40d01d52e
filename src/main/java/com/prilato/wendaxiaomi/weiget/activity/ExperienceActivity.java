/*
 * Shows a paged RecyclerView of AlerticInfo items for the fixed typeid 6, loaded through the
 * presenter's getData(index, typeid). The first page is requested in onCreate. Refresh restarts at
 * page 1 and load-more asks for the next page, with isMore telling onSuccessful whether to append
 * to exList or replace it. Each request shows a progress dialog, and the success, total and error
 * callbacks hide it. On an error during load-more, index steps back so the same page is requested
 * again.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.adapter.HomeExperienceAdapter;
import com.prilato.wendaxiaomi.bean.AlerticInfo;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.presenter.ExperienceActivitypresenter;
import com.prilato.wendaxiaomi.presenter.presenterInterface.ExperienceActivitypersenterInterface;
import com.prilato.wendaxiaomi.utils.IsConnect;
import com.prilato.wendaxiaomi.utils.RecycleViewDivider;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ExperienceActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_shousuo)
    RelativeLayout llSoushuo;
    @BindView(R.id.home_prience_rcyview)
    RecyclerView homePrienceRcyview;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    private ExperienceActivitypersenterInterface persenter;
    /**
     * Page number for getData. It is reset to 1 on refresh, raised on load-more and lowered again
     * when a load-more fails.
     */
    private int index = 1;
    /**
     * When true, the next result is appended and a failure rolls index back. When false, the
     * result replaces the list.
     */
    private boolean isMore = false;
    /**
     * Fixed type for this screen. The search screen receives the same value as "6".
     */
    private int typeid = 6;
    private HomeExperienceAdapter adapter;
    /**
     * Accumulates every page loaded since the last refresh.
     */
    private List<AlerticInfo> exList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience);
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.home_jyjl));
        persenter = new ExperienceActivitypresenter(this);
        // The adapter is set up before the first request so that a callback always finds it.
        initAdapter();
        initNet();
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Refresh clears append mode, so the first page replaces whatever exList holds.
                index = 1;
                isMore = false;
                showProgressDialog(getString(R.string.jiazz));
                persenter.getData(index, typeid);
                // The refresh spinner closes after a fixed 2000 ms, independent of the request's
                // outcome.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                // Load-more raises index before the request. For example, 3 becomes 4; if page 4
                // fails, the error callbacks return index to 3.
                index = index + 1;
                isMore = true;
                showProgressDialog(getString(R.string.jiazz));
                persenter.getData(index, typeid);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
    }

    /**
     * 网络请求方法
     */
    private void initNet() {
        // Connectivity is checked only for this first load. The pull gestures send requests
        // without checking.
        boolean connected = IsConnect.isNetConnected(this);
        if (connected) {
            showProgressDialog(getString(R.string.jiazz));
            persenter.getData(index, typeid);
        }else {
            ToastUtil.showToast(getString(R.string.youenet));
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        adapter = new HomeExperienceAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        homePrienceRcyview.setLayoutManager(layoutManager);
        // Adds a RecycleViewDivider, built with the value 20 and color colorf1f1f1, between the
        // rows.
        homePrienceRcyview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.colorf1f1f1)));
        homePrienceRcyview.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.ll_shousuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_shousuo:
                // Opens search scoped to articles with type_id "6", the same type this screen
                // lists.
                Intent intent = new Intent(this, ShousuoActivity.class);
                intent.putExtra("type","articles");
                intent.putExtra("type_id","6");
                startActivity(intent);
                break;
        }
    }

    public void onErroCode(String err) {
        // A failed load-more asks for the same page again on the next pull.
        if (isMore) {
            index = index - 1;
        }
        hideProgressDialog();
        ToastUtil.showToast(err);
    }

    public void onErrorNet(String errormessage) {
        // A failed load-more asks for the same page again on the next pull.
        if (isMore) {
            index = index - 1;
        }
        hideProgressDialog();
        ToastUtil.showToast(errormessage);
    }

    /**
     * In append mode the page is added to exList. Otherwise exList is cleared and refilled only
     * when the result is non-empty, and the adapter is given exList in both cases.
     */
    public void onSuccessful(List<AlerticInfo> list) {
        hideProgressDialog();
        if (isMore) {
            exList.addAll(list);
            adapter.initData(exList);
        } else {
            if (exList != null) {
                exList.clear();
            }
            if (list != null && list.size() > 0) {
                exList.addAll(list);
            }
            adapter.initData(exList);
        }
    }

    /**
     * Acts only when totalRows equals C.Zeor, closing the dialog and showing the no-more-data
     * message. Other totals are ignored.
     */
    public void getTotal(String totalRows) {
        if (C.Zeor.equals(totalRows)) {
            hideProgressDialog();
            ToastUtil.showToast(getString(R.string.nomoredata));
        }
    }
}
