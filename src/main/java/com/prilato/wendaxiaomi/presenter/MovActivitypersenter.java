/*
 * Loads one page of the EXPLORE listing filtered by type_id and gives MovActivity only the rows
 * whose post_type is video. getData always asks for ten rows per page, using index as the page
 * number. The reply comes back through MyStringCallback into the protected overrides. The list
 * field is shared across replies and rebuilt on each success.
 */
package com.prilato.wendaxiaomi.presenter;

import com.prilato.wendaxiaomi.bean.AlerticInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.presenter.presenterInterface.MovActivitypresenterInterface;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.activity.MovActivity;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MovActivitypersenter extends BasePresenter implements MovActivitypresenterInterface {
    /**
     * MovActivity receives this same instance on every success, and the next reply clears and
     * refills it.
     */
    private List<AlerticInfo> list = new ArrayList<>();
    private MovActivity activity;

    public MovActivitypersenter(MovActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(int index, int typeid) {
        String uid = PrefUtils.getprefUtils().getString("uid", null);
        String token = PrefUtils.getprefUtils().getString("token", null);
        // Page size is fixed at ten here, unlike the favorite presenters, which take it from the
        // caller.
        OkGo.<String>post(Api.EXPLORE).tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("per_page", "10")
                .params("page", index)
                .params("type_id", typeid)
                .execute(new MyStringCallback());
    }

    @Override
    protected void onErrorNet(String errormessage) {
        activity.onErrorNet(errormessage);
    }

    @Override
    protected void onSuccessful(JSONObject object) {
        if (list != null) {
            // Clearing the list keeps rows from earlier pages out of this result.
            list.clear();
        }
        JSONObject rsm = object.optJSONObject("rsm");
        String totalrows = rsm.optString("total_rows");
        JSONArray rows = rsm.optJSONArray("rows");
        // A null or empty rows array hands total_rows to getTotal instead of a list.
        if (rows != null && rows.length() > 0) {
            for (int i = 0; i < rows.length(); i++) {
                AlerticInfo info = new AlerticInfo();
                JSONObject jsonObject = rows.optJSONObject(i);
                String addTime = jsonObject.optString("add_time");
                String detailsUrl = jsonObject.optString("details_url");
                String imgUrl = jsonObject.optString("img_url");
                String message = jsonObject.optString("message");
                String title = jsonObject.optString("title");
                // Rows are filtered on post_type, not type, and each row also carries id and
                // price.
                String type = jsonObject.optString("post_type");
                String price = jsonObject.optString("price");
                String id = jsonObject.optString("id");

                info.setId(id);
                info.setPrice(price);
                info.setAdd_time(addTime);
                info.setImg_url(imgUrl);
                info.setMessage(message);
                info.setTitle(title);
                info.setDetails_url(detailsUrl);
                info.setPost_type(type);
                // Non-video rows are dropped: ten rows with four videos give a list of four. If
                // there are no videos, onSuccessful still gets an empty list.
                if ("video".equals(type)) {
                    list.add(info);
                }
            }
            activity.onSuccessful(list);
        } else {
            activity.getTotal(totalrows);
        }
    }

    @Override
    protected void onErrorCode(String err) {
        activity.onErroCode(err);
    }
}
