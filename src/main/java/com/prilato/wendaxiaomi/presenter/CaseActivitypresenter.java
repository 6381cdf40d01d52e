/*
 * Loads one page of the explore list for CaseActivity and returns only the article entries.
 * getData posts the stored uid and token, a fixed page size of 10, the page index and the type id.
 * BasePresenter's callback then sends the reply to onSuccessful, which parses rsm.rows into
 * AlerticInfo objects. One list field is reused and cleared on each reply, so the activity
 * receives the same list instance every time.
 */
package com.prilato.wendaxiaomi.presenter;

import com.prilato.wendaxiaomi.bean.AlerticInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.presenter.presenterInterface.CaseActivitypersenterInterface;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.activity.CaseActivity;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CaseActivitypresenter extends BasePresenter implements CaseActivitypersenterInterface{
    private CaseActivity activity;
    /**
     * This list is reused across pages and emptied at the start of each reply, so it holds only
     * the latest page's articles; anything the activity still references through it changes on the
     * next reply.
     */
    private List<AlerticInfo> list=new ArrayList<>();
    public CaseActivitypresenter(CaseActivity activity){
        this.activity=activity;
    }

    /*****************获取数据***************/
    @Override
    public void getData(int index,int typeid) {
        // A missing stored uid or token comes back as null and is passed as it is.
        String uid = PrefUtils.getprefUtils().getString(C.UID, null);
        String token = PrefUtils.getprefUtils().getString(C.TOKEN, null);
        // tag(this) labels the request with this presenter, so OkGo can cancel it by that tag.
        OkGo.<String>post(Api.EXPLORE)
                .tag(this)
                .params("uid",uid)
                .params("token",token)
                .params("per_page","10")
                .params("page",index)
                .params("type_id",typeid)
                .execute(new MyStringCallback());
    }
    //网络错误
    @Override
    protected void onErrorNet(String errormessage) {
        activity.onErrorNet(errormessage);
    }

    /*****************通用成功执行***************/
    @Override
    protected void onSuccessful(JSONObject jsonObject) {
        if(list!=null){
            list.clear();
        }
        JSONObject rsm = jsonObject.optJSONObject("rsm");
        JSONArray rows = rsm.optJSONArray("rows");
        String totalRows = rsm.optString("total_rows");
        // When rows is missing or empty, only the total_rows text goes to getTotal and
        // onSuccessful is not called; when rows has entries, getTotal is not called.
        if (rows!=null&&rows.length()>0){
            for (int x=0;x<rows.length();x++){
                JSONObject rowsJSONObject = rows.optJSONObject(x);
                AlerticInfo info=new AlerticInfo();
                String detailsurl = rowsJSONObject.optString("details_url");
                String postType = rowsJSONObject.optString("post_type");
                String imgurl = rowsJSONObject.optString("img_url");
                String message = rowsJSONObject.optString("message");
                String title = rowsJSONObject.optString("title");
                String price = rowsJSONObject.optString("price");
                String id = rowsJSONObject.optString("id");
                info.setId(id);
                info.setPrice(price);
                info.setDetails_url(detailsurl);
                info.setPost_type(postType);
                info.setImg_url(imgurl);
                info.setMessage(message);
                info.setTitle(title);
                // Rows of any other post_type are parsed but dropped, so a page with no articles
                // still calls onSuccessful, with an empty list.
                if (C.ARTICLES.equals(postType)){
                        list.add(info);
                    }
            }
            activity.onSuccessful(list);

        }else {
            activity.getTotal(totalRows);
        }
    }
    /*****************通用错误执行***************/
    @Override
    protected void onErrorCode(String err) {
        activity.onErroCode(err);
    }


}
