/*
 * Loads one question and its answers for WdDescriptionActivity. getData posts the question id with
 * the stored uid and token. onSuccessful builds a WdDescriptionInfo from rsm by joining all
 * answers into one string and copying the question fields, then passes it to the activity. Errors
 * are forwarded to the activity unchanged.
 */
package com.prilato.wendaxiaomi.presenter;

import com.prilato.wendaxiaomi.bean.WdDescriptionInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.presenter.presenterInterface.WdDesActivitypresenterInterface;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.activity.WdDescriptionActivity;
import com.lzy.okgo.OkGo;

import org.json.JSONArray;
import org.json.JSONObject;

public class WdDesActivitypresenter extends BasePresenter implements WdDesActivitypresenterInterface {
    private WdDescriptionActivity activity;

    public WdDesActivitypresenter(WdDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(String question_id) {
        String uid = PrefUtils.getprefUtils().getString("uid", null);
        String token=PrefUtils.getprefUtils().getString("token",null);
        OkGo.<String>post(Api.QUESTIONDES)
                .tag(this)
                .params("uid", uid)
                .params("token",token)
                .params("question_id", question_id)
                .execute(new MyStringCallback());
    }

    @Override
    protected void onErrorNet(String errormessage) {
        activity.onErrorNet(errormessage);
    }

    @Override
    protected void onSuccessful(JSONObject object) {
        String answersinfo="";
        JSONObject rsm = object.optJSONObject("rsm");
        JSONArray answers = rsm.optJSONArray("answers");
        WdDescriptionInfo wdDescriptionInfo=new WdDescriptionInfo();
        // Answers are joined with no separator, so the entries "a" and "b" give "ab". When there
        // are no answers, the info's answer text is never set.
        if(answers!=null&&answers.length()>0){
            for (int i = 0; i <answers.length() ; i++) {
                answersinfo=answersinfo+answers.optString(i);
            }
            wdDescriptionInfo.setAnswersInfo(answersinfo);
        }
        // question_info is read even when answers is empty. Its fields come through optString, so
        // a missing key gives an empty string rather than null.
        JSONObject question_info = rsm.optJSONObject("question_info");
        String question_content = question_info.optString("question_content");
        wdDescriptionInfo.setQuestionContent(question_content);
        String question_detail = question_info.optString("question_detail");
        wdDescriptionInfo.setQuestionDetail(question_detail);
        // Counts and flags such as thanks_count and user_thanks are kept as strings, exactly as
        // the reply gives them.
        String thanks_count = question_info.optString("thanks_count");
        wdDescriptionInfo.setThanksCount(thanks_count);
        String user_question_focus = question_info.optString("user_question_focus");
        wdDescriptionInfo.setQuestionFocus(user_question_focus);
        String user_thanks = question_info.optString("user_thanks");
        wdDescriptionInfo.setUserThanks(user_thanks);

        activity.getSuccessful(wdDescriptionInfo);
    }

    @Override
    protected void onErrorCode(String err) {
        activity.onErrorCode(err);
    }
}
