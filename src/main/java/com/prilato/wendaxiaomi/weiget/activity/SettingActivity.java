/*
 * Settings screen whose rows open the feedback screen or the about-us screen, close this screen,
 * or ask for confirmation before logging out. onCreate binds the views with ButterKnife and sets
 * the title, and one click handler chooses the action by view id. Confirming the logout dialog
 * overwrites the stored account values in PrefUtils with empty strings, opens LoginActivity, and
 * finishes both this screen and MainActivity.instance.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.weiget.BaseActivity;

/**
 * 用途：设置界面
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_set_advice)
    RelativeLayout rlSetAdvice;
    @BindView(R.id.rl_set_aboutus)
    RelativeLayout rlSetAboutus;
    @BindView(R.id.rl_set_logout)
    RelativeLayout rlSetLogout;
    /**
     * Held in a field so both dialog buttons can dismiss it. It is assigned from builder.show()
     * after the listeners are attached, which works because the listeners only run on a later
     * click.
     */
    private AlertDialog logoutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must come after setContentView so the bound ids exist in the inflated layout. Binding
        // fills the @BindView fields and wires onViewClicked to the four listed ids.
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.me_setting));

    }

    @OnClick({R.id.iv_back, R.id.rl_set_advice, R.id.rl_set_aboutus, R.id.rl_set_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_set_advice:
                Intent intent = new Intent(this, OpinionActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_set_aboutus:
                Intent intent1 = new Intent(this, AboutUsActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_set_logout:
                // A new builder and dialog are made on each tap of the logout row, replacing the
                // previous logoutDialog reference.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.loginout);
                builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logoutDialog.dismiss();
                        loginOut();
                    }
                });
                builder.setNegativeButton(getString(R.string.quxiao), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logoutDialog.dismiss();
                    }
                });
                // show() both creates and displays the dialog, and the returned instance is the
                // one the button listeners dismiss.
                logoutDialog = builder.show();

                break;
        }
    }

    //退出登录
    private void loginOut() {
        // Each account value is overwritten with an empty string, one putString call per key,
        // rather than being removed.
        PrefUtils.getprefUtils().putString("phone", "");//手机号
        PrefUtils.getprefUtils().putString("scrit", "");//密码
        PrefUtils.getprefUtils().putString("avatarFile", "");//头像
        PrefUtils.getprefUtils().putString("token", "");//用户登录的手机自动生成的标识符
        PrefUtils.getprefUtils().putString("uid", "");//用户自身的id
        PrefUtils.getprefUtils().putString("userName", "");//一般情况下的用户名
        PrefUtils.getprefUtils().putString("login", "");//是否登录
        PrefUtils.getprefUtils().putString("session", "");//服务器根据自动生成的标识符给 session
        PrefUtils.getprefUtils().putString("isvip", "");//是否会员
        PrefUtils.getprefUtils().putString("balance", "");//账户余额
        PrefUtils.getprefUtils().putString("nickname", "");//账户昵称
        PrefUtils.getprefUtils().putString("money", "");//货币类型
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
        // Finishing the static MainActivity.instance as well means pressing back from the login
        // screen does not return to MainActivity or to this screen.
        MainActivity.instance.finish();
    }
}
