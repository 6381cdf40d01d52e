/*
 * Fetches expert information for CollectFragment. getZjData posts the stored uid and token, and a
 * successful reply's rsm object is mapped onto a CollectZjInfo through JsonUtil and passed to the
 * fragment.
 */
package com.prilato.wendaxiaomi.presenter;

import com.prilato.wendaxiaomi.bean.CollectZjInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.presenter.presenterInterface.CollectfragmentpresenterInterface;
import com.prilato.wendaxiaomi.utils.JsonUtil;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.fragment.CollectFragment;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

public class CollectFragmentpresenter extends BasePresenter implements CollectfragmentpresenterInterface {
    private CollectFragment collectFragment;

    public CollectFragmentpresenter(CollectFragment collectFragment){
        this.collectFragment=collectFragment;
    }

    /*****************获取专家信息***************/
    @Override
    public void getZjData() {
        // A missing stored uid or token is sent as null.
        String uid = PrefUtils.getprefUtils().getString(C.UID, null);
        String token = PrefUtils.getprefUtils().getString(C.TOKEN, null);
        OkGo.<String>post(Api.PUBLISHQUESTION)
                .tag(this)
                .params("uid",uid)
                .params("token",token)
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
        JSONObject rsm = jsonObject.optJSONObject("rsm");
        // rsm is turned back into text for JsonUtil.parseJsonToBean; if that returns null, the
        // fragment receives no callback at all, neither success nor error.
        CollectZjInfo collectZjInfo = JsonUtil.parseJsonToBean(rsm.toString(), CollectZjInfo.class);
        if (collectZjInfo!=null){
            collectFragment.getSucessfulData(collectZjInfo);
        }
    }

    /*****************通用错误执行***************/
    @Override
    protected void onErrorCode(String err) {
        collectFragment.onErrorCode(err);
    }
}
