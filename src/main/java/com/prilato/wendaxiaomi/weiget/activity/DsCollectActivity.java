/*
 * Collects eight text fields from a form and posts them, together with the stored uid and token,
 * to Api.DASHOUZHENGJI. On the submit click each field is read and trimmed in a fixed order and
 * kept in a matching String field. The first empty field stops everything with its own toast, and
 * nothing is sent. Only after all eight pass and the network check succeeds is the progress dialog
 * shown and GoDszheng called, which reads those fields, so they must be filled before it runs. The
 * err text from the server response is then shown as a toast.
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

public class DsCollectActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.ds_et_name)
    EditText dsEtName;
    @BindView(R.id.ds_et_work)
    EditText dsEtWork;
    @BindView(R.id.ds_et_hy)
    EditText dsEtHy;
    @BindView(R.id.ds_et_sj)
    EditText dsEtSj;
    @BindView(R.id.ds_et_wx)
    EditText dsEtWx;
    @BindView(R.id.ds_et_qq)
    EditText dsEtQq;
    @BindView(R.id.ds_et_yx)
    EditText dsEtYx;
    @BindView(R.id.ds_et_yj)
    EditText dsEtYj;
    @BindView(R.id.ds_tv_tj)
    TextView dsTvTj;
    /**
     * The trimmed form values, set by onViewClicked and read by GoDszheng as request parameters.
     */
    private String dsname;
    private String dswork;
    private String dshy;
    private String dssj;
    private String dswx;
    private String dsqq;
    private String dsyx;
    private String dsyj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ds_collect);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.ds_title);
    }


    @OnClick({R.id.iv_back, R.id.ds_tv_tj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ds_tv_tj:
                // Each value is trimmed before the emptiness check, so a field holding only spaces
                // counts as empty.
                dsname = dsEtName.getText().toString().trim();
                if (TextUtils.isEmpty(dsname)) {
                    ToastUtil.showToast(getString(R.string.namenokong));
                    return;
                }
                dswork = dsEtWork.getText().toString().trim();
                if (TextUtils.isEmpty(dswork)) {
                    ToastUtil.showToast(getString(R.string.workonkong));
                    return;
                }
                // Example: with the name and work fields filled and dsEtHy blank, the hybokong
                // toast shows and the later fields are not even read.
                dshy = dsEtHy.getText().toString().trim();
                if (TextUtils.isEmpty(dshy)) {
                    ToastUtil.showToast(getString(R.string.hybokong));
                    return;
                }
                dssj = dsEtSj.getText().toString().trim();
                if (TextUtils.isEmpty(dssj)) {
                    ToastUtil.showToast(getString(R.string.emity_phone));
                    return;
                }
                dswx = dsEtWx.getText().toString().trim();
                if (TextUtils.isEmpty(dswx)) {
                    ToastUtil.showToast(getString(R.string.emity_wechat));
                    return;
                }
                dsqq = dsEtQq.getText().toString().trim();
                if (TextUtils.isEmpty(dsqq)) {
                    ToastUtil.showToast(getString(R.string.qqnotkong));
                    return;
                }
                dsyx = dsEtYx.getText().toString().trim();
                if (TextUtils.isEmpty(dsyx)) {
                    ToastUtil.showToast(getString(R.string.yxnotkong));
                    return;
                }
                dsyj = dsEtYj.getText().toString().trim();
                if (TextUtils.isEmpty(dsyj)) {
                    ToastUtil.showToast(getString(R.string.jynotkong));
                    return;
                }
                // The network check comes after all field checks, so a user who is offline still
                // sees field errors first.
                boolean connected = IsConnect.isNetConnected(this);
                if (connected) {
                    // The dialog shown here is hidden again in both onSuccess and onError of the
                    // request.
                    showProgressDialog(getString(R.string.jiazz));
                    GoDszheng();
                } else {
                    ToastUtil.showToast(getString(R.string.youenet));
                }
                break;
        }
    }

    private void GoDszheng() {
        // uid and token are read from PrefUtils, with null as the fallback when a key is not
        // stored.
        String uid = PrefUtils.getprefUtils().getString("uid", null);
        String token = PrefUtils.getprefUtils().getString("token", null);
        // Tagged with this activity so OkGo can cancel the request by that tag; the eight values
        // are sent as true_name, work_hour, jobs, mobile, weixin_num, qq_num, email and
        // suggestion.
        OkGo.<String>post(Api.DASHOUZHENGJI)
                .tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("true_name", dsname)
                .params("work_hour", dswork)
                .params("jobs", dshy)
                .params("mobile", dssj)
                .params("weixin_num", dswx)
                .params("qq_num", dsqq)
                .params("email", dsyx)
                .params("suggestion", dsyj)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is hidden first, so it closes whatever this callback then
                        // does.
                        hideProgressDialog();
                        // A response that is not successful goes to onError below instead of being
                        // parsed.
                        if (response.isSuccessful()) {
                            String body = response.body();
                            try {
                                JSONObject object = new JSONObject(body);
                                // optString gives an empty string when err is absent, which shows
                                // a blank toast; the code does not branch on the value, so
                                // whatever err says is shown.
                                String err = object.optString("err");
                                ToastUtil.showToast(err);
                            } catch (JSONException e) {
                                // A body that is not valid JSON shows the exception text in the
                                // toast instead.
                                ToastUtil.showToast(e.toString());
                            }
                        } else {
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // After the base handling, the dialog is hidden and the exception text is
                        // shown as a toast.
                        super.onError(response);
                        hideProgressDialog();
                        ToastUtil.showToast(response.getException().toString());
                    }
                });

    }
}
