/*
 * Shows the password-changed screen. onCreate inflates its layout, binds the views with
 * ButterKnife and sets the title, and onViewClicked handles the back arrow and the login button by
 * view id.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.weiget.BaseActivity;

/**
 * 用途：密码修改成功. Its button closes this screen and ResetActivity, back at the login screen.
 */
public class ResetSufActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.resetsuf_tv_login)
    TextView resetsufTvLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_suf);
        // ButterKnife.bind needs the inflated layout, so it has to come after setContentView;
        // tvTitle is still null before this call.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.resetsuf_title);
    }

    @OnClick({R.id.iv_back, R.id.resetsuf_tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.resetsuf_tv_login:
                // LoginActivity opened ResetActivity and is still below it.
                if (ResetActivity.instance != null) {
                    // instance is a static field of ResetActivity. When it is null only this
                    // screen is finished, and when it is set both screens close.
                    ResetActivity.instance.finish();
                }
                finish();
                break;
        }
    }
}
