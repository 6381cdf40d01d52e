/*
 * Second step of sign-up. It takes the phone, password and WeChat values from the starting Intent,
 * shows a captcha image, requests an SMS code and submits the registration. Each server call is an
 * OkGo POST tagged with the activity, and its JSON reply is read in the callback. A captcha
 * request runs at start-up and stores a check token, which both the SMS request and the
 * registration request send back. All taps go through one click handler that checks input in a
 * fixed order before any network call, and a checkbox must be ticked before registration is sent.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
 * Expects the extras "phone", "mima" and "wechat". A missing extra reads as null, and a null phone
 * is stopped by the empty check before any SMS or registration request.
 */
public class RegisterNestActivity extends BaseActivity {

    @BindView(R.id.register_et_imgcode_next)
    EditText registerEtImgcodeNext;
    @BindView(R.id.register_et_code_next)
    EditText registerEtCodeNext;
    @BindView(R.id.register_tv_getcode)
    TextView registerTvGetcode;
    @BindView(R.id.register_et_plecode_next)
    EditText registerEtPlecodeNext;
    @BindView(R.id.register_cb_next)
    CheckBox registerCbNext;
    @BindView(R.id.tv_register_http_next)
    TextView tvRegisterHttpNext;
    @BindView(R.id.register_tv_register_next)
    TextView registerTvRegisterNext;
    @BindView(R.id.register_tv_login_next)
    TextView registerTvLoginNext;
    @BindView(R.id.code_iv_tuxing)
    ImageView codeIvTuxing;
    @BindView(R.id.register_tv_login_shangyi)
    TextView registerTvLoginShangyi;
    /**
     * Copied from the Intent extras in onCreate and never edited on this screen; every request
     * that needs these values reads them from here.
     */
    private String phone;
    private String mima;
    private String wechat;
    /**
     * Mirrors the checkbox. It starts false, so an untouched box blocks registration with a toast.
     */
    private boolean isok = false;
    /**
     * picCode is re-read and trimmed from its input on either button. dxcode and plecode are read
     * only on the register button, so the values sent are the ones on screen at the moment of the
     * tap.
     */
    private String picCode;
    private String dxcode;
    private String plecode;
    /**
     * Set from the captcha reply and sent back with both the SMS request and the registration
     * request. It stays null until the first reply that carries an "rsm" object, and each refresh
     * replaces it.
     */
    private String checkToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_nest);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        mima = getIntent().getStringExtra("mima");
        wechat = getIntent().getStringExtra("wechat");
        // setFlags replaces every paint flag rather than adding one, so anti-aliasing has to be
        // set again on the next line.
        registerTvLoginShangyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        registerTvLoginShangyi.getPaint().setAntiAlias(true);
        // The listener only copies the checked state into isok; nothing else reads the box
        // directly.
        registerCbNext.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    RegisterNestActivity.this.isok = true;
                } else {
                    RegisterNestActivity.this.isok = false;
                }
            }
        });
        // The captcha request returns at once, and its reply fills the image and token later.
        initView();
        initTxCode();
    }

    /**
     * Fetches a new captcha. On a successful reply it reads rsm.captcha_url and rsm.check_token,
     * stores the token and has Picasso load the image into the captcha view. It runs at start-up
     * and on every tap of the image, so each refresh swaps both the token and the picture.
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
                                // A reply without "rsm" leaves the previous token and image in
                                // place.
                                if (rsm == null) {
                                    return;
                                }
                                String captchaUrl = rsm.optString("captcha_url");
                                RegisterNestActivity.this.checkToken = rsm.optString("check_token");
                                Picasso.with(RegisterNestActivity.this).load(captchaUrl).into(codeIvTuxing);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // A failure only runs the library default: no message is shown and the token
                    // is left as it was.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Turns part of the R.string.yonghuxy text into a link that opens XieYiActivity. The link is
     * drawn in the colour resource with its underline removed.
     */
    private void initView() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(getString(R.string.yonghuxy));
        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterNestActivity.this, XieYiActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {//去掉下划线
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Both spans cover indices 7 to 14, since end 15 is exclusive; with a 20-character string,
        // characters 7..14 become the link. setSpan throws if the string is shorter than 15
        // characters. EXCLUSIVE_INCLUSIVE means text inserted at index 15 would join the span.
        sb.setSpan(cs, 7, 15, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        final ForegroundColorSpan fs = new ForegroundColorSpan(getResources()
                .getColor(R.color.color000000));
        sb.setSpan(fs, 7, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvRegisterHttpNext.setText(sb);
        // A transparent highlight keeps the tapped link from flashing a background.
        // LinkMovementMethod is what lets the ClickableSpan receive taps at all.
        tvRegisterHttpNext.setHighlightColor(Color.TRANSPARENT);
        tvRegisterHttpNext.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * One handler serves all five tappable views. The get-code and register branches each repeat
     * the same phone and captcha checks, so each branch stands on its own.
     */
    @OnClick({R.id.register_tv_getcode, R.id.register_tv_register_next, R.id.register_tv_login_next, R.id.code_iv_tuxing, R.id.register_tv_login_shangyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_tv_getcode://获取验证码
                boolean connected;
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(getString(R.string.emity_phone));
                } else if (!phone.matches(Regexp.NSString_MOBILE) && !(phone.matches(Regexp.NSString_CT)) && !(phone.matches(Regexp.NSString_CM)) && !(phone.matches(Regexp.NSString_CU))) {
                    ToastUtil.showToast(getString(R.string.errorphone));
                } else {
                    picCode = registerEtImgcodeNext.getText().toString().trim();
                    if (TextUtils.isEmpty(picCode)) {
                        ToastUtil.showToast(getString(R.string.register_next_piccode));
                    } else {
                        // The network is checked only after the local input checks pass, so input
                        // errors are reported first even when offline.
                        connected = IsConnect.isNetConnected(this);
                        if (connected) {
                            initDxCode();
                        } else {
                            ToastUtil.showToast(getString(R.string.youenet));
                        }
                    }
                }
                break;
            case R.id.register_tv_register_next://注册
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(getString(R.string.emity_phone));
                } else if (!phone.matches(Regexp.NSString_MOBILE) && !(phone.matches(Regexp.NSString_CT)) && !(phone.matches(Regexp.NSString_CM)) && !(phone.matches(Regexp.NSString_CU))) {
                    ToastUtil.showToast(getString(R.string.errorphone));
                } else {
                    picCode = registerEtImgcodeNext.getText().toString().trim();
                    if (TextUtils.isEmpty(picCode)) {
                        ToastUtil.showToast(getString(R.string.register_next_piccode));
                    } else {
                        dxcode = registerEtCodeNext.getText().toString().trim();
                        if (TextUtils.isEmpty(dxcode)) {
                            ToastUtil.showToast(getString(R.string.emity_code));
                        } else {
                            // The code from registerEtPlecodeNext is read but not checked, so an
                            // empty value is sent as it is.
                            if (isok) {
                                plecode = registerEtPlecodeNext.getText().toString().trim();
                                connected = IsConnect.isNetConnected(this);
                                if (connected) {
                                    // The dialog opened here is closed by whichever registerHao
                                    // callback runs.
                                    showProgressDialog(getString(R.string.zhucezhong));
                                    registerHao();
                                } else {
                                    ToastUtil.showToast(getString(R.string.youenet));
                                }
                            } else {
                                ToastUtil.showToast(getString(R.string.readyonghuxy));
                            }
                        }
                    }
                }

                break;
            case R.id.register_tv_login_next://进入登录界面
                // Closes this screen and, through its static instance, RegisterActivity too. The
                // register_tv_login_shangyi case below closes only this one.
                finish();
                RegisterActivity.instance.finish();
                break;
            case R.id.code_iv_tuxing:
                initTxCode();
                break;
            case R.id.register_tv_login_shangyi:
                finish();
                break;
        }
    }

    /**
     * Sends the sign-up fields together with the captcha answer, SMS code and check token. An
     * errno equal to C.One counts as success: the server's err text is shown and both sign-up
     * screens close. Any other errno shows err and keeps this screen open for another try.
     */
    private void registerHao() {
        OkGo.<String>post(Api.REGISTER)
                .tag(this)
                .params("user_name", phone)
                .params("password", mima)
                .params("weixin_num", wechat)
                .params("icode", plecode)
                .params("seccode_verify", picCode)
                .params("check_code", dxcode)
                .params("check_token", checkToken)
                .params("icode", plecode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Hidden first, so the dialog is gone even if the body then fails to
                        // parse.
                        hideProgressDialog();
                        if (response.isSuccessful()) {
                            String body = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                String err = jsonObject.optString("err");
                                String errno = jsonObject.optString("errno");
                                if (C.One.equals(errno)) {
                                    ToastUtil.showToast(err);
                                    finish();
                                    RegisterActivity.instance.finish();
                                } else {
                                    ToastUtil.showToast(err);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A non-success reply is sent into onError, so it shares the dialog
                            // and toast handling with transport failures.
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
     * Asks for an SMS code for the phone, sending operate_type 1 with the captcha answer and the
     * check token. On success it calls Sendverification with the get-code view and shows the
     * server's err text; otherwise it shows err or the exception.
     */
    private void initDxCode() {
        OkGo.<String>post(Api.DUCODE)
                .tag(this)
                .params("user_name", phone)
                .params("operate_type", 1)
                .params("seccode_verify", picCode)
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
                                    Sendverification(registerTvGetcode);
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
