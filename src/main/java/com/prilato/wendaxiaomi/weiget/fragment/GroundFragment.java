/*
 * Shows a paged list of items of type 4 with pull-to-refresh, load-more and a search entry.
 * onCreateView binds the views and creates the presenter. onActivityCreated then sets up the
 * adapter and asks for page 1 if the device is online. The presenter answers through onSuccessful,
 * getTotal, onErrorNet or onErroCode. index and isMore are set by the refresh and load-more
 * handlers and read by those callbacks, which decide whether to append, replace or roll back the
 * page number.
 */
package com.prilato.wendaxiaomi.weiget.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.adapter.GroundAdapter;
import com.prilato.wendaxiaomi.bean.TaobaoInfo;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.presenter.GroundFragmentpresenter;
import com.prilato.wendaxiaomi.presenter.presenterInterface.GroundFragmentpresenterInterface;
import com.prilato.wendaxiaomi.utils.IsConnect;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.BaseFragment;
import com.prilato.wendaxiaomi.weiget.activity.MainActivity;
import com.prilato.wendaxiaomi.weiget.activity.ShousuoActivity;

import java.util.ArrayList;
import java.util.List;

public class GroundFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ground_question)
    RecyclerView groundQuestion;
    /**
     * Kept so onDestroyView can release the bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_shousuo)
    RelativeLayout llShousuo;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    private GroundFragmentpresenterInterface present;
    private List<TaobaoInfo> groundList = new ArrayList<>();
    private GroundAdapter adapter;
    /**
     * 1-based page number sent to the presenter; refresh resets it to 1 and load-more increments
     * it.
     */
    private int index = 1;
    /**
     * Type sent with every request; the search launch passes the same type as the string "4".
     */
    private int typeid = 4;
    /**
     * True while the latest request was a load-more; it decides append versus replace and whether
     * an error rolls index back.
     */
    private boolean isMore = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so no layout params from container are applied to the root.
        View view = View.inflate(mActivity, R.layout.fragment_ground, null);
        unbinder = ButterKnife.bind(this, view);
        // The presenter gets this fragment so it can call the result methods below.
        present = new GroundFragmentpresenter(this);
        ivBack.setVisibility(View.GONE);
        tvTitle.setText(R.string.fragment_ground);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast needs the host to be MainActivity, otherwise it throws ClassCastException.
        adapter = new GroundAdapter((MainActivity) mActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        groundQuestion.setLayoutManager(linearLayoutManager);
        groundQuestion.setAdapter(adapter);

        // When offline only a toast is shown; nothing retries, so data first loads when the user
        // pulls.
        boolean connected = IsConnect.isNetConnected(mActivity);
        if (connected){
            showProgressDialog(getString(R.string.jiazz));
            present.getData(index,typeid);
        }else {
            ToastUtil.showToast(getString(R.string.youenet));
        }

        //点击搜索框
        llShousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ShousuoActivity.class);
                // The extras tell the search screen to look in questions of type 4.
                intent.putExtra("type","questions");
                intent.putExtra("type_id","4");
                startActivity(intent);
            }
        });


        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                //刷新
                index = 1;
                isMore = false;
                showProgressDialog(getString(R.string.jiazz));
                present.getData(index, typeid);

                // The spinner is stopped after a fixed 2 seconds whether or not the response has
                // come; the progress dialog is what follows the request itself.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //结束刷新
                        // The screen may have been left, and the view unbound, by now.
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.finishRefresh();
                        }
                    }
                }, 2000);

            }

            @Override
            public void loadMore() {
                //加载更多
                index++;
                isMore = true;
                showProgressDialog(getString(R.string.jiazz));
                present.getData(index, typeid);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //结束加载更多
                        // The screen may have been left, and the view unbound, by now.
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.finishLoadMore();
                        }
                    }
                }, 2000);

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields, which is why the delayed runnables check
        // pullToRefreshLayout before use.
        unbinder.unbind();
    }

    public void onErrorNet(String errormessage) {
        // A failed load-more asks for the same page again on the next pull.
        if (isMore) {
            // Example: a load-more raises index from 2 to 3; if it fails, index drops back to 2,
            // so the next pull asks for page 3 again.
            index = index - 1;
        }
        // The dialog is hidden on every failure, so it does not stay up after an error.
        hideProgressDialog();
        ToastUtil.showToast(errormessage);
    }

    public void onErroCode(String err) {
        // A failed load-more asks for the same page again on the next pull.
        if (isMore) {
            index = index - 1;
        }
        hideProgressDialog();
        ToastUtil.showToast(err);
    }

    /**
     * Receives one page of results. In append mode the page is added to what is already shown.
     * Otherwise the accumulated list is emptied first and refilled with the new page.
     */
    public void onSuccessful(List<TaobaoInfo> list) {
            hideProgressDialog();
            if (isMore) {
                // The adapter is handed the same groundList each time, so it sees every page
                // loaded so far.
                groundList.addAll(list);
                adapter.initData(groundList);
            } else {
                if (groundList != null) {
                    groundList.clear();
                }
                // A null or empty page in replace mode leaves the list empty, and the adapter is
                // still refreshed, so old items disappear.
                if (list != null && list.size() > 0) {
                    groundList.addAll(list);
                }
                adapter.initData(groundList);
            }
    }

    public void getTotal(String totalRows) {
        // Only a value equal to C.Zeor has an effect: it hides the dialog and shows a no-more-data
        // toast. Calling equals on the constant means a null totalRows is ignored.
        if (C.Zeor.equals(totalRows)){
            hideProgressDialog();
            ToastUtil.showToast(getString(R.string.nomoredata));
        }
    }
}
