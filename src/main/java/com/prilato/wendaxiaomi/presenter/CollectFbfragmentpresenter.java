/*
 * Publishes a question for CollectFragment. setFbData posts the title, description, topics, expert
 * id and attachment access key to the publish endpoint. BasePresenter then routes the reply to the
 * fragment's success, business-error or network-error callback.
 */
package com.prilato.wendaxiaomi.presenter;

import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.presenter.presenterInterface.CollectFbfragmentpresenterInterface;
import com.prilato.wendaxiaomi.weiget.fragment.CollectFragment;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

public class CollectFbfragmentpresenter extends BasePresenter implements CollectFbfragmentpresenterInterface{
    private CollectFragment collectFragment;
    public CollectFbfragmentpresenter(CollectFragment collectFragment){
        this.collectFragment=collectFragment;
    }

    /*****************设置发布问题所需参数***************/
    @Override
    public void setFbData(String uid, String token, String questitle,String quesdecriptio,String topics, int expertid, String attachAccessKey) {
        // Here uid and token come from the caller, not from preferences; attachAccessKey is sent
        // as attach_access_key, the same parameter name the image upload uses.
        OkGo.<String>post(Api.QUESTION)
                .tag(this)
                .params("uid",uid)
                .params("token",token)
                .params("question_content",questitle)
                .params("question_detail",quesdecriptio)
                .params("topics",topics)
                .params("expert_id",expertid)
                .params("attach_access_key",attachAccessKey)
                .execute(new MyStringCallback());
    }

    /*****************网络错误***************/
    @Override
    protected void onErrorNet(String errormessage) {
        collectFragment.onErrorNet(errormessage);
    }

    /*****************通用成功执行***************/
    @Override
    protected void onSuccessful(JSONObject jsonObject) {
        // On success the fragment receives only the err text of the reply, not any data from rsm.
        String err = jsonObject.optString("err");
        collectFragment.onSuccessfulFbData(err);
    }

    /*****************通用错误执行***************/
    @Override
    protected void onErrorCode(String err) {
        collectFragment.onErrorCode(err);
    }
}
