/*
 * Shows a pull-to-refresh list of AlerticInfo items for type id 2, loaded page by page through
 * CaseActivitypresenter, which is given this activity. The public methods onSuccessful,
 * onErrorNet, onErroCode and getTotal take the results. The index and isMore fields are shared
 * between the requests and these methods: a refresh goes back to page 1 and replaces the list, a
 * load-more moves to the next page and appends, and a failed load-more steps the page back. Each
 * request first shows the progress dialog, and onSuccessful, onErrorNet and onErroCode hide it.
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
import com.prilato.wendaxiaomi.adapter.HomeAlfxAdapter;
import com.prilato.wendaxiaomi.bean.AlerticInfo;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.presenter.CaseActivitypresenter;
import com.prilato.wendaxiaomi.presenter.presenterInterface.CaseActivitypersenterInterface;
import com.prilato.wendaxiaomi.utils.IsConnect;
import com.prilato.wendaxiaomi.utils.RecycleViewDivider;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CaseActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_shousuo)
    RelativeLayout llSoushuo;
    @BindView(R.id.home_alfx_rcyview)
    RecyclerView homeAlfxRcyview;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    private HomeAlfxAdapter adapter;
    /**
     * Holds the items from all pages shown so far; every update hands the adapter this whole list,
     * not just the latest page.
     */
    private List<AlerticInfo> caseList = new ArrayList<>();
    /**
     * The page to request; it starts at 1 and is changed by refresh, loadMore and the two error
     * methods.
     */
    private int index = 1;
    /**
     * A fixed type id sent with every page request made by this activity.
     */
    private int typeid = 2;
    private CaseActivitypersenterInterface caseActivitypersenter;
    /**
     * True when the latest request was a load-more, so a result is appended and a failure rolls
     * index back.
     */
    private boolean isMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case);
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.home_alfx));
        // Must be created before initNet, which uses it for the first request.
        caseActivitypersenter = new CaseActivitypresenter(this);
        initAdapter();
        initNet();

        // Refresh and loadMore send requests without the network check that initNet performs.
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                //-----------------------------------下拉刷新-------------------------/
                index = 1;
                // A refresh resets index to 1 and clears isMore, so its result replaces the list
                // instead of extending it.
                isMore = false;
                showProgressDialog(getString(R.string.jiazz));
                caseActivitypersenter.getData(index, typeid);
                // 千万别忘了告诉控件刷新完毕了哦！
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the refresh animation 2000 ms after the pull, whether or not the
                        // response has arrived by then.
                        pullToRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                // Example: with pages 1 and 2 shown, index is 2, and this pull asks for page 3.
                index = index + 1;
                isMore = true;
                showProgressDialog(getString(R.string.jiazz));
                caseActivitypersenter.getData(index, typeid);
                // 千万别忘了告诉控件加载完毕了哦！
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The same fixed 2000 ms delay ends the load-more animation, independent
                        // of the response.
                        pullToRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });


    }

    /**
     * First load, for page 1; without a network it only shows a toast and sends no request.
     */
    private void initNet() {
        boolean connected = IsConnect.isNetConnected(this);
        if (connected) {
            showProgressDialog(getString(R.string.jiazz));
            caseActivitypersenter.getData(index, typeid);
        } else {
            ToastUtil.showToast(getString(R.string.youenet));
        }
    }

    private void initAdapter() {
        adapter = new HomeAlfxAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Passes the size 20 and the colorf1f1f1 colour resource to RecycleViewDivider to space
        // the rows.
        homeAlfxRcyview.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.colorf1f1f1)));
        homeAlfxRcyview.setLayoutManager(linearLayoutManager);
        homeAlfxRcyview.setAdapter(adapter);
    }


    @OnClick({R.id.iv_back, R.id.ll_shousuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_shousuo:
                // Opens ShousuoActivity with the extras type "articles" and type_id "2", the
                // string form of typeid.
                Intent intent = new Intent(this, ShousuoActivity.class);
                intent.putExtra("type","articles");
                intent.putExtra("type_id","2");
                startActivity(intent);
                break;
        }
    }

    /**
     * Example: loadMore raises index to 3 and the request fails, so index goes back to 2; isMore
     * stays true, so the next loadMore asks for 3 again, and a refresh still resets index to 1.
     */
    public void onErrorNet(String errormessage) {
        // A failed load-more asks for the same page again on the next pull.
        if (isMore) {
            index = index - 1;
        }
        hideProgressDialog();
        ToastUtil.showToast(errormessage);
    }

    /**
     * Example on the load-more path: 20 items shown plus a page of 10 gives the adapter all 30.
     */
    public void onSuccessful(List<AlerticInfo> list) {
        hideProgressDialog();
        if (isMore) {
            caseList.addAll(list);
            adapter.initData(caseList);
        } else {
            if (caseList != null) {
                // On refresh, old items are cleared first. If the new list is empty, the list
                // shows none.
                caseList.clear();
            }
            if (list != null && list.size()>0) {
                caseList.addAll(list);
            }
            adapter.initData(caseList);
        }

    }

    /**
     * Mirrors onErrorNet for the second error path: the same index rollback, then the dialog is
     * hidden and err is shown as a toast.
     */
    public void onErroCode(String err) {
        // A failed load-more asks for the same page again on the next pull.
        if (isMore) {
            index = index - 1;
        }
        hideProgressDialog();
        ToastUtil.showToast(err);

    }

    /**
     * Only when totalRows equals C.Zeor does this hide the dialog and show the no-more-data toast;
     * any other value is ignored, and neither index nor the list changes here.
     */
    public void getTotal(String totalRows) {
        if (C.Zeor.equals(totalRows)){
            hideProgressDialog();
            ToastUtil.showToast(getString(R.string.nomoredata));
        }
    }
}
