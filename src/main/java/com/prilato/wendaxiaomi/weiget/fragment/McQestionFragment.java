/*
 * Shows a paged list of MyQuestionInfo rows in a RecyclerView with pull-to-refresh and pull-up
 * load-more. The first load, a refresh and a load-more each set page and isMore and then call
 * presenter.getData with the page size, that page and the fixed type. The public result methods
 * read isMore afterwards: they append to or replace myQlist, or step page back on failure. The
 * presenter is handed this fragment when it is created, and the adapter is given the same myQlist
 * instance on every successful load.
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
import com.prilato.wendaxiaomi.adapter.MyMcQuestionAdapter;
import com.prilato.wendaxiaomi.bean.MyQuestionInfo;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.presenter.McQestionFragmentpersenter;
import com.prilato.wendaxiaomi.presenter.presenterInterface.McQestionFragmentpresenterInterface;
import com.prilato.wendaxiaomi.utils.IsConnect;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class McQestionFragment extends BaseFragment {
    @BindView(R.id.mcquestion_rcview)
    RecyclerView mcquestionRcview;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    Unbinder unbinder;

    /**
     * Accumulates every loaded page, and it is the one list passed to adapter.initData after each
     * success.
     */
    private List<MyQuestionInfo> myQlist = new ArrayList<>();
    private MyMcQuestionAdapter adapter;
    private McQestionFragmentpresenterInterface presenter;
    /**
     * page starts at 1, is reset to 1 by a refresh and moves up by one per load-more.
     */
    private int per_page = 10;
    private int page = 1;
    /**
     * Set by the latest refresh or load-more, and read by the result callbacks to choose between
     * appending and replacing.
     */
    private boolean isMore = false;
    private int type = 2;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.mcfragment_question, null);
        unbinder = ButterKnife.bind(this, view);
        // Created here, right after binding, so it exists before onActivityCreated issues the
        // first request.
        presenter = new McQestionFragmentpersenter(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter has to exist before initData runs, because onSuccessful calls
        // adapter.initData.
        adapter = new MyMcQuestionAdapter(mActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mcquestionRcview.setLayoutManager(linearLayoutManager);
        mcquestionRcview.setAdapter(adapter);
        initData();
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Resetting isMore makes the next result replace myQlist rather than extend it.
                page = 1;
                isMore = false;
                showProgressDialog(getString(R.string.jiazz));
                presenter.getData(per_page, page, type);
                // The refresh spinner stops after a fixed 2000 ms, whether or not the request has
                // answered by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have been left, and the view unbound, by now.
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.finishRefresh();
                        }

                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                // Example: after the first load page is 1; a pull-up makes it 2, and a successful
                // reply is appended to the 10 rows already shown.
                page++;
                isMore = true;
                showProgressDialog(getString(R.string.jiazz));
                presenter.getData(per_page, page, type);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have been left, and the view unbound, by now.
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.finishLoadMore();
                        }
                    }
                }, 2000);
            }
        });
    }

    private void initData() {
        boolean connected = IsConnect.isNetConnected(mActivity);
        // Offline, no request is sent and no dialog is shown, so the list stays empty until the
        // user pulls.
        if (connected) {
            showProgressDialog(getString(R.string.jiazz));
            presenter.getData(per_page, page, type);
        } else {
            ToastUtil.showToast(getString(R.string.youenet));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, and the delayed finish callbacks check for that.
        unbinder.unbind();
    }

    public void onErrorNet(String errormessage) {
        // A failed load-more asks for the same page again on the next pull.
        if (isMore) {
            page = page - 1;
        }
        hideProgressDialog();
        ToastUtil.showToast(errormessage);
    }

    public void onSuccessful(List<MyQuestionInfo> list) {
        hideProgressDialog();
        // On load-more the new rows are appended, so a second page of 10 after a first page of 10
        // leaves 20 rows.
        if (isMore) {
            myQlist.addAll(list);
            adapter.initData(myQlist);
        } else {
            if (myQlist != null) {
                // An empty reply on refresh clears myQlist and the rows shown.
                myQlist.clear();
            }
            if (list != null && list.size() > 0) {
                myQlist.addAll(list);
            }
            adapter.initData(myQlist);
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
     * Hides the dialog and, when the count equals C.Zeor, tells the user there is no more data.
     * The list itself is left unchanged.
     */
    public void getTotal(String favoriteCount) {
        hideProgressDialog();
        if (C.Zeor.equals(favoriteCount)) {
            ToastUtil.showToast(getString(R.string.nomoredata));
        }
    }
}
