/*
 * Lets a user log in with a phone number and a password (scrit), prefilling both from PrefUtils. A
 * remember checkbox, stored as "isremmerscrit", decides whether the password is restored. The
 * login click checks that both fields are non-empty, that the phone matches one of four patterns
 * and that the device is online, then calls the presenter. The presenter answers through
 * getSuccessful, which saves the password if the box is checked and opens MainActivity, or through
 * one of the two error methods.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.presenter.Loginpresenter;
import com.prilato.wendaxiaomi.presenter.presenterInterface.LoginpresenterInterface;
import com.prilato.wendaxiaomi.utils.IsConnect;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.utils.Regexp;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.BaseActivity;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_ed_acount)
    EditText loginEdAcount;
    @BindView(R.id.login_ed_scrit)
    EditText loginEdScrit;
    @BindView(R.id.login_cb)
    CheckBox loginCb;
    @BindView(R.id.login_tv_forget)
    TextView loginTvForget;
    @BindView(R.id.login_tv_login)
    TextView loginTvLogin;
    @BindView(R.id.login_tv_register)
    TextView loginTvRegister;
    private LoginpresenterInterface loginpresenterInterface;
    /**
     * Holds the phone last read from the field. It is saved to preferences during the login click,
     * before validation.
     */
    private String phone;
    /**
     * Holds the password typed at the last login click. getSuccessful saves this value, so it must
     * be set before the request goes out.
     */
    private String scrit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        loginpresenterInterface = new Loginpresenter(this);
        // A stored phone is shown even when remembering is off, because only the password depends
        // on the checkbox.
        phone = PrefUtils.getprefUtils().getString("phone", null);
        if (!TextUtils.isEmpty(phone)) {
            loginEdAcount.setText(phone);
        }
        scrit = PrefUtils.getprefUtils().getString("scrit", null);
        // Defaults to true when the key is absent, so on a first launch the box is checked and any
        // stored password is filled in.
        boolean isRemember = PrefUtils.getprefUtils().getBoolean("isremmerscrit", true);
        if (isRemember) {
            loginCb.setChecked(true);
            if (!TextUtils.isEmpty(scrit)) {
                loginEdScrit.setText(scrit);
            }
        } else {
            loginCb.setChecked(false);
        }

        // The listener is attached only after setChecked has run, so setting the initial state
        // does not write back to preferences.
        initCb();
    }

    private void initCb() {
        loginCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches store the new state. Unchecking also blanks the saved password, so
                // it is not restored next time.
                if (isChecked) {
                    PrefUtils.getprefUtils().putBoolean("isremmerscrit", isChecked);
                } else {
                    PrefUtils.getprefUtils().putBoolean("isremmerscrit", isChecked);
                    PrefUtils.getprefUtils().putString("scrit", "");
                }
            }
        });
    }

    @OnClick({R.id.login_tv_forget, R.id.login_tv_login, R.id.login_tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_tv_forget:
                Intent intent = new Intent(this, ResetActivity.class);
                startActivity(intent);
                break;
            case R.id.login_tv_login:
                phone = loginEdAcount.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(getString(R.string.emity_phone));
                    break;
                }
                // The phone is stored before the format check, so even a number that is rejected
                // just below is prefilled on the next launch.
                PrefUtils.getprefUtils().putString("phone", phone);
                // The number is accepted if it matches any one of the four Regexp patterns, and
                // rejected only if it matches none of them.
                if (!phone.matches(Regexp.NSString_MOBILE) &&
                        !phone.matches(Regexp.NSString_CT) &&
                        !phone.matches(Regexp.NSString_CM) &&
                        !phone.matches(Regexp.NSString_CU)
                        ) {
                    ToastUtil.showToast(getString(R.string.errorphone));
                    break;
                }
                scrit = loginEdScrit.getText().toString().trim();
                if (TextUtils.isEmpty(scrit)) {
                    ToastUtil.showToast(getString(R.string.emity_mima));
                    break;
                }

                // Connectivity is checked only after every field check has passed. The progress
                // dialog is shown only when the request is actually sent.
                boolean connected = IsConnect.isNetConnected(this);
                if (connected) {
                    showProgressDialog(getString(R.string.dengluzhong));
                    loginpresenterInterface.login(phone, scrit);
                }else {
                    ToastUtil.showToast(getString(R.string.youenet));
                }
                break;
            case R.id.login_tv_register:
                Intent intent1 = new Intent(this, RegisterActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * The checkbox is read when login succeeds, not when the click happens, and the password is
     * saved only if the box is still checked. finish removes the login screen after MainActivity
     * starts.
     */
    public void getSuccessful() {
        boolean checked = loginCb.isChecked();
        if (checked) {
            PrefUtils.getprefUtils().putString("scrit", scrit);
        }
        hideProgressDialog();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Network failures only close the dialog and show the message. Nothing is written to
     * preferences besides the phone saved earlier.
     */
    public void getErrorNet(String errormessage) {
        hideProgressDialog();
        ToastUtil.showToast(errormessage);

    }

    /**
     * Error codes are handled the same way: the dialog closes, the message is shown and the user
     * stays on this screen.
     */
    public void getErrorCode(String err) {
        hideProgressDialog();
        ToastUtil.showToast(err);
    }
}
