/*
 * Runs the top-up screen. Each of three preset rows writes a fixed amount into topupEtMoney. The
 * preset rows and the confirm button all post the amount as a MessageEvent on the default EventBus
 * and then show one PayDetailFragment. The event is posted before show is called, and post is not
 * sticky, so only subscribers registered at that moment receive it.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.eventbus.MessageEvent;
import com.prilato.wendaxiaomi.popw.CommonPopupWindow;
import com.prilato.wendaxiaomi.weiget.BaseActivity;
import com.prilato.wendaxiaomi.weiget.view.PayDetailFragment;

import org.greenrobot.eventbus.EventBus;

public class TopUpActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.topup_ll_one)
    LinearLayout topupLlOne;
    @BindView(R.id.topup_ll_two)
    LinearLayout topupLlTwo;
    @BindView(R.id.topup_ll_three)
    LinearLayout topupLlThree;
    @BindView(R.id.topup_et_money)
    EditText topupEtMoney;
    @BindView(R.id.topup_tv_ok)
    TextView topupTvOk;
    //弹出框
    protected CommonPopupWindow popupWindow;
    /**
     * Built once in onCreate and reused by every show call below.
     */
    private PayDetailFragment payDetailFragment;
    /**
     * Last amount posted; each click overwrites it.
     */
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up);
        ButterKnife.bind(this);

        payDetailFragment = new PayDetailFragment();
        tvTitle.setText(R.string.chongzhizhongxin);
    }

    /**
     * The four amount cases differ only in where the amount comes from. Each one posts the amount
     * and then shows the same fragment.
     */
    @OnClick({R.id.iv_back, R.id.topup_tv_ok, R.id.topup_ll_one, R.id.topup_ll_two, R.id.topup_ll_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.topup_tv_ok:
                // The confirm button posts the amount in topupEtMoney, typed or set by a preset.
                money = topupEtMoney.getText().toString().trim();
                EventBus.getDefault().post(new MessageEvent(money));
                payDetailFragment.show(getSupportFragmentManager(), "payDetailFragment");
                break;
            case R.id.topup_ll_one:
                // Writing the preset into the field keeps it in step, so a later confirm posts the
                // same amount.
                topupEtMoney.setText("10");
                money = "10";
                EventBus.getDefault().post(new MessageEvent(money));
                payDetailFragment.show(getSupportFragmentManager(), "payDetailFragment");
                break;
            case R.id.topup_ll_two:
                topupEtMoney.setText("20");
                money = "20";
                EventBus.getDefault().post(new MessageEvent(money));
                payDetailFragment.show(getSupportFragmentManager(), "payDetailFragment");
                break;
            case R.id.topup_ll_three:
                topupEtMoney.setText("30");
                money = "30";
                EventBus.getDefault().post(new MessageEvent(money));
                payDetailFragment.show(getSupportFragmentManager(), "payDetailFragment");
                break;
        }

    }
}
