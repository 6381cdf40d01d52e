/*
 * Supplies HomeFragment with two independent requests: a paged answer list from Api.HOME, and
 * banner data from Api.HOMEBANNER. The answer page goes out with MyStringCallback and comes back
 * through the onSuccessful, onErrorCode and onErrorNet overrides. The banner request parses its
 * own reply with an inline StringCallback. The two can be called in any order and share no state.
 */
package com.prilato.wendaxiaomi.presenter;

import com.google.gson.reflect.TypeToken;
import com.prilato.wendaxiaomi.bean.BannerInfo;
import com.prilato.wendaxiaomi.bean.HomeAnswerInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.presenter.presenterInterface.HomefragmentpersenterInterface;
import com.prilato.wendaxiaomi.utils.JsonUtil;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.fragment.HomeFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Homefragmentpresenter extends BasePresenter implements HomefragmentpersenterInterface {
    private HomeFragment homeFragment;

    public Homefragmentpresenter(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void getHomeData(int page) {
        String uid = PrefUtils.getprefUtils().getString("uid", null);
        String token = PrefUtils.getprefUtils().getString("token", null);
        // No type filter is sent here, only the login credentials and paging, with 10 per page.
        OkGo.post(Api.HOME)
                .tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("per_page", "10")
                .params("page", page)
                .execute(new MyStringCallback());
    }

    @Override
    public void getBannerData() {

        // Sent without uid or token, and tagged with the presenter like the other requests.
        OkGo.post(Api.HOMEBANNER).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.isSuccessful()) {
                    String result = response.body();//拿到result
                    BannerInfo bannerInfo = JsonUtil.parseJsonToBean(result, BannerInfo.class);
                    // If the body cannot be parsed into a BannerInfo, the fragment is not called.
                    if (null != bannerInfo) {
                        homeFragment.getBannerData(bannerInfo);
                    }
                } else {
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A banner failure only runs the library's default handling, and the fragment is
                // never told.
                super.onError(response);
            }
        });
    }


    @Override
    protected void onErrorNet(String errormessage) {
        homeFragment.onErrorNet(errormessage);
    }

    @Override
    protected void onSuccessful(JSONObject jsonObject) {
        JSONObject rsm = jsonObject.optJSONObject("rsm");
        JSONArray rows = rsm.optJSONArray("rows");
        String total_rows = rsm.optString("total_rows");
        if (rows != null && rows.length() > 0) {
            // Gson maps the whole rows array in one step, and the anonymous TypeToken keeps the
            // generic element type. Unlike the other feeds, nothing is filtered by post_type, and
            // a new list is built for each page.
            List<HomeAnswerInfo> list = (List<HomeAnswerInfo>) JsonUtil.parseJsonToList(rows.toString(), new TypeToken<List<HomeAnswerInfo>>() {
            }.getType());
            homeFragment.getSuccessful(list);
        } else {
            // An empty or missing rows array reports total_rows in place of a list.
            homeFragment.getTotal(total_rows);
        }
    }

    @Override
    protected void onErrorCode(String err) {
        homeFragment.onErrorCode(err);
    }
}
