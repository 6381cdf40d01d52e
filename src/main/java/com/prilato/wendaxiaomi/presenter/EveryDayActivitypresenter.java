/*
 * Loads paged feeds from Api.EXPLORE and a date-filtered calendar feed from Api.RILICHAXUN, turns
 * each row into a TaobaoInfo, and hands the rows whose post_type is "question" to the EveryDayWd
 * activity. getData sends MyStringCallback, and the results come back through the onSuccessful,
 * onErrorCode and onErrorNet overrides of BasePresenter. getRQData parses its reply inline,
 * checking errno itself. Each path fills its own reused list. Both requests read uid and token
 * from preferences, which Loginpresenter writes after a login.
 */
package com.prilato.wendaxiaomi.presenter;

import com.prilato.wendaxiaomi.bean.TaobaoInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.presenter.presenterInterface.EveryDayActivitypersenterInterface;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.activity.EveryDayWd;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EveryDayActivitypresenter extends BasePresenter implements EveryDayActivitypersenterInterface {
    /**
     * Page built by onSuccessful for getData. This one instance is cleared and refilled on every
     * response and passed to activity.onSuccessful, so a receiver that keeps the reference instead
     * of copying it will see its contents change with the next page.
     */
    private List<TaobaoInfo> list = new ArrayList<>();
    private EveryDayWd activity;
    /**
     * Separate list for getRQData, so a calendar reply never clears the page most recently
     * delivered from getData, and the reverse.
     */
    private List<TaobaoInfo> dataList = new ArrayList<>();

    public EveryDayActivitypresenter(EveryDayWd activity) {
        this.activity = activity;
    }

    @Override
    public void getData(int page, int typeId) {
        // Both values are null until a login has stored them under these keys.
        String uid = PrefUtils.getprefUtils().getString("uid", null);
        String token = PrefUtils.getprefUtils().getString("token", null);
        // per_page is fixed at "10" and page is the page number. The request is tagged with the
        // presenter, so its pending requests can be cancelled by that tag.
        OkGo.post(Api.EXPLORE)
                .tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("per_page", "10")
                .params("page", page)
                .params("type_id", typeId)
                .execute(new MyStringCallback());
    }

    /**
     * 获取日历数据
     */
    @Override
    public void getRQData(int page, String date) {
        String uid = PrefUtils.getprefUtils().getString("uid", null);
        String token = PrefUtils.getprefUtils().getString("token", null);
        // The calendar query pages the same way as getData but filters by the date string passed
        // in.
        OkGo.post(Api.RILICHAXUN)
                .tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("per_page", "10")
                .params("page", page)
                .params("date", date)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Cleared before the HTTP status is checked, so even a failed response
                        // empties the list the activity last received.
                        if (null != dataList) {
                            dataList.clear();
                        }
                        if (response.isSuccessful()) {
                            String body = response.body();//拿到result
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(body);
                                String errno = jsonObject.optString("errno");
                                String errorString = jsonObject.optString("err");
                                // Only an errno equal to C.One is parsed as data. Any other errno
                                // sends the server's err text to activity.onErroCode.
                                if (C.One.equals(errno)) {
                                    JSONObject rsm = jsonObject.optJSONObject("rsm");
                                    JSONArray rows = rsm.optJSONArray("rows");//answer数据
                                    String total_rows = rsm.optString("total_rows");
                                    if (rows != null && rows.length() > 0) {
                                        for (int i = 0; i < rows.length(); i++) {
                                            TaobaoInfo taobaoInfoDate = new TaobaoInfo();
                                            JSONObject rowsJSONObject = rows.optJSONObject(i);//answer
                                            String question_content = rowsJSONObject.optString("question_content");// 问题内容
                                            String details_url = rowsJSONObject.optString("details_url");
                                            String expert_id = rowsJSONObject.optString("expert_id");//专家id

                                            String add_time = rowsJSONObject.optString("add_time");
                                            JSONObject userInfo = rowsJSONObject.optJSONObject("user_info");
                                            // A row without user_info still produces an entry,
                                            // with an empty user name, instead of throwing.
                                            String user_name = userInfo == null ? "" : userInfo.optString("user_name");
                                            String answer_detail = rowsJSONObject.optString("answer_detail");
                                            String post_type = rowsJSONObject.optString("post_type");
                                            String price = rowsJSONObject.optString("price");
                                            taobaoInfoDate.setPrice(price);
                                            taobaoInfoDate.setAnswer_detail(answer_detail);
                                            taobaoInfoDate.setAdd_time(add_time);
                                            taobaoInfoDate.setUser_name(user_name);
                                            taobaoInfoDate.setQuestion_content(question_content);
                                            taobaoInfoDate.setDetails_url(details_url);
                                            taobaoInfoDate.setExpert_id(expert_id);
                                            taobaoInfoDate.setQuestion_id(rowsJSONObject.optString("question_id"));
                                            taobaoInfoDate.setPost_type(post_type);
                                            // Of 10 rows with 3 non-questions, 7 are added.
                                            if ("question".equals(post_type)) {
                                                dataList.add(taobaoInfoDate);
                                            }
                                        }
                                        // Called even when every row was filtered out, so the
                                        // activity can get an empty list while total_rows goes
                                        // unreported on this branch.
                                        activity.getSuccessData(dataList);
                                    } else {
                                        // An empty or missing rows array hands on the empty
                                        // page, so a day with no entries shows none, and reports
                                        // total_rows, which the activity can use to stop paging.
                                        activity.getSuccessData(dataList);
                                        activity.getTotal(total_rows);
                                    }
                                } else {
                                    activity.onErroCode(errorString);
                                }
                            } catch (JSONException e) {
                                // A body that is not valid JSON only prints the stack trace, and
                                // the activity gets no callback at all.
                                e.printStackTrace();
                            }
                        } else {
                            // A non-successful HTTP status goes through onError below, so the
                            // activity sees it as a network error.
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The exception's toString text becomes the message the activity receives.
                        activity.onErrorNet(response.getException().toString());
                    }
                });
    }


    @Override
    protected void onErrorNet(String errormessage) {
        // Forwards the network error from the getData request to the activity.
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
        // Unlike the calendar path, an empty page here reports only total_rows and makes no list
        // callback.
        if (rows != null && rows.length()>0) {
            for (int i = 0; i < rows.length(); i++) {
                JSONObject rowsJSONObject = rows.optJSONObject(i);
                TaobaoInfo taobaoInfo = new TaobaoInfo();
                String details_url = rowsJSONObject.optString("details_url");
                String post_type = rowsJSONObject.optString("post_type");
                String question_content = rowsJSONObject.optString("question_content");// 问题内容
                // question_detai is read only on this path, and calendar entries leave it unset.
                String question_detai = rowsJSONObject.optString("question_detai");
                String question_id = rowsJSONObject.optString("question_id");
                String expert_id = rowsJSONObject.optString("expert_id");//专家id

                String add_time = rowsJSONObject.optString("add_time");
                JSONObject userInfo = rowsJSONObject.optJSONObject("user_info");
                String user_name = userInfo == null ? "" : userInfo.optString("user_name");
                String price = rowsJSONObject.optString("price");
                String answer_detail = rowsJSONObject.optString("answer_detail");
                taobaoInfo.setAnswer_detail(answer_detail);
                taobaoInfo.setPrice(price);
                taobaoInfo.setDetails_url(details_url);
                taobaoInfo.setPost_type(post_type);
                taobaoInfo.setQuestion_content(question_content);
                taobaoInfo.setQuestion_detai(question_detai);
                taobaoInfo.setQuestion_id(question_id);
                taobaoInfo.setExpert_id(expert_id);
                taobaoInfo.setAdd_time(add_time);
                taobaoInfo.setUser_name(user_name);
                // Rows of any other post_type are dropped, so a page of 10 rows may yield fewer
                // entries, or none.
                if ("question".equals(post_type)) {
                    list.add(taobaoInfo);
                }
            }
            activity.onSuccessful(list);
        }else {
            activity.getTotal(total_rows);
        }
    }


    @Override
    protected void onErrorCode(String err) {
        // Passes the server's err text on when the reply signals an error code.
        activity.onErroCode(err);
    }
}
