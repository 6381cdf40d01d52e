package com.prilato.wendaxiaomi.weiget.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import billing.BillingService;

/**
 * The top-up payment dialog: the amount and a pay button. The payment goes to the billing
 * service; when it is not paid the dialog says so and the balance stays as it was.
 * TopUpActivity creates one instance up front and posts the MessageEvent before each show, so
 * the fragment registers with EventBus as soon as it is created and keeps the last amount.
 */
public class PayDetailFragment extends DialogFragment {

    private String money;
    private TextView tvMoney;
    private TextView tvResult;

    public PayDetailFragment() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        money = event.getMoney();
        if (tvMoney != null) {
            showMoney();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_detail, container, false);
        tvMoney = (TextView) view.findViewById(R.id.pay_detail_tv_money);
        tvResult = (TextView) view.findViewById(R.id.pay_detail_tv_result);
        showMoney();
        view.findViewById(R.id.pay_detail_tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BillingService.pay(money)) {
                    dismiss();
                } else {
                    tvResult.setText(R.string.pay_detail_unpaid);
                    tvResult.setVisibility(View.VISIBLE);
                }
            }
        });
        return view;
    }

    private void showMoney() {
        tvMoney.setText(getString(R.string.pay_detail_money, money == null ? "" : money));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tvMoney = null;
        tvResult = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same instance is shown again for the next top-up, so it stays registered until its
        // screen closes.
        if (getActivity() == null || getActivity().isFinishing()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
