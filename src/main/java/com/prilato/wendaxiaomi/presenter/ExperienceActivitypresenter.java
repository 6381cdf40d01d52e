/*
 * Requests the same Api.EXPLORE feed as the question screens, but keeps only rows whose post_type
 * is "article" and maps them to AlerticInfo for ExperienceActivity. getData sends
 * MyStringCallback, and the reply comes back through the onSuccessful, onErrorCode and onErrorNet
 * overrides, which forward to the activity.
 */
package com.prilato.wendaxiaomi.presenter;

import com.prilato.wendaxiaomi.bean.AlerticInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.presenter.presenterInterface.ExperienceActivitypersenterInterface;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.activity.ExperienceActivity;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExperienceActivitypresenter extends BasePresenter implements ExperienceActivitypersenterInterface {
    /**
     * Reused across pages: cleared at the start of each onSuccessful and handed to the activity as
     * the same instance each time.
     */
    private List<AlerticInfo> list=new ArrayList<>();
    private  ExperienceActivity activity;
    public ExperienceActivitypresenter(ExperienceActivity activity) {
        this.activity=activity;
    }
    @Override
    public void getData(int page, int typeId) {
        String uid = PrefUtils.getprefUtils().getString("uid", null);
        String token = PrefUtils.getprefUtils().getString("token", null);
        // This sends the same request as the question feeds: 10 per page, paged by page number,
        // filtered by typeId.
        OkGo.post(Api.EXPLORE)
                .tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("per_page", "10")
                .params("page",page)
                .params("type_id", typeId)
                .execute(new MyStringCallback());
    }

    @Override
    protected void onErrorNet(String errormessage) {
        activity.onErrorNet(errormessage);
    }
    @Override
    protected void onSuccessful(JSONObject jsonObject) {
        if (null != list) {
            list.clear();
        }
        JSONObject rsm = jsonObject.optJSONObject("rsm");
        JSONArray rows = rsm.optJSONArray("rows");
        String total_rows = rsm.optString("total_rows");
        if (rows != null && rows.length()>0) {
            for (int i = 0; i < rows.length(); i++) {
                JSONObject rowsJSONObject = rows.optJSONObject(i);
                // Each row gets an AlerticInfo built from it, but only the row's id is kept, not
                // question_id, since these are articles.
                AlerticInfo info = new AlerticInfo();
                String details_url = rowsJSONObject.optString("details_url");
                String post_type = rowsJSONObject.optString("post_type");
                String img_url = rowsJSONObject.optString("img_url");
                String message = rowsJSONObject.optString("message");
                String title = rowsJSONObject.optString("title");
                String price = rowsJSONObject.optString("price");
                String id = rowsJSONObject.optString("id");
                info.setId(id);
                info.setPrice(price);
                info.setDetails_url(details_url);
                info.setPost_type(post_type);
                info.setImg_url(img_url);
                info.setMessage(message);
                info.setTitle(title);
                // Question rows in the shared feed are skipped. For example, a page with 6
                // articles and 4 questions delivers 6 entries.
                if ("article".equals(post_type)) {
                    list.add(info);
                }
            }
            // Delivered whenever rows is non-empty, even if no row was an article.
            activity.onSuccessful(list);
        }else {
            // Only an absent or empty rows array reports total_rows, which the activity can
            // compare against what it has loaded.
            activity.getTotal(total_rows);
        }
    }


    @Override
    protected void onErrorCode(String err) {
        activity.onErroCode(err);
    }
}
