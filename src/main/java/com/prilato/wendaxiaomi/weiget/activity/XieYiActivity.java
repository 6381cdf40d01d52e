/*
 * Shows a screen with a fixed title, whose only action is the back arrow; tapping it closes the
 * screen.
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
 * 用途：用户注册协议, opened from the agreement link of the register screen. The text is in the
 * layout.
 */
public class XieYiActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xie_yi);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.xieyi_title);
    }

    /**
     * Only iv_back is bound to this handler, so it finishes without checking view.getId().
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
