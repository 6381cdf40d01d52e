/*
 * Logs in with a user name and password, sending the stored push registration id along. It then
 * saves the returned account fields and session cookies in preferences before telling
 * LoginActivity. The uid and token it stores under "uid" and "token" are what every other
 * presenter here sends with its requests. The reply comes back through the onSuccessful,
 * onErrorCode and onErrorNet overrides, because the request uses MyStringCallback.
 */
package com.prilato.wendaxiaomi.presenter;

import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.presenter.presenterInterface.LoginpresenterInterface;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.activity.LoginActivity;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

public class Loginpresenter extends BasePresenter implements LoginpresenterInterface {
    private LoginActivity activity;

    public Loginpresenter(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void login(String username, String password) {
        OkGo.post(Api.LOGIN)
                .tag(this)
                .params("user_name", username)
                .params("password", password)
                .params("registration_id", PrefUtils.getprefUtils().getString("registerid",null))
                .execute(new MyStringCallback());
    }

    @Override
    protected void onErrorNet(String errormessage) {
        activity.getErrorNet(errormessage);
    }

    @Override
    protected void onSuccessful(JSONObject jsonObject) {
        JSONObject rsm = jsonObject.optJSONObject("rsm");
        String avatar_file = rsm.optString("avatar_file");
        String token = rsm.optString("token");
        String uid = rsm.optString("uid");
        String user_name = rsm.optString("user_name");
        String nick_name = rsm.optString("nick_name");
        String is_vip = rsm.optString("is_vip");
        String balance = rsm.optString("balance");
        String money = rsm.optString("money");
        JSONObject cookie = rsm.optJSONObject("cookie");
        // Each cookie value is written only if its key is present, so an earlier session value
        // stays in place when a login reply omits it.
        if (cookie != null) {
            if (cookie.has("stq__Session")) {
                String stq__Session = cookie.optString("stq__Session");
                PrefUtils.getprefUtils().putString("session", stq__Session);
            }
            if (cookie.has("stq__user_login")) {
                String stq__user_login = cookie.optString("stq__user_login");
                PrefUtils.getprefUtils().putString("login", stq__user_login);
            }
        }
        // optString gives an empty string for any missing field, so an incomplete reply overwrites
        // the earlier values with empty ones.
        PrefUtils.getprefUtils().putString("nickname", nick_name);
        PrefUtils.getprefUtils().putString("avatarFile", avatar_file);
        PrefUtils.getprefUtils().putString("token", token);
        PrefUtils.getprefUtils().putString("uid", uid);
        PrefUtils.getprefUtils().putString("userName", user_name);
        PrefUtils.getprefUtils().putString("isvip", is_vip);
        PrefUtils.getprefUtils().putString("money", money);
        PrefUtils.getprefUtils().putString("balance", balance);
        // Called only after every preference is written, so the activity can read the new uid and
        // token right away.
        activity.getSuccessful();
    }

    @Override
    protected void onErrorCode(String err) {
        activity.getErrorCode(err);
    }
}
