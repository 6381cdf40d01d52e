/*
 * Loads pages of the Api.EXPLORE feed for GroundFragment and keeps only the rows whose post_type
 * is "question", turning each into a TaobaoInfo. getData sends MyStringCallback. The reply comes
 * back through the onSuccessful, onErrorCode and onErrorNet overrides, and each one hands its
 * result to the fragment. Row parsing matches EveryDayActivitypresenter's getData path, so a
 * change to the feed's fields affects both.
 */
package com.prilato.wendaxiaomi.presenter;

import com.prilato.wendaxiaomi.bean.TaobaoInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.presenter.presenterInterface.GroundFragmentpresenterInterface;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.fragment.GroundFragment;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroundFragmentpresenter extends BasePresenter implements GroundFragmentpresenterInterface {
    /**
     * One list reused for every page. It is cleared before each parse and passed to the fragment
     * by reference.
     */
    private List<TaobaoInfo> list=new ArrayList<>();
    private GroundFragment fragment;
    public GroundFragmentpresenter(GroundFragment fragment) {
     this.fragment=fragment;
    }
    @Override
    public void getData(int page, int typeId) {
        String uid = PrefUtils.getprefUtils().getString("uid", null);
        // uid and token come from the values Loginpresenter stores, and are null before any login.
        String token = PrefUtils.getprefUtils().getString("token", null);
        // Ten rows per page, filtered on the server by typeId and tagged with this presenter.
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
        fragment.onErrorNet(errormessage);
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
                TaobaoInfo taobaoInfo = new TaobaoInfo();
                String details_url = rowsJSONObject.optString("details_url");
                String post_type = rowsJSONObject.optString("post_type");
                String add_time = rowsJSONObject.optString("add_time");
                String question_content = rowsJSONObject.optString("question_content");// 问题内容
                String question_detai = rowsJSONObject.optString("question_detai");
                String question_id = rowsJSONObject.optString("question_id");
                String expert_id = rowsJSONObject.optString("expert_id");//专家id
                JSONObject userInfo = rowsJSONObject.optJSONObject("user_info");
                // A missing user_info gives an empty user name instead of a null pointer failure.
                String user_name = userInfo == null ? "" : userInfo.optString("user_name");
                String price = rowsJSONObject.optString("price");
                String answer_detail = rowsJSONObject.optString("answer_detail");
                taobaoInfo.setAnswer_detail(answer_detail);
                taobaoInfo.setPrice(price);
                taobaoInfo.setAdd_time(add_time);
                taobaoInfo.setDetails_url(details_url);
                taobaoInfo.setPost_type(post_type);
                taobaoInfo.setQuestion_content(question_content);
                taobaoInfo.setQuestion_detai(question_detai);
                taobaoInfo.setQuestion_id(question_id);
                taobaoInfo.setExpert_id(expert_id);
                taobaoInfo.setUser_name(user_name);
                // Only question rows reach the fragment. Other post types in the feed are parsed
                // and then discarded.
                if ("question".equals(post_type)) {
                    list.add(taobaoInfo);
                }
            }
            // Called with the filtered list, which is empty if the page held no questions.
            fragment.onSuccessful(list);
        }else {
            // An empty or missing rows array passes total_rows instead, which signals that no more
            // pages are coming.
            fragment.getTotal(total_rows);
        }
    }


    @Override
    protected void onErrorCode(String err) {
        // Forwards the server's err text for a reply that carries an error code.
        fragment.onErroCode(err);
    }
}
