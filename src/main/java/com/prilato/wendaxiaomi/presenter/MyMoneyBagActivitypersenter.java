/*
 * Fetches one page of the user's balance records from YUEJILU and hands them to MyMoneyBagActivity
 * with the current balance. The rows array is turned back into text and parsed into MoneyInfo
 * objects by JsonUtil with a Gson TypeToken.
 */
package com.prilato.wendaxiaomi.presenter;

import com.google.gson.reflect.TypeToken;
import com.prilato.wendaxiaomi.bean.MoneyInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.presenter.presenterInterface.MyMoneyBagActivitypresenterInterface;
import com.prilato.wendaxiaomi.utils.JsonUtil;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.activity.MyMoneyBagActivity;
import com.lzy.okgo.OkGo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyMoneyBagActivitypersenter extends BasePresenter implements MyMoneyBagActivitypresenterInterface {
    private MyMoneyBagActivity activity;

    public MyMoneyBagActivitypersenter(MyMoneyBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(int page, int per_page) {
        String uid = PrefUtils.getprefUtils().getString("uid", null);
        String token = PrefUtils.getprefUtils().getString("token", null);
        OkGo.<String>post(Api.YUEJILU).tag(this)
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
        // optDouble yields NaN when money is absent, so the activity would receive "NaN".
        Double money = rsm.optDouble("money");
        String totalRows = rsm.optString("total_rows");
        JSONArray rows = rsm.optJSONArray("rows");
        // The balance goes out on both paths; only a non-empty rows array produces a list.
        if (rows != null && rows.length() > 0) {
            // The anonymous TypeToken keeps the List<MoneyInfo> element type for Gson at runtime.
            // A new list is built per reply, and no state is kept between them.
            List<MoneyInfo> list = (List<MoneyInfo>) JsonUtil.parseJsonToList(rows.toString(),
                    new TypeToken<List<MoneyInfo>>() {
                    }.getType());
            // String.valueOf on the boxed Double keeps a decimal point: 12.5 becomes "12.5" and 10
            // becomes "10.0".
            activity.getSuccessful(list, String.valueOf(money));
        } else {
            activity.getTotal(totalRows, String.valueOf(money));
        }
    }

    @Override
    protected void onErrorCode(String err) {
        activity.onErrorCode(err);
    }
}
