/*
 * Shows one system message passed as the Serializable "message" extra: its title, its content and
 * a trimmed add time. When the message has a detail url, the title is drawn underlined in a link
 * color, and tapping it opens WebViewActivity on that url; without one, tapping the title does
 * nothing.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.bean.SystemMessage;
import com.prilato.wendaxiaomi.utils.AppUtils;
import com.prilato.wendaxiaomi.weiget.BaseActivity;

public class XtMessageXqActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.meg_tv_title)
    TextView megTvTitle;
    @BindView(R.id.meg_tv_neirong)
    TextView megTvNeirong;
    @BindView(R.id.meg_tv_time)
    TextView megTvTime;
    private SystemMessage message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xt_message_xq);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.xiangqing);
        // Requires the "message" extra; if it is missing, the next lines throw.
        message = (SystemMessage) getIntent().getSerializableExtra("message");


        megTvTitle.setText(message.getTitle());
        megTvNeirong.setText(message.getContent());
        String addTime = message.getAdd_time();
        String timet = AppUtils.timedate(addTime);
        // Drops the final eight characters of the text AppUtils.timedate returns; a result shorter
        // than eight characters makes substring throw.
        String newtime = timet.substring(0, timet.length() - 8);
        megTvTime.setText(newtime);
        String detailUrl = message.getDetail_url();
        if (!TextUtils.isEmpty(detailUrl)) {
            megTvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            megTvTitle.getPaint().setAntiAlias(true);
            megTvTitle.setTextColor(getResources().getColor(R.color.color2078db));
        }
    }


    @OnClick({ R.id.iv_back, R.id.meg_tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.meg_tv_title:
                String detailUrl = message.getDetail_url();
                if (!TextUtils.isEmpty(detailUrl)) {
                    //在内置浏览页中加载Url
                    Intent intent = new Intent(XtMessageXqActivity.this, WebViewActivity.class);
                    // Only "url" is passed, so WebViewActivity shows its share icon.
                    intent.putExtra("url", detailUrl);
                    startActivity(intent);
                }
                break;
        }
    }
}
