/*
 * Loads a user's favorites from Api.MYCOLLECT, keeps the entries whose type is "article" as
 * AlerticInfo, and passes them to McArticleFragment. Unlike the feed presenters, the caller picks
 * per_page as well as page and type. The reply arrives through the onSuccessful, onErrorCode and
 * onErrorNet overrides, as the request uses MyStringCallback. One list is reused and refilled on
 * every response.
 */
package com.prilato.wendaxiaomi.presenter;

import com.prilato.wendaxiaomi.bean.AlerticInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.presenter.presenterInterface.McArticleFragmentpresenterInterface;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.fragment.McArticleFragment;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class McArticleFragmentpersenter extends BasePresenter implements McArticleFragmentpresenterInterface {
    private McArticleFragment fragment;
    /**
     * Cleared and refilled on each response and passed by reference, so the fragment's copy
     * changes with the next load.
     */
    private List<AlerticInfo> list=new ArrayList<>();
    public McArticleFragmentpersenter(McArticleFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public void getData(int per_page, int page,int type) {
        String uid = PrefUtils.getprefUtils().getString("uid",null);
        String token = PrefUtils.getprefUtils().getString("token",null);
        // per_page, page and type come straight from the caller, and uid and token come from what
        // login stored.
        OkGo.post(Api.MYCOLLECT)
                .tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("per_page", per_page)
                .params("page", page)
                .params("type", type)
                .execute(new MyStringCallback());
    }

    @Override
    protected void onErrorNet(String errormessage) {
        fragment.onErrorNet(errormessage);
    }

    @Override
    protected void onSuccessful(JSONObject jsonObject) {
        if (null != list) {
            list.clear();
        }
        JSONObject rsm = jsonObject.optJSONObject("rsm");
        // This reply names its total favorite_count and its array favorite_info, unlike the
        // rsm.rows shape of the feeds.
        String favoriteCount = rsm.optString("favorite_count");
        JSONArray favoriteInfo = rsm.optJSONArray("favorite_info");
        if (favoriteInfo != null && favoriteInfo.length() > 0) {
            for (int i = 0; i < favoriteInfo.length(); i++) {
                AlerticInfo info=new AlerticInfo();
                JSONObject favorite = favoriteInfo.optJSONObject(i);
                String add_time = favorite.optString("add_time");
                String article_id = favorite.optString("article_id");
                String details_url = favorite.optString("details_url");
                String img_url = favorite.optString("img_url");
                String message = favorite.optString("message");
                String title = favorite.optString("title");
                String type = favorite.optString("type");
                info.setAdd_time(add_time);
                info.setArticle_id(article_id);
                info.setImg_url(img_url);
                info.setMessage(message);
                info.setTitle(title);
                info.setDetails_url(details_url);
                info.setType(type);
                // Other favorite types are dropped, so a page of 10 favorites with 2 non-articles
                // yields 8 entries.
                if("article".equals(type)){
                    list.add(info);
                }
            }
            // Delivered even if filtering leaves the list empty.
            fragment.onSuccessful(list);
        }else {
            // An empty or missing favorite_info array reports favorite_count to the fragment in
            // place of a list.
            fragment.getTotal(favoriteCount);
        }
    }

    @Override
    protected void onErrorCode(String err) {
        fragment.onErroCode(err);
    }
}
