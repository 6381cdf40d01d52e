/*
 * Screen that inflates its layout, binds the back button, title and version views with
 * ButterKnife, and fills in the title and the app's version text; tapping back closes it.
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
import com.prilato.wendaxiaomi.utils.AppUtils;
import com.prilato.wendaxiaomi.weiget.BaseActivity;

/**
 * 用途：关于我们. The app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.aboutus_tv_version)
    TextView aboutusTvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Must follow setContentView, since the bound fields are found in the inflated layout and
        // would stay null before it.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.aboutus_title);
        // The version name is placed into the aboutus_version format string; when the package
        // can't be read it falls back as AppUtils.getVersionName does.
        aboutusTvVersion.setText(getString(R.string.aboutus_version, AppUtils.getVersionName(this)));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
