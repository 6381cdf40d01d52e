/*
 * Shows the home tab, with a banner and a paged answer list that supports pull-to-refresh and
 * load-more, plus a search box and shortcuts to the collect and ground tabs. onCreateView binds
 * the views, creates the presenter, keeps the host as MainActivity and wires the search box.
 * onActivityCreated asks for page 1 and the banner when online, then sets up the adapter and
 * refresh listeners. The presenter answers through getSuccessful, getBannerData, getTotal,
 * onErrorNet and onErrorCode, which use index and isMore just as the ground tab does. The
 * shortcuts switch tabs by hiding this fragment, showing one held by MainActivity and checking the
 * matching bottom navigation item.
 */
package com.prilato.wendaxiaomi.weiget.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.adapter.HomeAdapter;
import com.prilato.wendaxiaomi.bean.BannerInfo;
import com.prilato.wendaxiaomi.bean.HomeAnswerInfo;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.presenter.Homefragmentpresenter;
import com.prilato.wendaxiaomi.presenter.presenterInterface.HomefragmentpersenterInterface;
import com.prilato.wendaxiaomi.utils.IsConnect;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.BaseFragment;
import com.prilato.wendaxiaomi.weiget.activity.MainActivity;
import com.prilato.wendaxiaomi.weiget.activity.ShousuoActivity;
import com.obvovio.easystatelibrary.EasyStatusView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    /**
     * Acts as the search box; a click opens the search screen.
     */
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Kept so onDestroyView can release the bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.state_layout)
    EasyStatusView stateLayout;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;

    private HomefragmentpersenterInterface homefragmentpersenter;
    private HomeAdapter homeAdapter;
    /**
     * Typed copy of the host, used by the shortcut methods to reach the bottom navigation and the
     * sibling fragments.
     */
    private MainActivity activity;
    /**
     * 1-based page number of the answer list; refresh resets it to 1 and load-more increments it.
     */
    private int index = 1;
    /**
     * True while the latest request was a load-more; it decides append versus replace and whether
     * an error rolls index back.
     */
    private boolean isMore = false;
    private List<String> imageUrls = new ArrayList<>();
    private List<HomeAnswerInfo> answerlist = new ArrayList<>();
    /**
     * Refilled on each banner response and handed to the adapter.
     */
    private List<BannerInfo.RsmBean.BannerBean> bannerList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = View.inflate(mActivity, R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, view);
        homefragmentpersenter = new Homefragmentpresenter(this);
        activity = (MainActivity) mActivity;

        //输入框点击事件
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ShousuoActivity.class);
                // Both extras are empty here, whereas the ground tab's search passes questions and
                // 4.
                intent.putExtra("type","");
                intent.putExtra("type_id","");
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        boolean connected = IsConnect.isNetConnected(mActivity);
        if (connected){
            showProgressDialog(getString(R.string.jiazz));
            homefragmentpersenter.getHomeData(index);
            // The banner is only requested on this first load; refresh and load-more request
            // answers only.
            homefragmentpersenter.getBannerData();
        }else {
            ToastUtil.showToast(getString(R.string.youenet));
        }

        homeAdapter = new HomeAdapter((MainActivity) mActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(homeAdapter);
        // The adapter reports its shortcut clicks here, which turns them into tab switches.
        homeAdapter.setMyitemClickListener(new HomeAdapter.MyitemClickListener() {
            @Override
            public void showCollect() {
                openCollect();
            }

            @Override
            public void showGround() {
                openGorund();
            }
        });

        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                //刷新
                index = 1;
                isMore = false;
                showProgressDialog(getString(R.string.jiazz));
                homefragmentpersenter.getHomeData(index);
                // The spinner is stopped after a fixed 2 seconds, independent of the response; the
                // runnable runs on the main thread because the Handler is created there.
                new Handler().postDelayed(new Runnable() {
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
                homefragmentpersenter.getHomeData(index);
                new Handler().postDelayed(new Runnable() {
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
        unbinder.unbind();
    }

    //点击icon跳转到收藏
    private void openCollect() {
        //设置底部导航栏下标
        BottomNavigationView btNavigation = activity.getBtNavigation();
        // Item 2 is the collect tab, matching position 2 in FragmentFactory. Checking it only
        // moves the highlight; the switch itself is done by the transaction below.
        btNavigation.getMenu().getItem(2).setChecked(true);

        BaseFragment colletFragment = activity.getColletFragment();
        // If MainActivity holds no collect fragment yet, only the navigation highlight changes.
        if (colletFragment != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            //隐藏
            fragmentTransaction.hide(HomeFragment.this);
            //加载收藏fragment
            fragmentTransaction.show(colletFragment);
            // hide and show keep both fragments and their views alive, so the collect tab keeps
            // its state; commit runs the change later on the main thread rather than at once.
            fragmentTransaction.commit();
        }
    }

    //点击跳转到GroundFragment
    private void openGorund() {
        BottomNavigationView btNavigation = activity.getBtNavigation();
        // Item 1 is the ground tab, matching position 1 in FragmentFactory.
        btNavigation.getMenu().getItem(1).setChecked(true);

        BaseFragment groundFragment = activity.getGroundFragment();

        // With no ground fragment in MainActivity, only the highlight moves.
        if (groundFragment != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            //隐藏
            fragmentTransaction.hide(HomeFragment.this);
            fragmentTransaction.show(groundFragment);
            fragmentTransaction.commit();
        }

    }

    public void onErrorNet(String errormessage) {
        // A failed load-more asks for the same page again on the next pull.
        if (isMore) {
            // Example: load-more raises index from 4 to 5; on failure it returns to 4, so the next
            // pull requests page 5 again.
            index = index - 1;
        }
        ToastUtil.showToast(errormessage);
        hideProgressDialog();
    }

    public void onErrorCode(String err) {
        // A failed load-more asks for the same page again on the next pull.
        if (isMore) {
            index = index - 1;
        }
        ToastUtil.showToast(err);
        hideProgressDialog();
    }

    /**
     * Follows the same append-or-replace rule as the ground list. When isMore is set the page is
     * appended. Otherwise the list is emptied and refilled with the page.
     */
    public void getSuccessful(List<HomeAnswerInfo> list) {
        // Logs each received page as JSON under the tag test.
        Log.d("test",new Gson().toJson(list));
        hideProgressDialog();
        if (isMore) {
            answerlist.addAll(list);
            // The adapter is given the same answerlist each time, so it holds every page loaded so
            // far.
            homeAdapter.initData(answerlist);
        } else {
            if (answerlist != null) {
                answerlist.clear();
            }
            // A null or empty page in replace mode leaves the list empty, and the adapter is
            // refreshed to show nothing.
            if (list != null && list.size() > 0) {
                answerlist.addAll(list);
            }
            homeAdapter.initData(answerlist);
        }
    }

    public void getTotal(String totalRows) {
        // Only a value equal to C.Zeor has an effect: it hides the dialog and shows a no-more-data
        // toast. A null totalRows is ignored.
        if (C.Zeor.equals(totalRows)){
            hideProgressDialog();
            ToastUtil.showToast(getString(R.string.nomoredata));
        }
    }

    public void getBannerData(BannerInfo bannerInfo) {
        Log.d("test",new Gson().toJson(bannerInfo));
        // bannerList is emptied on every response, but the adapter is only updated when the new
        // banner is non-empty.
        if (bannerList != null) {
            bannerList.clear();
        }
        List<BannerInfo.RsmBean.BannerBean> banner = bannerInfo.getRsm().getBanner();
        // An empty or null banner leaves the adapter with whatever banner it was last given.
        if (banner != null && banner.size() > 0) {
            bannerList.addAll(banner);
            homeAdapter.initBanner(bannerList);
        }

    }


}
