/*
 * Fetches paged lists of posts for TaoBaoRulActivity from two endpoints and turns their rows into
 * TaobaoInfo objects. getData posts to Api.EXPLORE with the stored uid and token, a fixed page
 * size of ten, a page index and a type id, and its reply reaches onSuccessful through
 * MyStringCallback. getRQData posts a date query to Api.RILICHAXUN and parses the reply in its own
 * inline callback into a separate list. Both list fields are reused: each is cleared at the start
 * of every reply and handed to the activity by reference, so earlier results vanish when the next
 * reply arrives.
 */
package com.prilato.wendaxiaomi.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.prilato.wendaxiaomi.bean.TaobaoInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.presenter.presenterInterface.TaoBaoRulpersenterInterface;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.activity.TaoBaoRulActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaoBaoRulpersenter extends BasePresenter implements TaoBaoRulpersenterInterface {

    private TaoBaoRulActivity activity;
    /**
     * Holds the rows from the EXPLORE reply. It is reused across calls and passed to the activity
     * as the same object each time.
     */
    private List<TaobaoInfo> list = new ArrayList<>();
    /**
     * Holds the rows from the date query. It is kept apart from list so that the two requests do
     * not clear each other's results.
     */
    private List<TaobaoInfo> dataList = new ArrayList<>();

    public TaoBaoRulpersenter(TaoBaoRulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(int index, int typeid) {
        String uid = PrefUtils.getprefUtils().getString("uid", null);
        String token = PrefUtils.getprefUtils().getString("token", null);
        // per_page is always sent as the string "10", whatever page size the caller expects.
        OkGo.<String>post(Api.EXPLORE)
                .tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("per_page", "10")
                .params("page", index)
                .params("type_id", typeid)
                .execute(new MyStringCallback());
    }

    @Override
    public void getRQData(int page, String date) {
        String uid = PrefUtils.getprefUtils().getString("uid", null);
        String token = PrefUtils.getprefUtils().getString("token", null);
        OkGo.<String>post(Api.RILICHAXUN)
                .tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("per_page", "10")
                .params("page", page)
                .params("date", date)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The list is cleared before the success check, so even an HTTP failure
                        // empties the rows the activity was last given.
                        if (dataList != null) {
                            dataList.clear();
                        }
                        if (response.isSuccessful()) {
                            String body = response.body();
                            try {
                                JSONObject object = new JSONObject(body);
                                String errno = object.optString("errno");
                                String err = object.optString("err");
                                // Rows are parsed only when errno equals C.One. Any other value
                                // sends the err text to the activity's onErroCode.
                                if (C.One.equals(errno)) {
                                    JSONObject rsm = object.optJSONObject("rsm");
                                    JSONArray rows = rsm.optJSONArray("rows");
                                    String total_rows = rsm.optString("total_rows");
                                    // An empty or missing rows array is reported through getTotal
                                    // with the total_rows string instead of a data callback.
                                    if (rows != null && rows.length() > 0) {
                                        for (int i = 0; i < rows.length(); i++) {
                                            TaobaoInfo taobaoInfo = new TaobaoInfo();
                                            JSONObject jsonObject = rows.optJSONObject(i);
                                            // Only question_content, details_url and expert_id are
                                            // read from each row here, fewer fields than the
                                            // EXPLORE parser reads.
                                            String question_content = jsonObject.optString("question_content");
                                            String detailsurl = jsonObject.optString("details_url");
                                            String expert_id = jsonObject.optString("expert_id");
                                            taobaoInfo.setQuestion_content(question_content);
                                            taobaoInfo.setDetails_url(detailsurl);
                                            taobaoInfo.setExpert_id(expert_id);
                                            dataList.add(taobaoInfo);
                                            activity.getSuccessData(dataList);

                                        }
                                    } else {
                                        activity.getTotal(total_rows);
                                    }


                                } else {
                                    activity.onErroCode(err);
                                }
                            } catch (JSONException e) {
                                // A malformed body is only logged, and the activity receives no
                                // callback.
                                e.printStackTrace();
                            }
                        } else {
                            // A response that is not successful is passed to this callback's own
                            // onError, so the activity sees it as a network error.
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // This relies on the response carrying an exception, and its toString text
                        // is what the activity receives.
                        activity.onErrorNet(response.getException().toString());
                    }
                });
    }

    @Override
    protected void onErrorNet(String errormessage) {
        activity.onErrorNet(errormessage);
    }

    @Override
    protected void onSuccessful(JSONObject object) {
        // The list is emptied before parsing, so the activity's previous list object loses its
        // rows even when this reply has none.
        if (list != null) {
            list.clear();
        }
        // Logs the whole reply under the tag test1 by serializing the JSONObject with Gson.
        Log.d("test1", new Gson().toJson(object));
        JSONObject rsm = object.optJSONObject("rsm");
        JSONArray rows = rsm.optJSONArray("rows");
        String total_rows = rsm.optString("total_rows");
        if (rows != null && rows.length() > 0) {
            for (int i = 0; i < rows.length(); i++) {
                JSONObject rowsJSONObject = rows.optJSONObject(i);
                TaobaoInfo taobaoInfo = new TaobaoInfo();
                String detailsurl = rowsJSONObject.optString("details_url");//跳转完整的url
                String post_type = rowsJSONObject.optString("post_type");
                String question_content = rowsJSONObject.optString("title");
                String question_detai = rowsJSONObject.optString("message");
                String question_id = rowsJSONObject.optString("id");
                // The row's category_id is stored as the expert id, while title and message fill
                // the question content and detail.
                String expert_id = rowsJSONObject.optString("category_id");
                String price = rowsJSONObject.optString("price");
                taobaoInfo.setPrice(price);
                taobaoInfo.setDetails_url(detailsurl);
                taobaoInfo.setPost_type(post_type);
                taobaoInfo.setQuestion_content(question_content);
                taobaoInfo.setQuestion_detai(question_detai);
                taobaoInfo.setQuestion_id(question_id);
                taobaoInfo.setExpert_id(expert_id);
                list.add(taobaoInfo);
            }
            // The activity is notified once, after every row has been added.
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
