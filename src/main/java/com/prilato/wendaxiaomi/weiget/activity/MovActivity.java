/*
 * Shows a paged, pull-to-refresh list of AlerticInfo items for type id 3. The items are loaded
 * through a presenter that reports back through onSuccessful, onErrorNet, onErroCode and getTotal.
 * Pull-down goes back to page 1 and replaces the list, while pull-up requests the next page and
 * appends to it. The shared isMore flag tells the callbacks which of the two they are answering,
 * and index tracks the page. The search box opens ShousuoActivity for videos of the same type.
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
import com.prilato.wendaxiaomi.adapter.HomeMovAdapter;
import com.prilato.wendaxiaomi.bean.AlerticInfo;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.presenter.MovActivitypersenter;
import com.prilato.wendaxiaomi.presenter.presenterInterface.MovActivitypresenterInterface;
import com.prilato.wendaxiaomi.utils.IsConnect;
import com.prilato.wendaxiaomi.utils.RecycleViewDivider;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MovActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_shousuo)
    RelativeLayout llMovSoushuo;
    @BindView(R.id.home_mov_rcyview)
    RecyclerView homeMovRcyview;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    private  HomeMovAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mov);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.mov);
        // The presenter must exist before initNet and the refresh listener, because both call it.
        presenter = new MovActivitypersenter(this);

        // The adapter is set up before the first request so onSuccessful has an adapter to fill.
        initAdapter();

        initNet();

        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Clearing isMore makes onSuccessful replace the list instead of appending to it,
                // and stops a later failure from stepping index below 1.
                index = 1;
                isMore = false;
                showProgressDialog(getString(R.string.jiazz));
                //下拉调取数据
                presenter.getData(index,typeid);
                // The refresh spinner closes after a fixed 2 seconds whatever the request does;
                // the progress dialog is closed separately by the callbacks.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                // index advances before the request; a failed request steps it back, while a page
                // that returns nothing leaves it, so the next pull asks for the page after.
                index = index + 1;
                isMore = true;
                showProgressDialog(getString(R.string.jiazz));
                //上拉调取数据
                presenter.getData(index,typeid);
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
        // With no connection nothing is requested, and the list stays empty until the user pulls
        // to refresh or load.
        boolean connected = IsConnect.isNetConnected(this);
        if (connected) {
            showProgressDialog(getString(R.string.jiazz));
            presenter.getData(index,typeid);
        } else {
            ToastUtil.showToast(getString(R.string.youenet));
        }
    }

    //添加Adapter
    private void initAdapter() {
        adapter = new HomeMovAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        homeMovRcyview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.colorf1f1f1)));
        homeMovRcyview.setLayoutManager(linearLayoutManager);
        homeMovRcyview.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back,R.id.ll_shousuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回键
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_shousuo:
                Intent intent = new Intent(this,ShousuoActivity.class);
                intent.putExtra("type","videos");
                // type_id is sent as the string "3", the same value typeid holds for this screen's
                // own requests.
                intent.putExtra("type_id","3");
                startActivity(intent);
                break;
        }
    }

    /**
     * These fields get their values when the object is constructed, before onCreate reads them;
     * typeid stays 3 for every request from this screen.
     */
    private int index = 1;
    private int typeid = 3;
    private boolean isMore = false;
    private MovActivitypresenterInterface presenter;
    /**
     * Holds every page loaded since the last refresh, and the adapter is always handed this whole
     * list rather than only the new page.
     */
    private List<AlerticInfo> caseList = new ArrayList<>();

    //错误返回信息
    public void onErrorNet(String errormessage) {
        // A failed load-more asks for the same page again on the next pull.
        if (isMore) {
            index = index - 1;
        }
        hideProgressDialog();
        ToastUtil.showToast(errormessage);
    }

    //成功返回信息
    public void onSuccessful(List<AlerticInfo> list) {
        hideProgressDialog();
        //是否是上拉加载
        if (isMore) {
            // Example: with 10 items shown, a next page of 10 makes caseList 20 long, and the
            // adapter receives all 20.
            caseList.addAll(list);
            adapter.initData(caseList);
        } else {
            // caseList is never null. After clearing, an empty or null page leaves the list
            // empty.
            if (caseList != null) {
                caseList.clear();
            }
            if (list != null && list.size() > 0) {
                caseList.addAll(list);
            }
            adapter.initData(caseList);
        }
    }

    //错误code
    public void onErroCode(String err) {
        // A failed load-more asks for the same page again on the next pull.
        if (isMore) {
            index = index - 1;
        }
        hideProgressDialog();
        ToastUtil.showToast(err);
    }

    //是否有下一页数据
    public void getTotal(String  totalRows) {
        // Only a total equal to C.Zeor closes the dialog and shows the no-more-data hint; any
        // other value does nothing here.
        if(C.Zeor.equals(totalRows)){
            hideProgressDialog();
            ToastUtil.showToast(getString(R.string.nomoredata));
        }
    }
}
