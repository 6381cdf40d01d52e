/*
 * First registration screen: it checks the phone, the wechat field and the password field in that
 * order and stops at the first failure with a toast. Only when all pass does it start
 * RegisterNestActivity, passing the values as the extras "phone", "mima" and "wechat". A public
 * static field holds the live screen between onCreate and onDestroy.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.utils.Regexp;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.BaseActivity;

public class RegisterActivity extends BaseActivity{

    /**
     * Set in onCreate to the most recently created instance, and cleared in onDestroy.
     */
    public static RegisterActivity instance = null;
    @BindView(R.id.register_ed_acount)
    EditText registerEdAcount;
    @BindView(R.id.register_ed_scrit)
    EditText registerEdScrit;
    @BindView(R.id.register_ed_wechat)
    EditText registerEdWechat;
    @BindView(R.id.register_tv_login)
    TextView registerTvLogin;
    @BindView(R.id.register_tv_register)
    TextView registerTvRegister;
    private String phone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Overwrites any earlier instance, so the field points at the newest screen.
        instance=this;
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
     * Register runs the checks; login only closes this screen.
     */
    @OnClick({R.id.register_tv_register, R.id.register_tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_tv_register:
                String phone = registerEdAcount.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(RegisterActivity.this.getString(R.string.emity_phone));
                } else {
                    // The phone is accepted if it matches any one of the four Regexp patterns; an
                    // empty phone is caught before this.
                    if (phone.matches(Regexp.NSString_MOBILE) || phone.matches(Regexp.NSString_CT)
                            || phone.matches(Regexp.NSString_CM) || phone.matches(Regexp.NSString_CU)) {
                        String wechat = registerEdWechat.getText().toString().trim();
                        if (TextUtils.isEmpty(wechat)) {
                            ToastUtil.showToast(RegisterActivity.this.getString(R.string.emity_wechat));
                        } else {
                            String mima = registerEdScrit.getText().toString().trim();
                            if (TextUtils .isEmpty(mima)) {
                                ToastUtil.showToast(RegisterActivity.this.getString(R.string.emity_mima));
                            } else {
                                // This screen is not finished here, so going back from the next
                                // screen returns to it.
                                Intent intent = new Intent(RegisterActivity.this, RegisterNestActivity.class);
                                intent.putExtra("phone", phone);
                                intent.putExtra("mima", mima);
                                intent.putExtra("wechat", wechat);
                                startActivity(intent);
                            }
                        }
                    } else {
                        ToastUtil.showToast(RegisterActivity.this.getString(R.string.errorphone));
                    }

                }
                break;
            case R.id.register_tv_login:
                finish();
                break;
        }
    }
}
