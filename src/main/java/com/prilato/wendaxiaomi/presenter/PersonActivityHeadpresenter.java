/*
 * Uploads a new avatar for the stored user and reports the result to PersonActivity. setHeadPic
 * writes the bitmap to a file and posts it with the uid and token read from preferences, and the
 * reply goes to MyStringCallback. The overridden hooks send the activity a network error, an error
 * code, or the preview string from the reply's rsm object.
 */
package com.prilato.wendaxiaomi.presenter;

import android.graphics.Bitmap;

import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.presenter.presenterInterface.PersonActivityHeadpresenterInterface;
import com.prilato.wendaxiaomi.utils.AppUtils;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.activity.PersonActivity;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class PersonActivityHeadpresenter extends BasePresenter implements PersonActivityHeadpresenterInterface{
    PersonActivity activity;
    public PersonActivityHeadpresenter(PersonActivity activity) {
        this.activity=activity;
    }

    @Override
    public void setHeadPic(Bitmap btp) {
        try {
            // The bitmap is saved to a file first because the upload sends it as a file part named
            // "user_avatar". If saving throws, nothing is sent and the activity is told the error.
            File file = AppUtils.saveFile(btp, "/sdcard/", "head.jpg");
            // The request is tagged with this presenter, so OkGo can cancel it later by that tag.
            OkGo.<String>post(Api.HEADPIC)
                    .tag(this)
                    .params("uid",PrefUtils.getprefUtils().getString("uid",null))
                    .params("token",PrefUtils.getprefUtils().getString("token",null))
                    .params("user_avatar",file)
                    .execute(new MyStringCallback());
        } catch (IOException e) {
            // Only the exception's toString text reaches the activity, by the same route as
            // network failures.
            onErrorNet(e.toString());
        }

    }

    @Override
    protected void onErrorNet(String errormessage) {
        activity.onErrorNet(errormessage);

    }

    @Override
    protected void onSuccessful(JSONObject object) {
        // The reply must carry an rsm object. preview is read with optString, so a missing key
        // gives an empty string, not null.
        JSONObject rsm = object.optJSONObject("rsm");
        String preview = rsm.optString("preview");
        activity.onSuccessful(preview);
    }

    @Override
    protected void onErrorCode(String err) {
        activity.onErrorCode(err);
    }
}
