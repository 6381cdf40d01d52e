/*
 * Shows a paged list of AlerticInfo rows for request type 4 in a RecyclerView inside a
 * pull-to-refresh layout, drawn by MyMcMovAdapter. onCreateView binds the views and builds the
 * presenter, and onActivityCreated then attaches the adapter, makes the first request and
 * registers the pull listener. Each request passes per_page, page and type to persenter.getData.
 * Refresh resets page to 1 and loadMore increments it, and isMore records which one is pending.
 * The public callbacks hide the progress dialog and then append rows, replace them, or undo the
 * page step after a failure.
 */
package com.prilato.wendaxiaomi.weiget.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.adapter.MyMcMovAdapter;
import com.prilato.wendaxiaomi.bean.AlerticInfo;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.presenter.McMovFragmentpersenter;
import com.prilato.wendaxiaomi.presenter.presenterInterface.McMovFragmentpresenterInterface;
import com.prilato.wendaxiaomi.utils.IsConnect;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class McMovFragment extends BaseFragment {


    @BindView(R.id.mcarticle_rcview)
    RecyclerView mcarticleRcview;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    Unbinder unbinder;

    private MyMcMovAdapter adapter;
    /**
     * Displayed rows. The adapter is given this same list after every change, so it holds all
     * pages loaded since the last refresh.
     */
    private List<AlerticInfo> mcAlist=new ArrayList<>();

    private McMovFragmentpresenterInterface persenter;
    private int per_page = 10;
    /**
     * One-based page sent with each request. It is 1 after a refresh, 2 after the first loadMore,
     * and 1 again if that request fails.
     */
    private int page = 1;
    //是否是加载更多
    private boolean isMore = false;
    //1:get article; 2:get question; 3:get case; 4:get mov.
    private int type = 4;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View  view = View.inflate(mActivity, R.layout.mcfragment_article, null);
        unbinder = ButterKnife.bind(this, view);
        persenter = new McMovFragmentpersenter(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before initData, because onSuccessful passes the list to adapter.initData.
        adapter = new MyMcMovAdapter(mActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mcarticleRcview.setLayoutManager(linearLayoutManager);
        mcarticleRcview.setAdapter(adapter);


        initData ();

        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 1;
                //重新加载
                isMore = false;
                showProgressDialog(getString(R.string.jiazz));
                persenter.getData(per_page, page, type);
                // The spinner is stopped after a fixed 2000 ms whether or not data has arrived.
                // The progress dialog follows the actual request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have been left, and the view unbound, by now.
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.finishRefresh();
                        }
                    }
                }, 2000L);
            }

            @Override
            public void loadMore() {
                // Page is incremented up front, so with per_page 10 the first pull requests page
                // 2. Both error callbacks subtract it again.
                page += 1;
                isMore = true;
                showProgressDialog(getString(R.string.jiazz));
                persenter.getData(per_page, page, type);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have been left, and the view unbound, by now.
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.finishLoadMore();
                        }
                    }
                }, 2000L);
            }
        });

    }
    /**
     * Fetches the first page only when IsConnect reports a network. Otherwise it shows a toast and
     * waits for a pull.
     */
    private void initData () {
        //来到本页面给view赋值
        boolean connected = IsConnect.isNetConnected(mActivity);
        if (connected) {
            showProgressDialog(getString(R.string.jiazz));
            persenter.getData(per_page, page, type);
        }else {
            ToastUtil.showToast(getString(R.string.youenet));
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * 错误消息
     * @param errormessage
     */
    public void onErrorNet(String errormessage) {
        // A failed load-more asks for the same page again on the next pull.
        if (isMore) {
            page = page - 1;
        }
        hideProgressDialog();
        ToastUtil.showToast(errormessage);
    }

    /**
     * 成功返回数据
     * @param list
     */
    public void onSuccessful(List<AlerticInfo> list) {
        // A load-more response is appended, so 10 rows plus 10 gives 20. Any other response
        // replaces the rows outright. The adapter then receives the full list in both cases.
        hideProgressDialog();
        if (isMore == true) {
            mcAlist.addAll(list);
            adapter.initData(mcAlist);
        } else {
            // A first load or refresh drops the old rows; a null or empty result leaves none.
            if (mcAlist != null) {
                mcAlist.clear();
            }
            if (list != null && list.size() > 0) {
                mcAlist.addAll(list);
            }
            adapter.initData(mcAlist);
        }
    }

    public void onErroCode(String err) {
        // A failed load-more asks for the same page again on the next pull.
        if (isMore) {
            page = page - 1;
        }
        hideProgressDialog();
        ToastUtil.showToast(err);
    }

    /**
     * 是否是最后一页，如果返回参数是0说明是最后一页
     * @param favoriteCount
     */
    public void getTotal(String favoriteCount) {
        // Shows the no-more-data toast when the value equals C.Zeor. Page and rows are left
        // unchanged.
        hideProgressDialog();
        if (C.Zeor.equals(favoriteCount)) {
            ToastUtil.showToast(getString(R.string.nomoredata));
        }
    }
}
