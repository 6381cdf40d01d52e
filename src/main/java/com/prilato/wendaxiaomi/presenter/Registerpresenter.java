/*
 * Presenter for registration whose hooks for network errors, successful replies and error codes
 * all have empty bodies, so it discards any response it receives.
 */
package com.prilato.wendaxiaomi.presenter;

import com.prilato.wendaxiaomi.presenter.presenterInterface.RegisterpresneterInterface;

import org.json.JSONObject;

public class Registerpresenter extends BasePresenter implements RegisterpresneterInterface{


    @Override
    protected void onErrorNet(String errormessage) {

    }

    @Override
    protected void onSuccessful(JSONObject object) {

    }

    @Override
    protected void onErrorCode(String err) {

    }
}
