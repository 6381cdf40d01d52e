/*
 * Password reset screen. The user types a phone number, answers a captcha, requests an SMS code
 * and submits a new password. A captcha request at start-up, and on each tap of the image, stores
 * a check token that the SMS request and the reset request send back. One click handler checks the
 * inputs in a fixed order before each request. A static field exposes the current screen so other
 * screens can close it, and a successful reset opens ResetSufActivity without finishing this
 * screen.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.utils.IsConnect;
import com.prilato.wendaxiaomi.utils.Regexp;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the registration step, the phone number is typed here and re-read from its input on every
 * tap.
 */
public class ResetActivity extends BaseActivity {
    /**
     * Set in onCreate so other screens can finish this one, and cleared in onDestroy. It holds
     * the most recently created instance.
     */
    public static ResetActivity instance = null;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.reset_et_phone)
    EditText resetEtPhone;
    @BindView(R.id.reset_et_imgcode)
    EditText resetEtImgcode;
    @BindView(R.id.reset_et_newpwd)
    EditText resetEtNewpwd;
    @BindView(R.id.reset_et_code)
    EditText resetEtCode;
    @BindView(R.id.reset_tv_getcode)
    TextView resetTvGetcode;
    @BindView(R.id.reset_tv_ok)
    TextView resetTvOk;
    @BindView(R.id.reset_iv_imgcode)
    ImageView resetIvImgcode;
    /**
     * phone, codepic, code and newpwd are refreshed from the inputs on each tap, so the request
     * methods send exactly the values checked just before them.
     */
    private String phone;
    private String code;
    private String newpwd;
    /**
     * Null until the first captcha reply that carries an "rsm" object; each refresh replaces it.
     */
    private String checkToken;
    private String codepic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset);
        ButterKnife.bind(this);
        instance=this;
        tvTitle.setText(R.string.reset_title);
        initTxCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have taken the field.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Reads rsm.captcha_url and rsm.check_token, stores the token and loads the image with
     * Picasso. There is no onError override, so a failed request leaves the old image and token
     * with no message.
     */
    private void initTxCode() {
        OkGo.<String>post(Api.IMGCODE)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            String body = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                JSONObject rsm = jsonObject.optJSONObject("rsm");
                                // A reply without "rsm" returns early and keeps the earlier token.
                                if (rsm == null) {
                                    return;
                                }
                                String captchaUrl = rsm.optString("captcha_url");
                                ResetActivity.this.checkToken = rsm.optString("check_token");
                                Picasso.with(ResetActivity.this).load(captchaUrl).into(resetIvImgcode);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    @OnClick({R.id.iv_back, R.id.reset_tv_getcode, R.id.reset_tv_ok, R.id.reset_iv_imgcode})
    public void onViewClicked(View view) {
        // Shared by both checking branches; each branch checks the network only after its own
        // input checks pass.
        boolean connected;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.reset_tv_getcode:
                phone = resetEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(getString(R.string.emity_phone));
                } else if (!phone.matches(Regexp.NSString_MOBILE) && !(phone.matches(Regexp.NSString_CT)) && !(phone.matches(Regexp.NSString_CM)) && !(phone.matches(Regexp.NSString_CU))) {
                    ToastUtil.showToast(getString(R.string.errorphone));
                } else {
                    codepic = resetEtImgcode.getText().toString().trim();
                    if (TextUtils.isEmpty(codepic)) {
                        ToastUtil.showToast(getString(R.string.register_next_piccode));
                    } else {
                        connected = IsConnect.isNetConnected(this);
                        if (connected) {
                            initDxCode();
                        } else {
                            ToastUtil.showToast(getString(R.string.youenet));
                        }
                    }

                }
                break;
            // Checks run in the order phone, captcha answer, SMS code, new password, stopping at
            // the first failure with its own toast. Only when all pass is the network checked and
            // the dialog shown.
            case R.id.reset_tv_ok:
                phone = resetEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(getString(R.string.emity_phone));
                } else if (!phone.matches(Regexp.NSString_MOBILE) && !(phone.matches(Regexp.NSString_CT)) && !(phone.matches(Regexp.NSString_CM)) && !(phone.matches(Regexp.NSString_CU))) {
                    ToastUtil.showToast(getString(R.string.errorphone));
                } else {
                    codepic = resetEtImgcode.getText().toString().trim();
                    if (TextUtils.isEmpty(codepic)) {
                        ToastUtil.showToast(getString(R.string.register_next_piccode));
                    } else {
                        code = resetEtCode.getText().toString().trim();
                        if (TextUtils.isEmpty(code)) {
                            ToastUtil.showToast(getString(R.string.emity_code));
                        } else {
                            // The new password is checked only for emptiness, and the same value
                            // is sent as both password and repassword.
                            newpwd = resetEtNewpwd.getText().toString().trim();
                            if (TextUtils.isEmpty(newpwd)) {
                                ToastUtil.showToast(getString(R.string.emity_mima));
                            } else {
                                connected = IsConnect.isNetConnected(this);
                                if (connected) {
                                    showProgressDialog(getString(R.string.chongzhizhong));
                                    initNewCode();
                                } else {
                                    ToastUtil.showToast(getString(R.string.youenet));
                                }

                            }
                        }
                    }
                }
                break;
            case R.id.reset_iv_imgcode:
                initTxCode();
                break;
        }
    }

    /**
     * Posts the reset with operate_type 0. An errno equal to C.One opens ResetSufActivity and
     * shows err; any other errno only shows err. The progress dialog is hidden first in onSuccess
     * and again in onError, and a non-success reply is forwarded to onError.
     */
    private void initNewCode() {
        OkGo.<String>post(Api.XIUGAIMIMA)
                .tag(this)
                .params("user_name", phone)
                .params("operate_type", 0)
                .params("seccode_verify", codepic)
                .params("password", newpwd)
                .params("repassword", newpwd)
                .params("check_token", checkToken)
                .params("check_code", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideProgressDialog();
                        if (response.isSuccessful()) {
                            String body = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                String err = jsonObject.optString("err");
                                String errno = jsonObject.optString("errno");
                                if (C.One.equals(errno)) {
                                    Intent intent = new Intent(ResetActivity.this, ResetSufActivity.class);
                                    startActivity(intent);
                                    ToastUtil.showToast(err);
                                } else {
                                    ToastUtil.showToast(err);
                                }
                            } catch (JSONException e) {
                                // Unlike the other handlers, a parse failure here is shown to the
                                // user as the exception text.
                                ToastUtil.showToast(e.toString());
                            }
                        } else {
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgressDialog();
                        ToastUtil.showToast(response.getException().toString());
                    }
                });

    }

    /**
     * Requests the SMS code with operate_type 0, the same value the reset request sends, where
     * registration uses 1. On success, Sendverification receives the get-code view and the
     * server's err text is shown.
     */
    private void initDxCode() {
        OkGo.<String>post(Api.DUCODE)
                .tag(this)
                .params("user_name", phone)
                .params("operate_type", 0)
                .params("seccode_verify", codepic)
                .params("check_token", checkToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            String body = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                String err = jsonObject.optString("err");
                                String errno = jsonObject.optString("errno");
                                if (C.One.equals(errno)) {
                                    Sendverification(resetTvGetcode);
                                    ToastUtil.showToast(err);
                                } else {
                                    ToastUtil.showToast(err);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.showToast(response.getException().toString());
                    }
                });
    }
}
