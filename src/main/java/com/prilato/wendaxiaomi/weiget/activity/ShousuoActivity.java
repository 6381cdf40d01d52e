/*
 * Search screen that posts the typed keyword, together with the type, type_id and is_self values
 * from the starting intent, to Api.SHOUSUO and lists the parsed rows in a RecyclerView. The search
 * button starts again at page 1, and so does pull-to-refresh. Load-more advances page and sets
 * isMore so that initData appends to list instead of clearing it. On success each row's detail
 * object is mapped into a ShouSuoInfo, with different fields read depending on type, and the whole
 * accumulated list is handed to the adapter.
 */
package com.prilato.wendaxiaomi.weiget.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.prilato.wendaxiaomi.R;
import com.prilato.wendaxiaomi.adapter.ShousuoAdapter;
import com.prilato.wendaxiaomi.bean.ShouSuoInfo;
import com.prilato.wendaxiaomi.config.Api;
import com.prilato.wendaxiaomi.config.C;
import com.prilato.wendaxiaomi.utils.IsConnect;
import com.prilato.wendaxiaomi.utils.PrefUtils;
import com.prilato.wendaxiaomi.utils.ToastUtil;
import com.prilato.wendaxiaomi.weiget.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用途：搜索
 */
public class ShousuoActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    TextView ivBack;
    @BindView(R.id.et_shousuo)
    EditText etShousuo;
    @BindView(R.id.shousuo_rl)
    RelativeLayout shousuoRl;
    @BindView(R.id.iv_shousuo)
    ImageView ivShousuo;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.view)
    RecyclerView view;
    /**
     * Search category from the intent. It is sent as the type parameter and also chooses which
     * detail fields are parsed from each row.
     */
    private String type;
    private String type_id;
    /**
     * Never null after onCreate, because a missing or empty extra becomes "".
     */
    private String is_self;
    /**
     * Sent unchanged as per_page with every request; only page changes between requests.
     */
    private int per_page = 100;
    private int page = 1;
    /**
     * False means the next response replaces the list. True is set only by loadMore and means the
     * rows are appended.
     */
    private boolean isMore = false;
    /**
     * Set only when the search button is pressed, so refresh and load-more repeat the last
     * searched keyword. Before any search it is null.
     */
    private String keyword;
    /**
     * Shared accumulator across pages: initData clears it for a fresh search, and each successful
     * response adds to it.
     */
    private List<ShouSuoInfo> list = new ArrayList<>();
    private ShousuoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shousuo);
        ButterKnife.bind(this);
        // getStringExtra returns null for a missing key. type and type_id are passed on exactly as
        // received, unlike is_self.
        type = getIntent().getStringExtra("type");
        type_id = getIntent().getStringExtra("type_id");
        String isSelfExtra = getIntent().getStringExtra("is_self");
        if (TextUtils.isEmpty(isSelfExtra)) {
            is_self = "";
        } else {
            is_self = isSelfExtra;
        }
        adapter = new ShousuoAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        view.setLayoutManager(linearLayoutManager);
        view.setAdapter(adapter);
        //上拉 下拉的监听
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Pulling down restarts at page 1 and clears the list, repeating the last keyword
                // search.
                page = 1;
                isMore = false;
                showProgressDialog(getString(R.string.jiazz));
                initData();
                // The refresh spinner is closed after a fixed 2000 ms, whether or not the request
                // has returned by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                // Requests the next page. For example, after a search (page 1) the first pull-up
                // sends page 2 and appends its rows to the existing list.
                page = page + 1;
                isMore = true;
                showProgressDialog(getString(R.string.jiazz));
                initData();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        // Tapping the field shows the cursor again; it is hidden after each successful response.
        etShousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etShousuo.setCursorVisible(true);
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick({R.id.iv_back, R.id.iv_shousuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_shousuo:
                // The keyword is trimmed, so input made only of spaces counts as empty and no
                // request is sent.
                keyword = etShousuo.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.showToast(getString(R.string.younietong));
                    return;
                }
                boolean isConnet = IsConnect.isNetConnected(this);
                // Only an online device starts a new search from page 1. Offline, a toast is shown
                // and list, page and isMore stay as they were.
                if (isConnet) {
                    page = 1;
                    isMore = false;
                    showProgressDialog(getString(R.string.jiazz));
                    initData();
                } else {
                    ToastUtil.showToast(getString(R.string.youenet));
                }
                break;
        }
    }

    private void initData() {
        // Clearing happens before the request is sent, so a fresh search empties the backing list
        // even if the request later fails.
        if (!isMore) {
            if (list != null) {
                list.clear();
            }
        }
        // A missing preference gives null for uid or token, and that value is sent as it is.
        String uid = PrefUtils.getprefUtils().getString("uid", null);
        String token = PrefUtils.getprefUtils().getString("token", null);
        PostRequest<String> post = OkGo.<String>post(Api.SHOUSUO)
                .tag(this)
                .params("uid", uid)
                .params("token", token)
                .params("per_page", per_page)
                .params("page", page)
                .params("type", type)
                .params("search", keyword)
                .params("is_self", is_self)
                .params("type_id", type_id);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.e(response.body());
                // Hides the cursor and the progress dialog before parsing, for successful and
                // unsuccessful responses alike.
                etShousuo.setCursorVisible(false);
                hideProgressDialog();
                if (response.isSuccessful()) {
                    String body = response.body();
                    JSONObject object = null;
                    try {
                        object = new JSONObject(body);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // rsm holds the payload, and its rows array drives all parsing below.
                    JSONObject rsm = object.optJSONObject("rsm");
                    if (rsm == null || rsm.optJSONArray("rows") == null) {
                        // An error reply, e.g. an expired login: its message instead of rows.
                        ToastUtil.showToast(object.optString("err"));
                        return;
                    }
                    JSONArray rows = rsm.optJSONArray("rows");
                    // total_rows is read as a string and compared with C.Zeor. A match only shows
                    // the no-more-data toast; parsing still continues over whatever rows came
                    // back.
                    String total_rows = rsm.optString("total_rows");
                    if (C.Zeor.equals(total_rows)) {
                        ToastUtil.showToast(getString(R.string.nomoredata));
                    }
                    // "question" rows fill question_content and question_id, and "article" or
                    // "video" rows fill title and id. Any other type reads all of these fields.
                    // All three branches also fill price, add_time, details_url and post_type.
                    if ("question".equals(type)) {
                        for (int i = 0; i < rows.length(); i++) {
                            ShouSuoInfo shouSuoInfo = new ShouSuoInfo();
                            JSONObject jsonObject = rows.optJSONObject(i);
                            JSONObject detail = jsonObject.optJSONObject("detail");
                            String question_content = detail.optString("question_content");
                            String post_type = detail.optString("post_type");
                            String details_url = detail.optString("details_url");
                            String add_time = detail.optString("add_time");
                            String price = detail.optString("price");
                            String question_id = detail.optString("question_id");
                            shouSuoInfo.setQuestion_id(question_id);
                            shouSuoInfo.setPrice(price);
                            shouSuoInfo.setAdd_time(add_time);
                            shouSuoInfo.setDetails_url(details_url);
                            shouSuoInfo.setPost_type(post_type);
                            shouSuoInfo.setQuestion_content(question_content);
                            list.add(shouSuoInfo);
                        }
                    } else if ("article".equals(type) || "video".equals(type)) {
                        for (int i = 0; i < rows.length(); i++) {
                            ShouSuoInfo shouSuoInfo = new ShouSuoInfo();
                            JSONObject jsonObject = rows.optJSONObject(i);
                            JSONObject detail = jsonObject.optJSONObject("detail");
                            String title = detail.optString("title");
                            String post_type = detail.optString("post_type");
                            String details_url = detail.optString("details_url");
                            String add_time = detail.optString("add_time");
                            String price = detail.optString("price");
                            String id = detail.optString("id");
                            shouSuoInfo.setId(id);
                            shouSuoInfo.setPrice(price);
                            shouSuoInfo.setAdd_time(add_time);
                            shouSuoInfo.setDetails_url(details_url);
                            shouSuoInfo.setPost_type(post_type);
                            shouSuoInfo.setTitle(title);
                            list.add(shouSuoInfo);
                        }
                    } else {
                        for (int i = 0; i < rows.length(); i++) {
                            ShouSuoInfo shouSuoInfo = new ShouSuoInfo();
                            JSONObject jsonObject = rows.optJSONObject(i);
                            JSONObject detail = jsonObject.optJSONObject("detail");
                            String title = detail.optString("title");
                            String question_content = detail.optString("question_content");
                            String post_type = detail.optString("post_type");
                            String details_url = detail.optString("details_url");
                            String add_time = detail.optString("add_time");
                            String price = detail.optString("price");
                            String id = detail.optString("id");
                            String question_id = detail.optString("question_id");
                            shouSuoInfo.setQuestion_id(question_id);

                            shouSuoInfo.setId(id);
                            shouSuoInfo.setPrice(price);
                            shouSuoInfo.setAdd_time(add_time);
                            shouSuoInfo.setQuestion_content(question_content);
                            shouSuoInfo.setDetails_url(details_url);
                            shouSuoInfo.setPost_type(post_type);
                            shouSuoInfo.setTitle(title);
                            list.add(shouSuoInfo);
                        }
                    }

                    // The full accumulated list is passed each time, not only this page's rows.
                    adapter.initData(list);

                } else {
                    // A response that is not successful goes through the same error path as a
                    // failed request.
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideProgressDialog();
                // Shows the exception's string form to the user as a toast.
                ToastUtil.showToast(response.getException().toString());
            }
        });
    }
}
