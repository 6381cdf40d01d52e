/*
 * Loads one page of the signed-in user's favorites from the MYCOLLECT endpoint and gives
 * McCaseFragment only the entries typed as articles. getData sends uid, token and the paging and
 * type values. The reply comes back through MyStringCallback into the protected overrides, which
 * pass the fragment a list, a total or an error text. The list field is kept between replies and
 * rebuilt in place on each success.
 */
package com.prilato.wendaxiaomi.presenter;

import com.prilato.wendaxiaomi.bean.AlerticInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.presenter.presenterInterface.McCaseFragmentpresenterInterface;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.fragment.McCaseFragment;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class McCaseFragmentpersenter extends BasePresenter implements McCaseFragmentpresenterInterface {
    /**
     * The fragment is handed this same instance on every success, so a list it still holds is
     * cleared and refilled by the next reply.
     */
    private List<AlerticInfo> list = new ArrayList<>();
    private McCaseFragment fragment;

    public McCaseFragmentpersenter(McCaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(int per_page, int page, int type) {
        // Both credentials default to null when preferences hold no value, and the request is
        // still sent.
        String uid = PrefUtils.getprefUtils().getString("uid", null);
        String token = PrefUtils.getprefUtils().getString("token", null);
        // Tagging with this presenter lets OkGo cancel the request by tag.
        OkGo.<String>post(Api.MYCOLLECT).tag(this)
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
    protected void onSuccessful(JSONObject object) {
        // Clearing first keeps the previous page's items out of this result.
        if (list != null) {
            list.clear();
        }
        JSONObject rsm = object.optJSONObject("rsm");
        String favoriteCount = rsm.optString("favorite_count");
        JSONArray favoriteInfo = rsm.optJSONArray("favorite_info");
        // A missing or empty array goes to getTotal instead, handing over favorite_count.
        if (favoriteInfo != null && favoriteInfo.length() > 0) {
            for (int i = 0; i < favoriteInfo.length(); i++) {
                AlerticInfo info = new AlerticInfo();
                JSONObject jsonObject = favoriteInfo.optJSONObject(i);
                String addTime = jsonObject.optString("add_time");
                String articleId = jsonObject.optString("article_id");
                String detailsUrl = jsonObject.optString("details_url");
                String imgUrl = jsonObject.optString("img_url");
                String message = jsonObject.optString("message");
                String title = jsonObject.optString("title");
                String type = jsonObject.optString("type");
                info.setAdd_time(addTime);
                info.setArticle_id(articleId);
                info.setImg_url(imgUrl);
                info.setMessage(message);
                info.setTitle(title);
                info.setDetails_url(detailsUrl);
                info.setType(type);
                // Other types are parsed and then dropped: entries typed article, video, article
                // give a list of two. A non-empty array with no articles still reaches
                // onSuccessful, with an empty list.
                if ("article".equals(type)) {
                    list.add(info);
                }
            }
            fragment.onSuccessful(list);
        } else {
            fragment.getTotal(favoriteCount);
        }
    }

    @Override
    protected void onErrorCode(String err) {
        // Server error codes are passed on as text, without touching the list.
        fragment.onErroCode(err);
    }
}
