/*
 * Shows the user's invite code and active count, loaded by posting the stored uid and token to
 * Api.PLESSYEMIAN every time the activity starts. The reply's rsm fields are kept in activeNum,
 * detailsUrl and icode. The share and copy buttons read these same fields, so what they use
 * depends on the last reply.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.onekeyshare.OnekeyShare;
import com.prilato.wendaxiaomi.utils.ClipboardCopy;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyplesActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.myple_tv_yq)
    TextView mypleTvYq;
    @BindView(R.id.myple_tv_person)
    TextView mypleTvPerson;
    @BindView(R.id.myple_tv_number)
    TextView mypleTvNumber;
    @BindView(R.id.myple_tv_code)
    TextView mypleTvCode;
    @BindView(R.id.myple_tv_fuzhi)
    TextView mypleTvFuzhi;

    private String activeNum;
    private String detailsUrl;
    private String icode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myples);
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.me_peless));
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the request and the dialog are
        // repeated each time and not only on the first entry.
        showProgressDialog(getString(R.string.jiazz));
        // If no value has been saved, uid and token are null and are sent as they are.
        String uid = PrefUtils.getprefUtils().getString("uid", null);
        String token = PrefUtils.getprefUtils().getString("token", null);
        OkGo.<String>post(Api.PLESSYEMIAN)
                .tag(this)
                .params("uid", uid)
                .params("token",token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is closed before the reply is parsed, so it also closes when
                        // parsing fails.
                        hideProgressDialog();
                        if (response.isSuccessful()) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String errno = jsonObject.optString("errno");
                                JSONObject rsm = jsonObject.optJSONObject("rsm");
                                // These fields are saved before errno is checked, so sharing and
                                // copying use them even when the wait toast is shown instead. A
                                // reply without rsm keeps the last ones.
                                if (rsm != null) {
                                    activeNum = rsm.optString("active_num");
                                    detailsUrl = rsm.optString("details_url");
                                    icode = rsm.optString("icode");
                                }
                                // The code and count are shown only when errno equals C.One. Any
                                // other errno, or no errno at all, shows the wait toast instead.
                                if (C.One.equals(errno)) {
                                    mypleTvCode.setText(icode);
                                  mypleTvNumber.setText(activeNum);
                                }else {
                                    ToastUtil.showToast(getString(R.string.pleswait));

                                }
                            } catch (JSONException e) {
                                // A body that is not JSON is only logged. The text views keep
                                // whatever they showed before.
                                e.printStackTrace();
                            }
                        } else {
                            // An unsuccessful reply goes to the same handling as a transport
                            // error: the dialog is closed and the wait toast is shown.
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgressDialog();
                        ToastUtil.showToast(getString(R.string.pleswait));
                    }


                });
    }


    @OnClick({R.id.iv_back, R.id.myple_tv_yq, R.id.myple_tv_fuzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.myple_tv_yq:
                showShare();
                break;
            case R.id.myple_tv_fuzhi:
                // Copies the icode from the last response. Until one has brought a code there is
                // nothing to copy, and the wait toast shows instead.
                if (TextUtils.isEmpty(icode)) {
                    ToastUtil.showToast(getString(R.string.pleswait));
                    break;
                }
                ClipboardCopy.copyUrl(this, icode, "");
                ToastUtil.showToast("已复制到剪切板");
                break;
        }
    }
    /**
     * The title and site come from app_name. The title link, url and site link all come from
     * detailsUrl, and the text contains icode, as saved by the last reply.
     */
    private void showShare() {

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(getString(R.string.app_name));
        oks.setTitleUrl(detailsUrl);
        oks.setText("问答APP，带你打开知识的大门，经验分享、专家解答、店铺诊断，更有专业讲师开课【邀请码 " + icode + "】");
        oks.setImageUrl("http://app.qa-share.example/steady/images/logo@2x.png");
        oks.setUrl(detailsUrl);
        oks.setComment("");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(detailsUrl);
        oks.show(this);
    }

}
