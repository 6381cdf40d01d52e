/*
 * Collects the user's feedback and posts it with the stored uid and token to Api.WENTIJIANYI. The
 * click handler checks that the text is not empty and that the network is up, then shows the
 * dialog and calls initData. Every reply callback closes the dialog again. The server's "err"
 * field is shown as a toast, whatever result it reports.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.utils.IsConnect;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交意见输入界面
 */
public class OpinionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.op_et_yj)
    EditText opEtYj;
    @BindView(R.id.op_tv_tj)
    TextView opTvTj;
    /**
     * Holds the trimmed text between the click and initData, which sends it as "content".
     */
    private String yj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.opinion_title);
    }


    @OnClick({ R.id.iv_back, R.id.op_tv_tj })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            // 提交意见
            case R.id.op_tv_tj:
                // The text is trimmed first, so input made only of spaces counts as empty and is
                // not sent.
                yj = opEtYj.getText().toString().trim();
                if (TextUtils.isEmpty(yj)) {
                    ToastUtil.showToast(getString(R.string.yjontkong));
                    // Returning here ends the handler just as break would, so nothing is sent and
                    // no dialog is shown.
                    return;
                }
                boolean isConnected = IsConnect.isNetConnected(this);
                if (isConnected) {
                    showProgressDialog(getString(R.string.jiazz));
                    initData();
                } else {
                    ToastUtil.showToast(getString(R.string.youenet));
                }
                break;
        }
    }

    private void initData() {
        String uid = PrefUtils.getprefUtils().getString("uid", null);
        String token = PrefUtils.getprefUtils().getString("token", null);
        OkGo.<String>post(Api.WENTIJIANYI)
                .tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("content", yj)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideProgressDialog();
                        if (response.isSuccessful()) {
                            String body = response.body();
                            JSONObject object = null;
                            try {
                                object = new JSONObject(body);
                                String err = object.optString("err");
                                // The "err" text is shown whether it reports success or failure.
                                // The page stays open and the input is kept, so another tap sends
                                // the same text again.
                                ToastUtil.showToast(err);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The toast shows the exception's toString, after super.onError has run.
                        ToastUtil.showToast(response.getException().toString());
                        hideProgressDialog();
                    }
                });
    }
}
