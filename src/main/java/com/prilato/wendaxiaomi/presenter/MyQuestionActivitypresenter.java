/*
 * Fetches one page of the user's own questions from MYQUESTION and gives MyQuestionActivity a list
 * of MyQuestionInfo objects. getData posts the stored uid and token with per_page and page. The
 * reply comes through MyStringCallback into the protected overrides. Unlike the favorites
 * presenters, no type filter is applied, so every entry in question_info becomes an item.
 */
package com.prilato.wendaxiaomi.presenter;

import com.prilato.wendaxiaomi.bean.MyQuestionInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.presenter.presenterInterface.MyQuestionActivitypresenterInterface;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.activity.MyQuestionActivity;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyQuestionActivitypresenter extends BasePresenter implements MyQuestionActivitypresenterInterface {
    /**
     * MyQuestionActivity is handed this same instance on every reply, and the next reply empties
     * and refills it.
     */
    private List<MyQuestionInfo> list = new ArrayList<>();
    private MyQuestionActivity activity;

    public MyQuestionActivitypresenter(MyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(int per_page, int page) {
        // Both values default to null when preferences lack them.
        String uid = PrefUtils.getprefUtils().getString("uid", null);
        String token = PrefUtils.getprefUtils().getString("token", null);
        OkGo.<String>post(Api.MYQUESTION).tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("per_page", per_page)
                .params("page", page)
                .execute(new MyStringCallback());
    }

    @Override
    protected void onErrorNet(String errormessage) {
        activity.onErrorNet(errormessage);
    }

    @Override
    protected void onSuccessful(JSONObject object) {
        // Clearing before parsing keeps one page's questions from joining the next.
        if (list != null) {
            list.clear();
        }
        JSONObject rsm = object.optJSONObject("rsm");
        String questionCount = rsm.optString("question_count");
        JSONArray questionInfo = rsm.optJSONArray("question_info");
        // A missing or empty question_info skips the list and passes question_count to getTotal.
        if (questionInfo != null && questionInfo.length() > 0) {
            for (int i = 0; i < questionInfo.length(); i++) {
                MyQuestionInfo info = new MyQuestionInfo();
                JSONObject jsonObject = questionInfo.optJSONObject(i);
                String addTime = jsonObject.optString("add_time");
                String detailsUrl = jsonObject.optString("details_url");
                String questionContent = jsonObject.optString("question_content");
                String questionDetail = jsonObject.optString("question_detail");
                String questionId = jsonObject.optString("question_id");
                // is_check and answer_detail are stored on each item alongside the question
                // fields.
                String isCheck = jsonObject.optString("is_check");
                String answerDetail = jsonObject.optString("answer_detail");
                info.setAnswer_detail(answerDetail);
                info.setIsCheck(isCheck);
                info.setAdd_time(addTime);
                info.setDetails_url(detailsUrl);
                info.setQuestion_content(questionContent);
                info.setQuestion_detail(questionDetail);
                info.setQuestion_id(questionId);
                // Every parsed entry is kept, so five array elements always give five items.
                list.add(info);
            }
            activity.onSuccessful(list);
        } else {
            activity.getTotal(questionCount);
        }
    }

    @Override
    protected void onErrorCode(String err) {
        activity.onErroCode(err);
    }
}
