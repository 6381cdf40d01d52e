/*
 * Fetches one page of the user's score records from JIFENJILU and passes them to MyScoreActivity
 * with the current score. The rows array is turned back into text and parsed into ScoreInfo
 * objects by JsonUtil with a Gson TypeToken.
 */
package com.prilato.wendaxiaomi.presenter;

import com.google.gson.reflect.TypeToken;
import com.prilato.wendaxiaomi.bean.ScoreInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.presenter.presenterInterface.MyScoreActivitypresenterInterface;
import com.prilato.wendaxiaomi.utils.JsonUtil;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.activity.MyScoreActivity;
import com.lzy.okgo.OkGo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyScoreActivitypersenter extends BasePresenter implements MyScoreActivitypresenterInterface {
    private MyScoreActivity activity;

    public MyScoreActivitypersenter(MyScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(int page, int per_page) {
        String uid = PrefUtils.getprefUtils().getString("uid", null);
        String token = PrefUtils.getprefUtils().getString("token", null);
        OkGo.<String>post(Api.JIFENJILU).tag(this)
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
        JSONObject rsm = object.optJSONObject("rsm");
        // optInt gives 0 when score is absent, so the activity would see "0" rather than an error.
        int score = rsm.optInt("score");
        String totalRows = rsm.optString("total_rows");
        JSONArray rows = rsm.optJSONArray("rows");
        // Both paths send the score; only a non-empty rows array produces a list, and otherwise
        // total_rows goes to getTotal.
        if (rows != null && rows.length() > 0) {
            // Each reply builds a new list, so this presenter holds no state between pages.
            List<ScoreInfo> list = (List<ScoreInfo>) JsonUtil.parseJsonToList(rows.toString(),
                    new TypeToken<List<ScoreInfo>>() {
                    }.getType());
            // An int score of 120 becomes "120", with no decimal point.
            activity.getSuccessful(list, String.valueOf(score));
        } else {
            activity.getTotal(totalRows, String.valueOf(score));
        }
    }

    @Override
    protected void onErrorCode(String err) {
        activity.onErrorCode(err);
    }
}
