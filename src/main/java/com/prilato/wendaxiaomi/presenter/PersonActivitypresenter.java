/*
 * Loads the stored user's profile and passes it to PersonActivity. getPersonData posts the uid and
 * token from preferences. On success the rsm object is turned back into JSON text and mapped onto
 * PersonInfo, while network errors and error codes go straight to the activity.
 */
package com.prilato.wendaxiaomi.presenter;

import com.prilato.wendaxiaomi.bean.PersonInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.presenter.presenterInterface.PersonActivitypresenterInterface;
import com.prilato.wendaxiaomi.utils.JsonUtil;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.activity.PersonActivity;
import com.lzy.okgo.OkGo;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonActivitypresenter extends BasePresenter implements PersonActivitypresenterInterface {
    PersonActivity activity;
    public PersonActivitypresenter(PersonActivity activity) {
        this.activity=activity;
    }
    @Override
    public void getPersonData() {
        OkGo.<String>post(Api.PERSON)
                .tag(this)
                .params("uid", PrefUtils.getprefUtils().getString("uid",null))
                .params("token",PrefUtils.getprefUtils().getString("token",null))
                .execute(new MyStringCallback());
    }

    @Override
    protected void onErrorNet(String errormessage) {
        activity.onErrorNet(errormessage);
    }

    @Override
    protected void onSuccessful(JSONObject object) {
        try {
            // getJSONObject throws when rsm is missing or is not an object. The catch below only
            // prints the trace, so in that case the activity gets no callback at all.
            JSONObject rsm = object.getJSONObject("rsm");
            PersonInfo personInfo = JsonUtil.parseJsonToBean(rsm.toString(), PersonInfo.class);
            // If the parser returns null, the result is dropped without telling the activity, as
            // in the exception case.
            if(personInfo!=null){
                activity.getPersonInfodata(personInfo);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onErrorCode(String err) {
        activity.onErrorCode(err);
    }
}
