/*
 * Lists the user's questions as a paged, pull-to-refresh list of MyQuestionInfo, ten per page. The
 * data is fetched through a presenter that answers through onSuccessful, onErrorNet, onErroCode
 * and getTotal. Pull-down returns to page 1 and replaces the list, pull-up requests the next page
 * and appends, and isMore tells the callbacks which case they are answering. The search box opens
 * ShousuoActivity with extras for questions, is_self "1" and type_id "0".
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
import com.prilato.wendaxiaomi.adapter.MyQuestionAdapter;
import com.prilato.wendaxiaomi.bean.MyQuestionInfo;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.presenter.MyQuestionActivitypresenter;
import com.prilato.wendaxiaomi.presenter.presenterInterface.MyQuestionActivitypresenterInterface;
import com.prilato.wendaxiaomi.utils.IsConnect;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的提问列表
 */

public class MyQuestionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_shousuo)
    RelativeLayout llSousuo;
    @BindView(R.id.qes_rview)
    RecyclerView qesRview;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    private MyQuestionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_question);
        ButterKnife.bind(this);
        // The presenter must exist before initNet and the refresh listener, because both call it.
        presenter =new MyQuestionActivitypresenter(this);
        tvTitle.setText(R.string.myquestion);
        //添加Adapter数据
        initAdapter();

        //添加网络请求
        initNet();

        //下拉刷新
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 1;
                // Clearing isMore makes onSuccessful replace the list and stops a failure from
                // stepping page below 1.
                isMore = false;
                showProgressDialog(getString(R.string.jiazz));
                //下拉调取数据
                presenter.getData(per_page,page);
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
                // page advances before the request and stays advanced if the request returns
                // nothing; a failure steps it back.
                page = page + 1;
                isMore = true;
                showProgressDialog(getString(R.string.jiazz));
                //上拉调取数据
                presenter.getData(per_page,page);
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
            presenter.getData(per_page,page);
        } else {
            // With no connection nothing is requested, so the list stays empty until a pull
            // gesture.
            ToastUtil.showToast(getString(R.string.youenet));
        }
    }

    //添加Adapter数据
    private void initAdapter() {
        adapter = new MyQuestionAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        qesRview.setLayoutManager(linearLayoutManager);
        qesRview.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.ll_shousuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_shousuo:
                Intent intent = new Intent(this,ShousuoActivity.class);
                intent.putExtra("type","questions");
                // The search screen receives these three strings as extras: type "questions",
                // is_self "1" and type_id "0".
                intent.putExtra("is_self","1");
                intent.putExtra("type_id","0");
                startActivity(intent);
                break;
        }
    }

    /**
     * These fields get their values at construction, before onCreate uses them; per_page stays 10
     * for every request.
     */
    private int per_page = 10;
    /**
     * Holds every question loaded since the last refresh, and the adapter is always given this
     * whole list.
     */
    private List<MyQuestionInfo>myQesList = new ArrayList<>();
    private MyQuestionActivitypresenterInterface presenter;
    private int page = 1;
    private boolean isMore = false;

    //错误信息返回
    public void onErrorNet(String errormessage) {
        // A failed load-more asks for the same page again on the next pull.
        if (isMore) {
            page = page - 1;
        }
        hideProgressDialog();
        ToastUtil.showToast(errormessage);
    }

    //成功返回数据
    public void onSuccessful(List<MyQuestionInfo> list) {
        hideProgressDialog();
        //是否是上拉加载
        if (isMore) {
            // Example: with 10 questions shown, a next page of 10 makes myQesList 20 long, and the
            // adapter receives all 20.
            myQesList.addAll(list);
            adapter.initData(myQesList);
        } else {
            // myQesList is never null, and an empty or null page clears it.
            if (myQesList != null) {
                myQesList.clear();
            }
            if (list != null && list.size()>0) {
                myQesList.addAll(list);
            }
            adapter.initData(myQesList);
        }
    }

    //错误返回code
    public void onErroCode(String err) {
        // A failed load-more asks for the same page again on the next pull.
        if (isMore) {
            page = page - 1;
        }
        hideProgressDialog();
        ToastUtil.showToast(err);
    }

    //是否有下一页数据
    public void getTotal(String  questionCount) {
        // A count equal to C.Zeor closes the dialog and shows the no-more-data hint; any other
        // value does nothing here.
        if(C.Zeor.equals(questionCount)){
            hideProgressDialog();
            ToastUtil.showToast(getString(R.string.nomoredata));
        }
    }
}
