/*
 * Shows the signed-in user's profile. initView fills the avatar, name and VIP badge at once from
 * values kept in PrefUtils. getUserInfo posts the stored uid and token to Api.PERSON, and its
 * reply then overwrites balance, level, avatar, names, score and rating. A swipe on the refresh
 * layout repeats that request, and both request callbacks stop the refresh indicator. The fragment
 * is registered with EventBus from onCreateView to onDestroyView, so that a PersonName event can
 * replace the avatar, and nine clickable rows each open their own activity.
 */
package com.prilato.wendaxiaomi.weiget.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.bean.PersonInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.eventbus.PersonName;
import com.prilato.wendaxiaomi.utils.JsonUtil;
import com.prilato.wendaxiaomi.utils.PhotoUtils;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.BaseFragment;
import com.prilato.wendaxiaomi.weiget.activity.DsCollectActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyCollectActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyMoneyBagActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyQuestionActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyScoreActivity;
import com.prilato.wendaxiaomi.weiget.activity.MyplesActivity;
import com.prilato.wendaxiaomi.weiget.activity.PersonActivity;
import com.prilato.wendaxiaomi.weiget.activity.SettingActivity;
import com.prilato.wendaxiaomi.weiget.activity.XtMessageActivity;
import com.prilato.wendaxiaomi.weiget.view.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MeFragment extends BaseFragment {
    @BindView(R.id.me_circleview)
    CircleImageView meCircleview;
    @BindView(R.id.me_tv_bianji)
    ImageView meTvBianji;
    @BindView(R.id.me_tv_name)
    TextView meTvName;
    @BindView(R.id.me_tv_huiyuam)
    ImageView meTvHuiyuam;
    @BindView(R.id.me_ll_joinhy)
    LinearLayout meLlJoinhy;
    @BindView(R.id.me_rl_money)
    RelativeLayout meRlMoney;
    @BindView(R.id.me_ll_myquestion)
    LinearLayout meLlMyquestion;
    @BindView(R.id.me_ll_mycollection)
    LinearLayout meLlMycollection;
    @BindView(R.id.me_ll_myple)
    LinearLayout meLlMyple;
    @BindView(R.id.me_rl_dszj)
    RelativeLayout meRlDszj;
    @BindView(R.id.me_rl_xtxx)
    RelativeLayout meRlXtxx;
    @BindView(R.id.me_rl_set)
    RelativeLayout meRlSet;
    @BindView(R.id.me_recharge_value)
    TextView me_recharge_value;

    @BindView(R.id.me_score_value)
    TextView me_score_value;
    @BindView(R.id.me_tv_level)
    TextView me_tv_level;
    @BindView(R.id.fragment_me_swipeRefreshLayout)
    SwipeRefreshLayout fragment_me_swipeRefreshLayout;
    @BindView(R.id.me_tv_nickname)
    TextView me_tv_nickname;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    Unbinder unbinder;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Bound straight after inflating, because getUserInfo and initView both use the bound
        // views.
        View view = View.inflate(mActivity, R.layout.fragment_me, null);
        unbinder = ButterKnife.bind(this, view);
        // 注册事件
        EventBus.getDefault().register(this);
        // The request is sent before initView, but its callback comes later on the main thread, so
        // the cached values from initView show until the reply overwrites them.
        getUserInfo();
        initView();
        return view;
    }

    /**
     * 个人信息
     */
    private void getUserInfo() {
        // uid and token are read from PrefUtils with a null default, so they are sent as null if
        // they were never stored.
        OkGo.<String>post(Api.PERSON)
                .tag(this)
                .params("uid", PrefUtils.getprefUtils().getString("uid", null))
                .params("token", PrefUtils.getprefUtils().getString("token", null))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The indicator is stopped first, so it ends even when the response is not
                        // successful or fails to parse.
                        if (fragment_me_swipeRefreshLayout.isRefreshing()) {
                            fragment_me_swipeRefreshLayout.setRefreshing(false);
                        }
                        if (response.isSuccessful()) {
                            String s = response.body();
                            Logger.e(s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // optString tolerates a missing key, but getJSONObject for rsm
                                // throws and falls to the catch, leaving every view unchanged.
                                String errno = jsonObject.optString("errno");
                                String err = jsonObject.optString("err");
                                // Only an errno equal to C.One updates the views; any other reply
                                // leaves them as they were.
                                if (C.One.equals(errno)) {
                                    JSONObject rsm = jsonObject.getJSONObject("rsm");
                                    PersonInfo personInfo = JsonUtil.parseJsonToBean(rsm.toString(), PersonInfo.class);
                                    me_recharge_value.setText(String.valueOf(personInfo.getMoney()));
                                    me_tv_level.setText(personInfo.getGroup_info().getGroup_name());
                                    Picasso.with(getActivity()).load(personInfo.getAvatar_file()).into(meCircleview);
                                    me_tv_nickname.setText(personInfo.getNick_name());
                                    // meTvName is replaced by user_name here, even if initView
                                    // showed the nickname in it; the nickname goes to
                                    // me_tv_nickname instead.
                                    meTvName.setText(personInfo.getUser_name());
                                    me_score_value.setText(String.valueOf(personInfo.getIntegral()));
                                    // The bar's max is only ever raised here. An icon of 12 makes
                                    // max 12 and the bar full, while an icon of 5 is shown against
                                    // whatever max the bar already has.
                                    if (personInfo.getGroup_info().getIcon() > 10) {
                                        ratingBar.setMax(personInfo.getGroup_info().getIcon());
                                    }
                                    ratingBar.setProgress(personInfo.getGroup_info().getIcon());

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // After a failed request the indicator is cleared and the values already shown
                    // stay.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        fragment_me_swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    private void initView() {
        String headpic = PrefUtils.getprefUtils().getString("avatarFile", null);
        if (!TextUtils.isEmpty(headpic)) {
            // Picasso's memory and network NO_CACHE policies make it fetch the stored avatar again
            // instead of reading a cached copy.
            Picasso.with(mActivity).load(headpic).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(meCircleview);
        }
        String name = PrefUtils.getprefUtils().getString("userName", null);
        //昵称

        String nicheng = PrefUtils.getprefUtils().getString("nickname", null);
        // The literal text "null" counts as a missing nickname, so userName is shown instead.
        if (!TextUtils.isEmpty(nicheng) && !"null".equals(nicheng)) {
            meTvName.setText(nicheng);
        } else {
            meTvName.setText(name);

        }
        // The VIP badge depends only on the stored isvip value, and the profile request never
        // changes it.
        String isvip = PrefUtils.getprefUtils().getString("isvip", null);
        if (C.One.equals(isvip)) {
            meTvHuiyuam.setImageDrawable(getResources().getDrawable(R.drawable.icon_vip));
        } else {
            meTvHuiyuam.setVisibility(View.GONE);
        }
        // A swipe repeats the profile request, and onSuccess or onError clears the indicator.
        fragment_me_swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserInfo();
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }
    /**
     * 当头像更变时，接收事件
     * @param personName 事件，包含参数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPersonName(PersonName personName) {
        // ThreadMode.MAIN delivers the event on the UI thread, so the avatar view can be set
        // directly; an empty pic leaves the avatar as it is.
        String pic = personName.getPic();
        if (!TextUtils.isEmpty(pic)) {
            Bitmap bitmap = PhotoUtils.resizePhoto(mActivity, pic);
            meCircleview.setImageBitmap(bitmap);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unregister pairs with the register in onCreateView, because EventBus refuses to
        // register the same subscriber twice.
        unbinder.unbind();
        // 解除事件注册
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.me_tv_bianji, R.id.me_ll_joinhy, R.id.me_rl_money, R.id.me_ll_myquestion, R.id.me_ll_mycollection, R.id.me_ll_myple, R.id.me_rl_dszj, R.id.me_rl_xtxx, R.id.me_rl_set})
    public void onViewClicked(View view) {
        // Each of the nine ids in the annotation has a case here, and each case starts its
        // activity with no extras.
        switch (view.getId()) {
            case R.id.me_tv_bianji://个人信息
                Intent intent = new Intent(mActivity, PersonActivity.class);
                startActivity(intent);
                break;
            case R.id.me_rl_money://我的钱包
                Intent intent_money = new Intent(mActivity, MyMoneyBagActivity.class);
                startActivity(intent_money);
                break;

            case R.id.me_ll_joinhy://我的积分
                Intent intent_jf = new Intent(mActivity, MyScoreActivity.class);
                startActivity(intent_jf);
                break;
            case R.id.me_ll_myquestion://我的提问
                Intent intent_wt = new Intent(mActivity, MyQuestionActivity.class);
                startActivity(intent_wt);
                break;
            case R.id.me_ll_mycollection://我的收藏
                Intent intent_collect = new Intent(mActivity, MyCollectActivity.class);
                startActivity(intent_collect);
                break;
            case R.id.me_ll_myple://我的评论
                Intent intent_pl = new Intent(mActivity, MyplesActivity.class);
                startActivity(intent_pl);
                break;
            case R.id.me_rl_dszj://大师专家
                Intent intent_ds = new Intent(mActivity, DsCollectActivity.class);
                startActivity(intent_ds);
                break;
            case R.id.me_rl_xtxx:
                Intent intent_xx = new Intent(mActivity, XtMessageActivity.class);
                startActivity(intent_xx);
                break;
            case R.id.me_rl_set:
                Intent intent_set = new Intent(mActivity, SettingActivity.class);
                startActivity(intent_set);
                break;
        }
    }
}
