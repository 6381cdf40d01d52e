/*
 * Lists system messages. When the network is connected, the presenter is asked for page 1 with 30
 * items per page, and results come back through the public onSuccessful, getTotal, onErrorNet and
 * onErroCode methods. Messages are kept across visits as JSON under the "xtmessage" preference;
 * onDestroy writes them from megList, and they are merged back whenever results arrive. megList is
 * the single list shared with the adapter. Tapping a row sets that message's flag to 1 and opens
 * its detail screen, and returning refreshes the adapter so the change shows.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.adapter.XtmessageActivityAdapter;
import com.prilato.wendaxiaomi.bean.SystemMessage;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.presenter.XtMessageActivitypersenter;
import com.prilato.wendaxiaomi.presenter.presenterInterface.XtMessageActivitypersenterInterface;
import com.prilato.wendaxiaomi.utils.IsConnect;
import com.prilato.wendaxiaomi.utils.JsonUtil;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class XtMessageActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xtmessage_rcyview)
    RecyclerView xtmessageRcyview;
    private XtMessageActivitypersenterInterface presenter;
    private XtmessageActivityAdapter adapter;
    /**
     * Fixed at the first page; nothing here advances it, and onMore is empty.
     */
    private int page = 1;
    private int per_page = 30;
    private List<SystemMessage> megList = new ArrayList<>();
    private String savedMessagesJson;
    private List<SystemMessage> savedMessages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xt_message);
        ButterKnife.bind(this);
        presenter = new XtMessageActivitypersenter(this);
        tvTitle.setText(R.string.xitongxiaoxi);
        initAdapter();
        // Without a network only a toast shows; the list stays empty and no progress dialog opens.
        boolean netConnected = IsConnect.isNetConnected(XtMessageActivity.this);
        if (netConnected) {
            showProgressDialog(getString(R.string.jiazz));
            presenter.getData(page, per_page);
        } else {
            ToastUtil.showToast(getString(R.string.youenet));
        }
    }

    private void initAdapter() {
        adapter = new XtmessageActivityAdapter(XtMessageActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(XtMessageActivity.this);
        xtmessageRcyview.setLayoutManager(linearLayoutManager);
        xtmessageRcyview.setAdapter(adapter);
        adapter.setMyGoodsitemClickListener(new XtmessageActivityAdapter.MyGoodsitemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions index megList directly, which holds because the adapter is always
                // given megList itself.
                SystemMessage systemMessage = megList.get(position);
                // The flag changes on the shared object before launch, so it is carried into the
                // JSON that onDestroy saves.
                systemMessage.setFlag(1);

                Intent intent = new Intent(XtMessageActivity.this, XtMessageXqActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("message", systemMessage);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }


            @Override
            public void onMore() {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from request 1 redraws the list regardless of resultCode, which shows the
        // updated flag.
        if (requestCode == 1) {
            adapter.initData(megList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Gson gson = new Gson();
        // Saves the whole current list, fetched and saved entries alike, so the next load sees
        // them with their flags.
        String json = gson.toJson(megList);
        PrefUtils.getprefUtils().putString("xtmessage", json);
    }


    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    public void onErrorNet(String errormessage) {
        hideProgressDialog();
        ToastUtil.showToast(errormessage);
    }

    public void onErroCode(String err) {
        hideProgressDialog();
        ToastUtil.showToast(err);
    }

    public void onSuccessful(List<SystemMessage> list) {
        hideProgressDialog();
        // The saved list is read again on every call; if the preference is empty, savedMessages
        // keeps whatever an earlier call parsed.
        savedMessagesJson = PrefUtils.getprefUtils().getString("xtmessage", null);
        if (!TextUtils.isEmpty(savedMessagesJson)) {
            Type type = new TypeToken<List<SystemMessage>>() {
            }.getType();
            savedMessages = (List<SystemMessage>) JsonUtil.parseJsonToList(savedMessagesJson, type);
        }
        if (megList != null) {
            megList.clear();
        }
        // Fetched messages come first, then saved ones: 3 fetched and 5 saved give 8 rows with the
        // fetched 3 on top. An empty or null fetch clears megList without telling the adapter.
        if (list != null && list.size() > 0) {
            megList.addAll(list);
            if (savedMessages != null && savedMessages.size() > 0) {
                megList.addAll(savedMessages);
            }
            adapter.initData(megList);
        }

    }

    public void getTotal(String totalRows) {
        // The progress dialog closes here only when totalRows equals C.Zeor; otherwise this method
        // leaves it open.
        if (C.Zeor.equals(totalRows)) {
            hideProgressDialog();
        }
        savedMessagesJson = PrefUtils.getprefUtils().getString("xtmessage", null);
        if (!TextUtils.isEmpty(savedMessagesJson)) {
            Type type = new TypeToken<List<SystemMessage>>() {
            }.getType();
            savedMessages = (List<SystemMessage>) JsonUtil.parseJsonToList(savedMessagesJson, type);
        }
        if (megList != null) {
            megList.clear();
        }
        // Unlike onSuccessful, this rebuilds the list from saved messages alone and refreshes the
        // adapter even when the list ends up empty.
        if (savedMessages != null && savedMessages.size() > 0) {
            megList.addAll(savedMessages);
        }
        adapter.initData(megList);
    }
}
