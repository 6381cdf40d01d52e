/*
 * Loads one question by the question_id intent extra and fills the detail screen from the
 * presenter's reply. onCreate builds the presenter before initData, which sends the request only
 * when a connection is present and otherwise shows a toast. getSuccessful and the two error
 * callbacks each close the progress dialog. getSuccessful then sets the texts and picks the thanks
 * and focus icons from flag strings.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.bean.WdDescriptionInfo;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.presenter.WdDesActivitypresenter;
import com.prilato.wendaxiaomi.presenter.presenterInterface.WdDesActivitypresenterInterface;
import com.prilato.wendaxiaomi.utils.IsConnect;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.BaseActivity;

public class WdDescriptionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wddes_tv_name)
    TextView wddesTvName;
    @BindView(R.id.wddes_tv_neirong)
    TextView wddesTvNeirong;
    @BindView(R.id.wddes_iv_dianzan)
    ImageView wddesIvDianzan;
    @BindView(R.id.wddes_tv_dianzan)
    TextView wddesTvDianzan;
    @BindView(R.id.wddes_iv_shouc)
    ImageView wddesIvShouc;
    @BindView(R.id.wddes_tv_shouc)
    TextView wddesTvShouc;
    @BindView(R.id.wddes_tv_daan)
    TextView wddesTvDaan;

    private WdDesActivitypresenterInterface wdDesActivitypresenter;
    private String question_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wd_description);
        ButterKnife.bind(this);

        // May be null if the extra is absent; it is passed to the presenter as is.
        question_id = getIntent().getStringExtra("question_id");
        wdDesActivitypresenter = new WdDesActivitypresenter(this);
        tvTitle.setText(R.string.wendades);

        initData();
    }

    private void initData() {
        boolean connected = IsConnect.isNetConnected(this);
        if (connected) {
            showProgressDialog(getString(R.string.jiazz));
            wdDesActivitypresenter.getData(question_id);
        } else {
            ToastUtil.showToast(getString(R.string.youenet));
        }

    }

    @OnClick({R.id.iv_back, R.id.wddes_iv_dianzan, R.id.wddes_iv_shouc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.wddes_iv_dianzan:
                break;
            case R.id.wddes_iv_shouc:
                break;
        }
    }

    public void onErrorCode(String err) {
        hideProgressDialog();
        ToastUtil.showToast(err);
    }

    public void onErrorNet(String errormessage) {
        hideProgressDialog();
        ToastUtil.showToast(errormessage);
    }

    public void getSuccessful(WdDescriptionInfo info) {
        hideProgressDialog();
        // A null reply only closes the dialog and leaves every view as laid out.
        if (info != null) {
            wddesTvName.setText(info.getQuestionContent());
            wddesTvNeirong.setText(info.getQuestionDetail());
            initAnswer(info);

            String userThanks = info.getUserThanks();
            // The flag is compared with C.Zeor and C.One. Any other value, or null, leaves the
            // icon as it was.
            if (C.Zeor.equals(userThanks)) {
                wddesIvDianzan.setImageDrawable(getResources().getDrawable(R.drawable.weidianzan));
            } else if (C.One.equals(userThanks)) {
                wddesIvDianzan.setImageDrawable(getResources().getDrawable(R.drawable.yidianzan));
            }

            String thanksCount = info.getThanksCount();
            // String concatenation turns a null count into the text null before the suffix.
            wddesTvDianzan.setText(thanksCount + getString(R.string.rydz));

            String questionFocus = info.getQuestionFocus();
            // Same two-way choice as the thanks icon, applied to the focus state and its pair of
            // drawables.
            if (C.Zeor.equals(questionFocus)) {
                wddesIvShouc.setImageDrawable(getResources().getDrawable(R.drawable.weishouchang));
            } else if (C.One.equals(questionFocus)) {
                wddesIvShouc.setImageDrawable(getResources().getDrawable(R.drawable.yishouchang));
            }
        }
    }

    private void initAnswer(WdDescriptionInfo info) {
        String answersInfo = info.getAnswersInfo();
        wddesTvDaan.setText(answersInfo);
        // String.valueOf turns a null answer text into the string null before it is logged.
        Log.e("TAG",String.valueOf(answersInfo));
    }
}
