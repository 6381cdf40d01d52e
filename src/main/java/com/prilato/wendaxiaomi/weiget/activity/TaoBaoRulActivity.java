/*
 * Shows a refreshable RecyclerView list and fills it from two presenter requests. Results come
 * back through onSuccessful, getSuccessData, getTotal and the two error callbacks. onCreate must
 * build the presenter and adapter in initAdapter before initNet sends the first typed request.
 * Each source keeps its own page counter and a flag saying whether the pending request is a
 * load-more. The success callbacks read that flag to append or replace, and the error callbacks
 * read it to undo the counter step. Both lists feed the one adapter, so the list shown is from
 * whichever source answered last.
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
import com.prilato.wendaxiaomi.adapter.HomeTaobaoAdapter;
import com.prilato.wendaxiaomi.bean.TaobaoInfo;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.popw.CommonPopupWindow;
import com.prilato.wendaxiaomi.presenter.TaoBaoRulpersenter;
import com.prilato.wendaxiaomi.presenter.presenterInterface.TaoBaoRulpersenterInterface;
import com.prilato.wendaxiaomi.utils.IsConnect;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.BaseActivity;
import com.prilato.wendaxiaomi.weiget.view.ChooseDateDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists entries from two paged sources: a typed list via getData(index, typeid) and a
 * date-filtered list via getRQData(page, chosenDate). dataRefresh picks which one pull-to-refresh
 * and load-more drive. Once a date result arrives it stays true for the life of the activity.
 */
public class TaoBaoRulActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.home_taob_rcyview)
    RecyclerView homeTaobRcyview;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.ll_shousuo)
    RelativeLayout llShousuo;

    //弹出框
    private CommonPopupWindow popupWindow;
    private TaoBaoRulpersenterInterface taoBaoRulpersenter;
    private HomeTaobaoAdapter adapter;
    private List<TaobaoInfo> taobaoList = new ArrayList<>();
    /**
     * Page counter for getData. Refresh resets it to 1 and load-more raises it by one.
     */
    private int index = 1;
    private int typeid = 1;
    /**
     * True while the latest typed request is a load-more. onSuccessful then appends, and the error
     * callbacks step index back.
     */
    private boolean isMore = false;

    //请求的数据
    private List<TaobaoInfo> dataAllList = new ArrayList<>();
    /**
     * page and isDataMore play the same roles for getRQData that index and isMore play for
     * getData.
     */
    private int page = 1;
    private boolean isDataMore = false;
    /**
     * Date picked in ChooseDateDialog. It stays null until the first pick, and every later date
     * request reuses it.
     */
    private String chosenDate;

    private boolean dataRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tao_bao_rul);
        ButterKnife.bind(this);

        //不显示
        ivSet.setVisibility(View.INVISIBLE);
        tvTitle.setText(getString(R.string.home_tbgz));

        // initAdapter creates taoBaoRulpersenter, so it must run before initNet, which calls it.
        initAdapter();
        initNet();
        initRefresh();
    }

    private void initNet() {
        // Without a connection only a toast appears; no request is sent and no progress dialog is
        // shown.
        boolean connected = IsConnect.isNetConnected(this);
        if (connected) {
            showProgressDialog(getString(R.string.jiazz));
            taoBaoRulpersenter.getData(index, typeid);
        } else {
            ToastUtil.showToast(getString(R.string.youenet));
        }
    }

    private void initAdapter() {
        taoBaoRulpersenter = new TaoBaoRulpersenter(this);
        adapter = new HomeTaobaoAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        homeTaobRcyview.setLayoutManager(linearLayoutManager);
        homeTaobRcyview.setAdapter(adapter);
    }

    private void initRefresh() {
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                //下拉刷新
                if (dataRefresh) {
                    // Going back to page 1 and clearing the load-more flag makes the result
                    // replace the shown list instead of extending it.
                    page = 1;
                    isDataMore = false;
                    showProgressDialog(getString(R.string.jiazz));
                    taoBaoRulpersenter.getRQData(page, chosenDate);
                }else {
                    index = 1;
                    isMore = false;
                    showProgressDialog(getString(R.string.jiazz));
                    taoBaoRulpersenter.getData(index, typeid);
                }
                // The refresh spinner is closed after a fixed 2000 ms, whether or not the request
                // has answered by then.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        pullToRefreshLayout.finishRefresh();
                    }
                }, 2000);

            }

            @Override
            public void loadMore() {
                //上拉加载
                if (dataRefresh) {
                    // The page counter is advanced before the request. onErrorNet and onErroCode
                    // step it back.
                    page += 1;
                    isDataMore = true;
                    showProgressDialog(getString(R.string.jiazz));
                    taoBaoRulpersenter.getRQData(page, chosenDate);
                }else {
                    // Example: with index at 2, a pull asks for page 3 and sets isMore. A failure
                    // then brings index back to 2.
                    index += 1;
                    isMore = true;
                    showProgressDialog(getString(R.string.jiazz));
                    taoBaoRulpersenter.getData(index, typeid);
                }

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        pullToRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick({R.id.iv_back, R.id.iv_set, R.id.ll_shousuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_set:
                //日期弹出框
                ChooseDateDialog dateDialog = new ChooseDateDialog();
                dateDialog.setOnClickListener(new ChooseDateDialog.OnClickListener() {
                    @Override
                    public void onChoose(String date) {
                        chosenDate = date;
                        boolean connected = IsConnect.isNetConnected(TaoBaoRulActivity.this);
                        if (connected) {
                            showProgressDialog(getString(R.string.jiazz));
                            // The request reuses the current page and isDataMore. On a first pick
                            // they are 1 and false, so getSuccessData replaces the list.
                            taoBaoRulpersenter.getRQData(page, chosenDate);
                        } else {
                            ToastUtil.showToast(getString(R.string.youenet));
                        }
                    }

                    @Override
                    public void onDisMiss() {

                    }
                });
                dateDialog.show(getFragmentManager(), "ChooseDateDialog");
                break;
            case R.id.ll_shousuo:
                // Starts ShousuoActivity with the fixed string extras type and type_id.
                Intent intent = new Intent(this, ShousuoActivity.class);
                intent.putExtra("type","questions");
                intent.putExtra("type_id","1");
                startActivity(intent);
                break;
        }
    }

    /**
     * Only the counter of the source selected by dataRefresh is stepped back, and only when its
     * load-more flag is set. After a failed refresh the counter stays at 1.
     */
    public void onErrorNet(String errormessage) {
        // A failed load-more asks for the same page again on the next pull.
        if (dataRefresh && isDataMore) {
            page = page - 1;
        } else if (!dataRefresh && isMore) {
            index = index - 1;
        }
        hideProgressDialog();
        ToastUtil.showToast(errormessage);
    }

    /**
     * Same rollback as onErrorNet, step for step; only the message passed in differs.
     */
    public void onErroCode(String err) {
        // A failed load-more asks for the same page again on the next pull.
        if (dataRefresh && isDataMore) {
            page = page - 1;
        } else if (!dataRefresh && isMore) {
            index = index - 1;
        }
        hideProgressDialog();
        ToastUtil.showToast(err);
    }

    /**
     * Typed-list result. When isMore is set the items are appended. Otherwise taobaoList is
     * cleared and refilled with the new list, which may be empty.
     */
    public void onSuccessful(List<TaobaoInfo> list) {
        hideProgressDialog();
        if (isMore) {
            taobaoList.addAll(list);
            // The adapter receives the taobaoList instance itself, both when appending and when
            // replacing.
            adapter.initData(taobaoList);
        } else {
            if (taobaoList != null) {
                taobaoList.clear();
            }
            if (list != null && list.size() > 0) {
                taobaoList.addAll(list);
            }
            adapter.initData(taobaoList);
        }
    }

    /**
     * Only when totalRows equals C.Zeor does this hide the dialog and show the no-more-data toast.
     * Any other value is ignored.
     */
    public void getTotal(String totalRows) {
        if (C.Zeor.equals(totalRows)){
            hideProgressDialog();
            ToastUtil.showToast(getString(R.string.nomoredata));
        }
    }


    public void getSuccessData(List<TaobaoInfo> dataList) {
        // Set before the list is handled, so from here on refresh and loadMore drive getRQData.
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
            // In replace mode the adapter is handed dataList itself. dataAllList holds the same
            // items so a later load-more can append to them.
            adapter.initData(dataList);
        }
    }
}
