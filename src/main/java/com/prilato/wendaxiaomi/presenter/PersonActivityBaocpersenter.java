/*
 * Sends edited profile fields to the CHANGEPERSON endpoint for PersonActivity and reports the
 * server's err field back. The caller supplies uid and token directly.
 */
package com.prilato.wendaxiaomi.presenter;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.presenter.presenterInterface.PersonActivityBaocpersenterInterface;
import com.prilato.wendaxiaomi.weiget.activity.PersonActivity;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

public class PersonActivityBaocpersenter extends BasePresenter implements PersonActivityBaocpersenterInterface {
    private PersonActivity activity;

    public PersonActivityBaocpersenter(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setChangeData(String uid, String token, String name, String address, String sex, String qq, String email, String chat) {
        // The sex value arrives as the displayed label. It is compared with the localized string
        // resources, so it matches only text from the current locale's resources.
        if (activity.getString(R.string.person_boy).equals(sex)) {
            sex = C.One;
        } else if (activity.getString(R.string.person_gilr).equals(sex)) {
            // Any value matching neither label is sent as it was given.
            sex = C.Two;
        }
        OkGo.<String>post(Api.CHANGEPERSON).tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("nick_name", name)
                .params("adress", address)
                .params("sex", sex)
                .params("qq_num", qq)
                .params("email", email)
                .params("weixin_num", chat)
                .execute(new MyStringCallback());
    }

    @Override
    protected void onErrorNet(String errormessage) {
        activity.onErrorNet(errormessage);
    }

    @Override
    protected void onSuccessful(JSONObject object) {
        // The err field is forwarded whether or not it is present.
        String err = object.optString("err");
        activity.getChangeData(err);
    }

    @Override
    protected void onErrorCode(String err) {
        activity.onErrorCode(err);
    }
}
