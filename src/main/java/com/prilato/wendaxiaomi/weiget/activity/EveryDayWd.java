/*
 * Shows a RecyclerView of TaobaoInfo items that can come from two sources: a typed list paged by
 * index and typeid through getData, or a list for one date paged by page and selectedDate through
 * getRQData. The presenter reports back through onSuccessful, getSuccessData, getTotal and the two
 * error methods, and each of these hides the progress dialog that is shown before every request.
 * The dataRefresh flag picks which source the pull-to-refresh gestures use. The isMore and
 * isDataMore flags decide whether a result is appended to the current list or replaces it.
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
import com.prilato.wendaxiaomi.adapter.HomeEveryAdapter;
import com.prilato.wendaxiaomi.bean.TaobaoInfo;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.presenter.EveryDayActivitypresenter;
import com.prilato.wendaxiaomi.presenter.presenterInterface.EveryDayActivitypersenterInterface;
import com.prilato.wendaxiaomi.utils.IsConnect;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.BaseActivity;
import com.prilato.wendaxiaomi.weiget.view.ChooseDateDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EveryDayWd extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.ll_shousuo)
    RelativeLayout llShousuo;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.home_eve_rcyview)
    RecyclerView homeEveRcyview;
    /**
     * Accumulates the typed-list pages that are shown while the screen is not in date mode.
     */
    private List<TaobaoInfo> everyList = new ArrayList<>();
    private HomeEveryAdapter adapter;
    private EveryDayActivitypersenterInterface everyDayActivitypersenter;
    /**
     * Page number for getData. It starts at 1, goes up by one on each load-more and goes back to 1
     * on refresh.
     */
    private int index = 1;
    /**
     * Fixed type sent to getData. The same value goes to the search screen as the string "5".
     */
    private int typeid = 5;
    /**
     * Date sent to getRQData, in yyyy-MM-dd form. It is today's date until the dialog picks
     * another one.
     */
    private String selectedDate;
    private int page = 1;
    /**
     * When true, the next typed result is appended to everyList instead of replacing it.
     */
    private boolean isMore = false;
    /**
     * When true, the next date result is appended to dataAllList instead of replacing it.
     */
    private boolean isDataMore = false;
    /**
     * Set only by getSuccessData and never cleared in this class. Once date results have arrived,
     * both refresh and load-more keep using getRQData.
     */
    private boolean dataRefresh = false;
    /**
     * Accumulates the date-mode pages that are appended on load-more.
     */
    private List<TaobaoInfo> dataAllList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_every_day_wd);
        ButterKnife.bind(this);
        everyDayActivitypersenter = new EveryDayActivitypresenter(this);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        selectedDate = simpleDateFormat.format(new Date());
        tvTitle.setText(R.string.home_mrwd);
        ivSet.setVisibility(View.VISIBLE);
        // The adapter is created before the first request, so it exists when the presenter calls
        // back.
        initAdapter();
        initNet();
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Refresh restarts the active source at page 1 and clears its append flag, so the
                // result replaces the list.
                if (dataRefresh){
                    page = 1;
                    isDataMore = false;
                    showProgressDialog(getString(R.string.jiazz));
                    everyDayActivitypersenter.getRQData(page,selectedDate);
                }else {
                    index = 1;
                    isMore = false;
                    showProgressDialog(getString(R.string.jiazz));
                    everyDayActivitypersenter.getData(index, typeid);
                }

                // The refresh spinner is closed after a fixed 2000 ms, whether or not the request
                // has finished by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                // Load-more moves the active source forward one page and sets its append flag. For
                // example, with index at 1, the request asks for page 2 and onSuccessful adds
                // those items after the first ones.
                if (dataRefresh){
                    page = page + 1;
                    isDataMore = true;
                    showProgressDialog(getString(R.string.jiazz));
                    everyDayActivitypersenter.getRQData(page,selectedDate);
                }else {
                    index = index + 1;
                    isMore = true;
                    showProgressDialog(getString(R.string.jiazz));
                    everyDayActivitypersenter.getData(index, typeid);
                }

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
     * 网络请求
     */
    private void initNet() {
        // Network state is checked only here and when a date is chosen. The pull gestures send
        // requests without checking.
        boolean connected = IsConnect.isNetConnected(this);
        if (connected) {
            showProgressDialog(getString(R.string.jiazz));
            everyDayActivitypersenter.getData(index, typeid);
        }else {
            ToastUtil.showToast(getString(R.string.youenet));
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        adapter = new HomeEveryAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        homeEveRcyview.setLayoutManager(layoutManager);
        homeEveRcyview.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.iv_set, R.id.ll_shousuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_set:
                // A chosen date starts a date-mode request. A successful result then switches the
                // screen into date mode through getSuccessData.
                ChooseDateDialog chooseDateDialog = new ChooseDateDialog();
                chooseDateDialog.setOnClickListener(new ChooseDateDialog.OnClickListener() {
                    @Override
                    public void onDisMiss() {

                    }

                    @Override
                    public void onChoose(String date) {
                        if (date != selectedDate) {
                            selectedDate = date;
                        }
                        // A new date always reloads from page 1 and replaces the date list instead
                        // of appending to it.
                        boolean connected = IsConnect.isNetConnected(EveryDayWd.this);
                        if (connected) {
                            page = 1;
                            isDataMore = false;
                            showProgressDialog(getString(R.string.jiazz));
                            everyDayActivitypersenter.getRQData(page,selectedDate);
                        }else {
                            ToastUtil.showToast(getString(R.string.youenet));
                        }
                    }
                });
                chooseDateDialog.show(getFragmentManager(), "ChooseDateDialog");
                break;
            case R.id.ll_shousuo:
                // Opens search scoped to questions with type_id "5", the same type this screen
                // lists.
                Intent intent = new Intent(this, ShousuoActivity.class);
                intent.putExtra("type","questions");
                intent.putExtra("type_id","5");
                startActivity(intent);
                break;
        }
    }

    /**
     * Both error callbacks only close the dialog and show the message. index and page keep the
     * values they were advanced to.
     */
    public void onErrorNet(String errormessage) {
        hideProgressDialog();
        ToastUtil.showToast(errormessage);
    }

    public void onErroCode(String err) {
        hideProgressDialog();
        ToastUtil.showToast(err);
    }

    /**
     * In append mode the new page is added to everyList. Otherwise the list is cleared and
     * refilled only when the result is non-empty, so an empty first page leaves the list empty.
     * For example, 10 shown items plus a load-more page of 10 gives 20.
     */
    public void onSuccessful(List<TaobaoInfo> list) {
        hideProgressDialog();
        if (isMore) {
            everyList.addAll(list);
            adapter.initData(everyList);
        } else {
            if (everyList != null) {
                everyList.clear();
            }
            if (list != null && list.size() > 0) {
                everyList.addAll(list);
            }
            adapter.initData(everyList);
        }
    }

    /**
     * Reacts only when totalRows equals C.Zeor: it closes the dialog and shows the no-more-data
     * message. Any other total is ignored here.
     */
    public void getTotal(String totalRows) {
        if (C.Zeor.equals(totalRows)) {
            hideProgressDialog();
            ToastUtil.showToast(getString(R.string.nomoredata));
        }
    }

    /**
     * Switches the gestures to date mode. On a fresh load, dataAllList is rebuilt from dataList so
     * that later load-more pages can be appended to it, while the adapter receives dataList
     * itself.
     */
    public void getSuccessData(List<TaobaoInfo> dataList) {
        dataRefresh = true;
        hideProgressDialog();
        if (isDataMore) {
            dataAllList.addAll(dataList);
            adapter.initData(dataAllList);
        } else {
            if (dataAllList != null) {
                dataAllList.clear();
            }
            if (dataList != null && dataList.size() > 0) {
                dataAllList.addAll(dataList);
            }
            adapter.initData(dataList);
        }
    }
}
