/*
 * Requests the user's favorites from MYCOLLECT and turns the question entries into MyQuestionInfo
 * objects for McQestionFragment. getData posts the stored uid and token with the paging and type
 * values. The reply comes through MyStringCallback into the protected overrides. A successful
 * reply rebuilds the shared list field, while an empty one reports only the favorite count.
 * Network failures and error codes are forwarded as text.
 */
package com.prilato.wendaxiaomi.presenter;

import com.prilato.wendaxiaomi.bean.MyQuestionInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.presenter.presenterInterface.McQestionFragmentpresenterInterface;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.fragment.McQestionFragment;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class McQestionFragmentpersenter extends BasePresenter implements McQestionFragmentpresenterInterface {
    /**
     * This list is reused: the fragment is given the same instance each time, and the next reply
     * clears it.
     */
    private List<MyQuestionInfo> list = new ArrayList<>();
    private McQestionFragment fragment;

    public McQestionFragmentpersenter(McQestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(int per_page, int page, int type) {
        // The credentials are read with null defaults, so nothing here stops a request without a
        // stored login.
        String uid = PrefUtils.getprefUtils().getString("uid", null);
        String token = PrefUtils.getprefUtils().getString("token", null);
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
        // The previous page's questions are dropped before parsing.
        if (list != null) {
            list.clear();
        }
        JSONObject rsm = object.optJSONObject("rsm");
        String favoriteCount = rsm.optString("favorite_count");
        JSONArray favoriteInfo = rsm.optJSONArray("favorite_info");
        // A missing or empty favorite_info skips parsing and passes favorite_count to getTotal.
        if (favoriteInfo != null && favoriteInfo.length() > 0) {
            for (int i = 0; i < favoriteInfo.length(); i++) {
                MyQuestionInfo info = new MyQuestionInfo();
                // Each entry carries both sides of a question-and-answer pair, as question_content
                // and question_detail plus answer_content and answer_detail, all read with
                // optString so a missing key gives a default instead of an exception.
                JSONObject jsonObject = favoriteInfo.optJSONObject(i);
                String addTime = jsonObject.optString("add_time");
                String answer_content = jsonObject.optString("answer_content");
                String details_url = jsonObject.optString("details_url");
                String question_content = jsonObject.optString("question_content");
                String answerDetail = jsonObject.optString("answer_detail");
                String question_detail = jsonObject.optString("question_detail");
                String question_id = jsonObject.optString("question_id");
                String type = jsonObject.optString("type");
                info.setAnswer_detail(answerDetail);
                info.setAdd_time(addTime);
                info.setAnswer_content(answer_content);
                info.setDetails_url(details_url);
                info.setQuestion_content(question_content);
                info.setQuestion_detail(question_detail);
                info.setQuestion_id(question_id);
                info.setType(type);
                // Entries of any other type are built and then discarded. A page typed question,
                // article, question yields two items, and a page without questions yields an empty
                // list.
                if ("question".equals(type)) {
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
        // Error codes reach the fragment unchanged.
        fragment.onErroCode(err);
    }
}
