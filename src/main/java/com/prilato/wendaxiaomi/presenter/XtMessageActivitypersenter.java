/*
 * Loads a page of system messages for XtMessageActivity and tracks when the user last looked at
 * them. getData first saves the current time as the new look time. It then sends the stored uid,
 * token, paging values, a flag of "0" and the previous look time. onSuccessful turns rsm.rows into
 * SystemMessage objects. Network errors and error codes pass straight to the activity.
 */
package com.prilato.wendaxiaomi.presenter;

import com.prilato.wendaxiaomi.bean.SystemMessage;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.presenter.presenterInterface.XtMessageActivitypersenterInterface;
import com.prilato.wendaxiaomi.utils.AppUtils;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.activity.XtMessageActivity;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class XtMessageActivitypersenter extends BasePresenter implements XtMessageActivitypersenterInterface {
    private XtMessageActivity activity;
    /**
     * This list is reused for every reply: it is cleared, refilled, and handed to the activity as
     * the same object.
     */
    private List<SystemMessage> list = new ArrayList<>();

    public XtMessageActivitypersenter(XtMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(int page, int per_page) {
        String uid = PrefUtils.getprefUtils().getString("uid", null);
        String token = PrefUtils.getprefUtils().getString("token", null);
        // last look time is sent, then replaced with the current time
        String lastLookTime = PrefUtils.getprefUtils().getString("time", null);
        String time = AppUtils.getTime();
        // The text from getTime is converted to a stamp by dateToStamp, and that stamp is what the
        // next call sends as look_time.
        String nowTime = AppUtils.dateToStamp(time);
        // The new time is stored before the request is sent, so it moves forward even when the
        // request fails. On the first call nothing is stored yet, so lastLookTime is null.
        PrefUtils.getprefUtils().putString("time", nowTime);
        OkGo.<String>post(Api.MESSAGE)
                .tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("per_page", per_page)
                .params("page", page)
                .params("flag", "0")
                .params("look_time", lastLookTime)
                .execute(new MyStringCallback());
    }

    @Override
    protected void onErrorNet(String errormessage) {
        activity.onErrorNet(errormessage);
    }

    @Override
    protected void onSuccessful(JSONObject object) {
        if (list != null) {
            list.clear();
        }
        JSONObject rsm = object.optJSONObject("rsm");
        JSONArray rows = rsm.optJSONArray("rows");
        String total_rows = rsm.optString("total_rows");
        // A page with no rows is reported through getTotal with total_rows instead of a list.
        if (rows != null && rows.length() > 0) {
            for (int i = 0; i < rows.length(); i++) {
                JSONObject rowsJSONObject = rows.optJSONObject(i);
                SystemMessage systemMessage = new SystemMessage();
                String add_time = rowsJSONObject.optString("add_time");
                String details_url = rowsJSONObject.optString("details_url");//跳转完整的url
                // flag is read as an int, so it is 0 when the key is missing or its value is not a
                // number.
                int flag = rowsJSONObject.optInt("flag");
                String title = rowsJSONObject.optString("title");
                String content = rowsJSONObject.optString("content");
                systemMessage.setAdd_time(add_time);
                systemMessage.setDetail_url(details_url);
                systemMessage.setContent(content);
                systemMessage.setFlag(flag);
                systemMessage.setTitle(title);
                list.add(systemMessage);

            }
            activity.onSuccessful(list);


        } else {
            activity.getTotal(total_rows);
        }


    }

    @Override
    protected void onErrorCode(String err) {
        activity.onErroCode(err);
    }
}
